/*
 * Static setters that inject four collaborators into a RunDetailFragment by assigning its fields
 * directly: the logged-user provider, the SRService, a MainNavigator kept in navigationManager,
 * and a RunsAccessModel kept in runsFetcher. Each call replaces the earlier reference and nothing
 * is checked.
 */
package co.seldarel.squadr.views.detail;

import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.models.session.LoggedUserProvider;

public final class DetailViewBinder {
    public static void setUserProvider(RunDetailFragment target,
            LoggedUserProvider source) {
        target.loggedUserProvider = source;
    }

    public static void setService(RunDetailFragment target, SRService source) {
        target.srService = source;
    }

    public static void setTeamHelper(RunDetailFragment target,
            MainNavigator source) {
        target.navigationManager = source;
    }

    public static void setAccessModel(RunDetailFragment target,
            RunsAccessModel source) {
        target.runsFetcher = source;
    }
}
