/*
 * Injects a SquadPresenter into SquadDetailFragment's package-visible presenter field, which
 * onCreateView then uses without a null check.
 */
package co.seldarel.squadr.views.medals;

import co.seldarel.squadr.presenters.SquadPresenter;

public final class SquadFragmentBinder {
    public static void setPresenter(SquadDetailFragment target,
            SquadPresenter source) {
        target.presenter = source;
    }
}
