/*
 * Dagger factory that builds a RankingPresenter from eight injected providers. The constructor and
 * the static create method only store the providers. Each get or createPresenter call asks every
 * provider for a value and passes them, in constructor-argument order, to a new RankingPresenter.
 * Nothing is cached here, so every call constructs a new presenter.
 */
package co.seldarel.squadr.presenters;

import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.accessmodels.EnhancementsAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.SponsorRankingsRepository;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.RealmManager;
import co.seldarel.squadr.views.league.LeagueFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The providers are passed positionally to the RankingPresenter constructor, so reordering the
 * fields or the constructor parameters changes which value lands in which argument.
 */
public final class RunPresenterFactory implements Factory<RankingPresenter> {
    private final Provider<LeagueFragment> viewProvider;

    private final Provider<LoggedUserProvider> userProvider;

    private final Provider<SRRouter> routerProvider;

    private final Provider<RealmManager> toolsProvider;

    private final Provider<EnhancementsAccessModel> sessionStoreProvider;

    private final Provider<SponsorRankingsRepository> runStoreProvider;

    private final Provider<MainNavigator> clockProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    /**
     * Entry point used by Dagger. It delegates so that the framework and direct callers build the
     * presenter the same way.
     */
    @Override
    public RankingPresenter get() {
        return createPresenter();
    }

    public RunPresenterFactory(Provider<LeagueFragment> viewProvider, Provider<LoggedUserProvider> userProvider, Provider<SRRouter> routerProvider, Provider<RealmManager> toolsProvider, Provider<EnhancementsAccessModel> sessionStoreProvider, Provider<SponsorRankingsRepository> runStoreProvider, Provider<MainNavigator> clockProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.viewProvider = viewProvider;
        this.userProvider = userProvider;
        this.routerProvider = routerProvider;
        this.toolsProvider = toolsProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.runStoreProvider = runStoreProvider;
        this.clockProvider = clockProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public RankingPresenter createPresenter() {
        return new RankingPresenter(viewProvider.get(), userProvider.get(), routerProvider.get(), toolsProvider.get(), sessionStoreProvider.get(), runStoreProvider.get(), clockProvider.get(), analyticsProvider.get());
    }

    /**
     * Static helper following Dagger's factory convention. It adds nothing beyond the constructor.
     */
    public static RunPresenterFactory create(Provider<LeagueFragment> viewProvider, Provider<LoggedUserProvider> userProvider, Provider<SRRouter> routerProvider, Provider<RealmManager> toolsProvider, Provider<EnhancementsAccessModel> sessionStoreProvider, Provider<SponsorRankingsRepository> runStoreProvider, Provider<MainNavigator> clockProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new RunPresenterFactory(viewProvider, userProvider, routerProvider, toolsProvider, sessionStoreProvider, runStoreProvider, clockProvider, analyticsProvider);
    }
}
