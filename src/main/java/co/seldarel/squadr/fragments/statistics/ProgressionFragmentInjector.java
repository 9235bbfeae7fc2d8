/*
 * Static setter that supplies the stats access model to a ProgressionFragment; it must run before
 * the fragment creates its view.
 */
package co.seldarel.squadr.fragments.statistics;

import co.seldarel.squadr.accessmodels.SquadStatsAccessModel;

public final class ProgressionFragmentInjector {
    public static void setStatsService(ProgressionFragment progressionFragment, SquadStatsAccessModel statsService) {
        progressionFragment.statsService = statsService;
    }
}
