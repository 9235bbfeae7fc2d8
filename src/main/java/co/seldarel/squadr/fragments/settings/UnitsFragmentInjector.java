/*
 * Static setters that fill AccountSettingsFragment's six package-private dependency fields, one
 * field per method, each by plain assignment with no null check. The class sits in the same
 * package because the fields have no access modifier. The parameter is called unitsFragment in
 * every method, but its type is AccountSettingsFragment.
 */
package co.seldarel.squadr.fragments.settings;

import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.trackers.GoogleFitTracker;

import retrofit2.Retrofit;

/**
 * Sets AccountSettingsFragment's package-private dependencies.
 */
public final class UnitsFragmentInjector {

    public static void injectChallengeProfile(AccountSettingsFragment unitsFragment, ChallengeProfile challengeProfile) {
        unitsFragment.challengeProfile = challengeProfile;
    }

    public static void injectUserProvider(AccountSettingsFragment unitsFragment, LoggedUserProvider userProvider) {
        unitsFragment.userProvider = userProvider;
    }

    public static void injectRetrofit(AccountSettingsFragment unitsFragment, Retrofit retrofit) {
        unitsFragment.retrofit = retrofit;
    }

    public static void injectAnalyticsTracker(AccountSettingsFragment unitsFragment, AnalyticsTracker analyticsTracker) {
        unitsFragment.analyticsTracker = analyticsTracker;
    }

    public static void injectGoogleFitTracker(AccountSettingsFragment unitsFragment, GoogleFitTracker googleFitTracker) {
        unitsFragment.googleFitTracker = googleFitTracker;
    }

    /**
     * Takes the same MainNavigator type that FragmentSettingsInjector sets, so one navigator
     * instance can be given to both the settings host and its account tab.
     */
    public static void injectNavigator(AccountSettingsFragment unitsFragment, MainNavigator navigator) {
        unitsFragment.navigator = navigator;
    }
}
