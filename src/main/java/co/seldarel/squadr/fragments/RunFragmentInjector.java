/*
 * Static setters that assign SRService, a logged-user provider and a navigator directly to
 * RunFragment fields. onCreateView reads loggedUserProvider without a null check, so it must be
 * set before the view is created.
 */
package co.seldarel.squadr.fragments;

import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.MainNavigator;

public final class RunFragmentInjector {

    public static void setLoggedUserProvider(RunFragment fragment, LoggedUserProvider loggedUserProvider) {
		fragment.loggedUserProvider = loggedUserProvider;
    }

    public static void setSrService(RunFragment fragment, SRService srService) {
		fragment.srService = srService;
    }

    public static void setRouter(RunFragment fragment, MainNavigator router) {
		fragment.router = router;
    }
}
