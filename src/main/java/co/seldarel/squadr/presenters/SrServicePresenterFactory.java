/*
 * Builds SquadPresenter instances for dependency injection, with a SquadDetailFragment as the
 * view. The six providers are stored as given. Each request reads them once, in the order view,
 * user, service, api, router, tracker, and passes the values by position to the SquadPresenter
 * constructor.
 */
package co.seldarel.squadr.presenters;

import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.SquadMembersAccessModel;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.views.medals.SquadDetailFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Raw Factory type: get() is typed as Object, while newPresenter() returns the SquadPresenter
 * directly.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SrServicePresenterFactory implements Factory {
  private final Provider<SquadDetailFragment> viewProvider;

  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<SRService> serviceProvider;

  private final Provider<SquadMembersAccessModel> apiProvider;

  private final Provider<MainNavigator> routerProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  public SrServicePresenterFactory(Provider<SquadDetailFragment> viewProvider,
      Provider<LoggedUserProvider> userProvider, Provider<SRService> serviceProvider,
      Provider<SquadMembersAccessModel> apiProvider, Provider<MainNavigator> routerProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    this.viewProvider = viewProvider;
    this.userProvider = userProvider;
    this.serviceProvider = serviceProvider;
    this.apiProvider = apiProvider;
    this.routerProvider = routerProvider;
    this.trackerProvider = trackerProvider;
  }

  // Delegates to newPresenter(), so every call yields a separate presenter.
  @Override
  public Object get() {
    return newPresenter();
  }

  public SquadPresenter newPresenter() {
    return new SquadPresenter(viewProvider.get(), userProvider.get(), serviceProvider.get(), apiProvider.get(), routerProvider.get(), trackerProvider.get());
  }

  // Static entry point equal to the constructor; a null provider is only noticed when
  // newPresenter() calls it and fails.
  public static SrServicePresenterFactory create(Provider<SquadDetailFragment> viewProvider,
      Provider<LoggedUserProvider> userProvider, Provider<SRService> serviceProvider,
      Provider<SquadMembersAccessModel> apiProvider, Provider<MainNavigator> routerProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    return new SrServicePresenterFactory(viewProvider, userProvider, serviceProvider, apiProvider, routerProvider, trackerProvider);
  }
}
