/*
 * Injects a MedalsPresenter into the presenter field of a MedalResultsFragment by direct
 * assignment.
 */
package co.seldarel.squadr.views.medals;

import co.seldarel.squadr.presenters.medals.MedalsPresenter;

public final class SquadPresenterBinder {
    public static void setPresenter(MedalResultsFragment target,
            MedalsPresenter source) {
        target.presenter = source;
    }
}
