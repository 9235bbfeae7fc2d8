package co.seldarel.squadr.views.activity;

import co.seldarel.squadr.presenters.StepsSyncPresenter;

/**
 * Binds the presenter to the view.
 */
public final class ActivityPresenterBinder {

    /**
     * Call this before the fragment's onCreateView, which uses the presenter straight away.
     */
    public static void bindPresenter(ActivityFragment view, StepsSyncPresenter presenter) {
        view.presenter = presenter;
    }
}
