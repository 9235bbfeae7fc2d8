/*
 * Sets LeagueFragment's package-visible presenter and analytics fields directly; the presenter
 * must be set before onCreateView, which reads it.
 */
package co.seldarel.squadr.views.league;

import co.seldarel.squadr.presenters.RankingPresenter;
import co.seldarel.squadr.tools.AnalyticsTracker;

public final class LeagueFragmentInjector {
    public static void injectPresenter(LeagueFragment activity, RankingPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectAnalytics(LeagueFragment activity, AnalyticsTracker analytics) {
        activity.analytics = analytics;
    }
}
