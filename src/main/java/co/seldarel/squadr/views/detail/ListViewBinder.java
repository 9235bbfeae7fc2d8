/*
 * Static setters that fill the user-provider, SRService and navigationManager fields of a
 * UserStatsFragment; they only assign the given references, with no checks, and a later call
 * replaces an earlier one.
 */
package co.seldarel.squadr.views.detail;

import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.models.session.LoggedUserProvider;

public final class ListViewBinder {
    public static void setUserProvider(UserStatsFragment target,
            LoggedUserProvider source) {
        target.loggedUserProvider = source;
    }

    public static void setService(UserStatsFragment target, SRService source) {
        target.srService = source;
    }

    public static void setTeamHelper(UserStatsFragment target,
            MainNavigator source) {
        target.navigationManager = source;
    }
}
