/*
 * Static setters for a SignInFragment, one per collaborator, each assigning its argument straight
 * into a fragment field. The fields must be reachable from this package. No setter validates its
 * argument or depends on another having run first, so any unassigned field keeps its default.
 */
package co.seldarel.squadr.views.serviceinjection;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.login.SessionInitializer;

public final class ServiceInjector {

    public static void injectLoggedUserProvider(SignInFragment fragment, LoggedUserProvider provider) {
        fragment.loggedUserProvider = provider;
    }

    public static void injectService(SignInFragment fragment, SRService srService) {
        fragment.srService = srService;
    }

    public static void injectRouter(SignInFragment fragment, SRRouter srRouter) {
        fragment.srRouter = srRouter;
    }

    public static void injectPreferences(SignInFragment fragment, PreferenceStore preferences) {
        fragment.preferences = preferences;
    }

    public static void injectChallengeProfile(SignInFragment fragment, ChallengeProfile profile) {
        fragment.challengeProfile = profile;
    }

    public static void injectSessionInitializer(SignInFragment fragment, SessionInitializer initializer) {
        // The SessionInitializer argument is written to the field called authInitializer.
        fragment.authInitializer = initializer;
    }


    public static void injectAnalyticsTracker(SignInFragment fragment, AnalyticsTracker tracker) {
        // The AnalyticsTracker argument is written to the field called analyticsManager.
        fragment.analyticsManager = tracker;
    }
}
