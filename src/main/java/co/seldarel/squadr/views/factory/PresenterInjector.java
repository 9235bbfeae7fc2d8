/*
 * Static setter that assigns a RunMapPresenter to a TrackingFragment's presenter field in this
 * package.
 */
package co.seldarel.squadr.views.factory;

import co.seldarel.squadr.presenters.RunMapPresenter;

public final class PresenterInjector {

    static public void setPresenter(TrackingFragment fragment, RunMapPresenter presenter) {
        fragment.presenter = presenter;
    }
}
