/*
 * Static helpers write a QuizMissionPopupDialog's logged-user provider, preference store, popup
 * manager and analytics tracker directly into its fields, one field per method.
 */
package co.seldarel.squadr.views.popups;

import co.seldarel.squadr.accessmodels.PopupManager;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.PreferenceStore;

public final class PopupViewInjector {
    public static void injectLoggedUserProvider(QuizMissionPopupDialog dialog, LoggedUserProvider loggedUserProvider) {
        dialog.loggedUserProvider = loggedUserProvider;
    }

    /**
     * The PreferenceStore is stored in the dialog's appResources field.
     */
    public static void injectHelper(QuizMissionPopupDialog dialog, PreferenceStore helper) {
        dialog.appResources = helper;
    }

    public static void injectPopupManager(QuizMissionPopupDialog dialog, PopupManager popupManager) {
        dialog.popupManager = popupManager;
    }

    public static void injectAnalytics(QuizMissionPopupDialog dialog, AnalyticsTracker analytics) {
        dialog.analyticsManager = analytics;
    }

}
