/*
 * Static setters that assign each collaborator directly to a package-private OtherUserFragment
 * field, with no null checks. The fragment uses loggedUserProvider, router, service and tracker
 * without checks, so these must be set before its view is created or resumed.
 */
package co.seldarel.squadr.fragments;

import co.seldarel.squadr.accessmodels.EnhancementsAccessModel;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.MainNavigator;

import retrofit2.Retrofit;

public final class OtherUserFragmentInjector {

    public static void setLoggedUserProvider(OtherUserFragment fragment, LoggedUserProvider loggedUserProvider) {
		fragment.loggedUserProvider = loggedUserProvider;
    }

    public static void setRetrofit(OtherUserFragment fragment, Retrofit retrofit) {
		fragment.retrofit = retrofit;
    }

    public static void setRouter(OtherUserFragment fragment, MainNavigator router) {
		fragment.router = router;
    }

    /**
     * The service supplies the enhancementsSubject and medalsSubject streams that the fragment
     * subscribes to.
     */
    public static void setUserService(OtherUserFragment fragment, EnhancementsAccessModel service) {
		fragment.service = service;
    }

    public static void setTracker(OtherUserFragment fragment, AnalyticsTracker tracker) {
		fragment.tracker = tracker;
    }
}
