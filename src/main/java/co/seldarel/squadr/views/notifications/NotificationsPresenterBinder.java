package co.seldarel.squadr.views.notifications;

import co.seldarel.squadr.presenters.ChatPresenter;

/**
 * Binds the presenter to the view.
 */
public final class NotificationsPresenterBinder {

    /**
     * Call this before onCreateView, which calls presenter.createAdapter at once.
     */
    public static void bindPresenter(NotificationsFragment view, ChatPresenter presenter) {
        view.presenter = presenter;
    }
}
