package co.seldarel.squadr.views.dashboard;

import co.seldarel.squadr.presenters.HomePresenter;

/**
 * Binds the presenter to the view.
 */
public final class ProfilePresenterBinder {

    /**
     * Call this before lifecycle callbacks run: onCreateView listeners and onViewCreated use the
     * presenter.
     */
    public static void bindPresenter(ProfileFragment view, HomePresenter presenter) {
        view.presenter = presenter;
    }
}
