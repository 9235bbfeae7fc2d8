/*
 * Sets the three package-private dependencies of a RunStatisticsFragment by direct field
 * assignment, which works because both classes share a package. onCreateView reads userProvider
 * and accessModel and onResume reads analytics, so all three must be assigned first.
 */
package co.seldarel.squadr.fragments.statistics;

import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;

public final class RunStatisticsFragmentInjector {

    public static void injectUserProvider(RunStatisticsFragment instance, LoggedUserProvider userProvider) {
        instance.userProvider = userProvider;
    }

    public static void injectAccessModel(RunStatisticsFragment instance, RunsAccessModel accessModel) {
        instance.accessModel = accessModel;
    }

    public static void injectAnalytics(RunStatisticsFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
