/*
 * Static setters that assign a logged-user provider, SRService, a navigator and an analytics
 * tracker directly to ChatConversationFragment fields, with no checks, so a null argument is
 * stored as is.
 */
package co.seldarel.squadr.fragments;

import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;

public final class ChatConversationFragmentInjector {

    /**
     * Parameter and field names differ: loggedUserProvider fills userProvider, srService fills
     * service, router fills navigator and tracker fills analytics.
     */
    public static void setLoggedUserProvider(ChatConversationFragment fragment, LoggedUserProvider loggedUserProvider) {
        fragment.userProvider = loggedUserProvider;
    }

    public static void setSrService(ChatConversationFragment fragment, SRService srService) {
        fragment.service = srService;
    }

    public static void setRouter(ChatConversationFragment fragment, MainNavigator router) {
        fragment.navigator = router;
    }

    public static void setTracker(ChatConversationFragment fragment, AnalyticsTracker tracker) {
        fragment.analytics = tracker;
    }
}
