/*
 * Sets StatsProgressionFragment's three injected fields directly. Each must be set before the
 * lifecycle call that first reads it: the user provider in onCreateView, retrofit in onStart and
 * analytics in onResume.
 */
package co.seldarel.squadr.fragments.statistics;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;

import retrofit2.Retrofit;

public final class StatsProgressionInjector {

    public static void injectUserProvider(
            StatsProgressionFragment delegate,
            LoggedUserProvider value
    ) {
        delegate.userProvider = value;
    }

    public static void injectRetrofit(StatsProgressionFragment delegate, Retrofit value) {
        delegate.retrofit = value;
    }

    public static void injectAnalytics(
            StatsProgressionFragment delegate,
            AnalyticsTracker value
    ) {
        delegate.analytics = value;
    }
}
