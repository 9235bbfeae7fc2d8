/*
 * Static helpers write a MissionPopupFragment's collaborators straight into its fields:
 * logged-user provider, missions repository, router, popup manager and analytics tracker. Each
 * method sets exactly one field and nothing else, so the call order between them does not matter,
 * but each must run before the fragment uses that field.
 */
package co.seldarel.squadr.views.popups;

import co.seldarel.squadr.accessmodels.PopupManager;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.MissionsRepository;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;

public final class PopupInjector {

    /**
     * The parameter named srRouter holds the LoggedUserProvider and is stored in
     * loggedUserProvider.
     */
    public static void injectLoggedUserProvider(MissionPopupFragment fragment, LoggedUserProvider srRouter) {
        fragment.loggedUserProvider = srRouter;
    }

    /**
     * Stores the MissionsRepository in the missionsFetcher field.
     */
    public static void injectNavigator(MissionPopupFragment fragment, MissionsRepository mission) {
        fragment.missionsFetcher = mission;
    }

    public static void injectRouter(MissionPopupFragment fragment, SRRouter navigator) {
        fragment.srRouter = navigator;
    }

    public static void injectPopupManager(MissionPopupFragment fragment, PopupManager popupManager) {
        fragment.popupManager = popupManager;
    }

    public static void injectAnalytics(MissionPopupFragment fragment, AnalyticsTracker analytics) {
        fragment.analyticsManager = analytics;
    }
}
