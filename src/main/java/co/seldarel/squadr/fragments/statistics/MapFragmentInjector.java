/*
 * Static setters that fill the four collaborators of a StatisticsMapFragment by writing its
 * package-private fields. They must run before the fragment builds its view, because onCreateView,
 * the share button and onResume all dereference these fields.
 */
package co.seldarel.squadr.fragments.statistics;

import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;

public final class MapFragmentInjector {
    public static void setUserProvider(StatisticsMapFragment mapFragment, LoggedUserProvider userProvider) {
        mapFragment.userProvider = userProvider;
    }

    public static void setShareController(StatisticsMapFragment mapFragment, MainNavigator shareController) {
        mapFragment.shareController = shareController;
    }

    public static void setRunDetails(StatisticsMapFragment mapFragment, RunsAccessModel runDetails) {
        mapFragment.runDetails = runDetails;
    }

    public static void setAnalytics(StatisticsMapFragment mapFragment, AnalyticsTracker analytics) {
        mapFragment.analytics = analytics;
    }
}
