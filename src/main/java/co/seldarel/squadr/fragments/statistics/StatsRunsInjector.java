/*
 * Sets each of StatsRunsFragment's six injected fields directly. All but analytics are first read
 * in onCreateView, and analytics in onResume, so each setter must run before that call.
 */
package co.seldarel.squadr.fragments.statistics;

import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.RealmManager;

import retrofit2.Retrofit;

public final class StatsRunsInjector {

    public static void injectUserProvider(StatsRunsFragment delegate, LoggedUserProvider value) {
        delegate.userProvider = value;
    }

    public static void injectRealmManager(StatsRunsFragment delegate, RealmManager value) {
        delegate.realmManager = value;
    }

    public static void injectRetrofit(StatsRunsFragment delegate, Retrofit value) {
        delegate.retrofit = value;
    }

    public static void injectRunActionHelper(
            StatsRunsFragment delegate,
            MainNavigator value
    ) {
        delegate.runActionHelper = value;
    }

    public static void injectRunRepository(StatsRunsFragment delegate, RunsAccessModel value) {
        delegate.runRepository = value;
    }

    public static void injectAnalytics(StatsRunsFragment delegate, AnalyticsTracker value) {
        delegate.analytics = value;
    }
}
