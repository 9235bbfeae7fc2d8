package co.seldarel.squadr.fragments.settings;

import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.trackers.GoogleFitTracker;

import retrofit2.Retrofit;

/**
 * Sets AccountSettingsFragment's package-private dependencies. Parameter names do not match the
 * target fields: subscriptions is stored in serviceFactory and eventBus in sessionTracker.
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

    public static void injectSubscriptions(AccountSettingsFragment unitsFragment, AnalyticsTracker subscriptions) {
        unitsFragment.serviceFactory = subscriptions;
    }

    public static void injectEventBus(AccountSettingsFragment unitsFragment, GoogleFitTracker eventBus) {
        unitsFragment.sessionTracker = eventBus;
    }

    public static void injectNavigator(AccountSettingsFragment unitsFragment, MainNavigator navigator) {
        unitsFragment.navigator = navigator;
    }
}
