/*
 * Builds HomePresenter objects from thirteen injected providers, one for each constructor
 * argument. The constructor only stores the providers. Each create() call then fetches a value
 * from every provider and passes them in the presenter constructor's order, so every call returns
 * a new presenter. Some provider names differ from what they supply: authenticationProvider gives
 * the LoggedUserProvider, settingsProvider the MissionsRepository, and statsProvider the
 * EnhancementsAccessModel.
 */
package co.seldarel.squadr.presenters;

import co.seldarel.squadr.accessmodels.EnhancementsAccessModel;
import co.seldarel.squadr.accessmodels.MissionsRepository;
import co.seldarel.squadr.accessmodels.PopupManager;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.SponsorRankingsRepository;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.trackers.GoogleFitTracker;
import co.seldarel.squadr.trackers.TrackerManager;
import co.seldarel.squadr.views.dashboard.ProfileFragment;
import co.seldarel.squadr.MainNavigator;

import dagger.internal.Factory;

/**
 * Implements the raw Factory type, so get() returns Object. Callers that need the HomePresenter
 * type call create() instead.
 */
public final class HomePresenterFactory implements Factory {
  private final javax.inject.Provider<ProfileFragment> viewProvider;
  private final javax.inject.Provider<LoggedUserProvider> authenticationProvider;
  private final javax.inject.Provider<SRService> serviceProvider;
  /**
   * Supplies the MissionsRepository that the presenter stores as missionProvider.
   */
  private final javax.inject.Provider<MissionsRepository> settingsProvider;
  private final javax.inject.Provider<SponsorRankingsRepository> sponsorProvider;
  private final javax.inject.Provider<PopupManager> popupManagerProvider;
  private final javax.inject.Provider<PreferenceStore> preferencesProvider;
  private final javax.inject.Provider<EnhancementsAccessModel> statsProvider;
  private final javax.inject.Provider<TrackerManager> trackerProvider;
  private final javax.inject.Provider<MainNavigator> navigatorProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;
  private final javax.inject.Provider<SRRouter> routerProvider;
  /**
   * Supplies the GoogleFitTracker that the presenter stores as its googleFitTracker field.
   */
  private final javax.inject.Provider<GoogleFitTracker> googleFitTrackerProvider;

  /**
   * Delegates to create(), so each call builds a new presenter.
   */
  @Override public Object get() {
    return create();
  }

  /**
   * Stores the providers without calling them. Nothing is resolved until create() runs.
   */
  public HomePresenterFactory(javax.inject.Provider<ProfileFragment> viewProvider,
      javax.inject.Provider<LoggedUserProvider> authenticationProvider,
      javax.inject.Provider<SRService> serviceProvider,
      javax.inject.Provider<MissionsRepository> settingsProvider,
      javax.inject.Provider<SponsorRankingsRepository> sponsorProvider,
      javax.inject.Provider<PopupManager> popupManagerProvider,
      javax.inject.Provider<PreferenceStore> preferencesProvider,
      javax.inject.Provider<EnhancementsAccessModel> statsProvider,
      javax.inject.Provider<TrackerManager> trackerProvider,
      javax.inject.Provider<MainNavigator> navigatorProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<SRRouter> routerProvider,
      javax.inject.Provider<GoogleFitTracker> googleFitTrackerProvider) {
    this.viewProvider = viewProvider;
    this.authenticationProvider = authenticationProvider;
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
    this.sponsorProvider = sponsorProvider;
    this.popupManagerProvider = popupManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.statsProvider = statsProvider;
    this.trackerProvider = trackerProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.routerProvider = routerProvider;
    this.googleFitTrackerProvider = googleFitTrackerProvider;
  }

  public HomePresenter create() {
    // The providers are read in the exact order of HomePresenter's constructor parameters. All
    // thirteen parameter types are distinct, so a wrong order fails to compile.
    return new HomePresenter(viewProvider.get(), authenticationProvider.get(), serviceProvider.get(), settingsProvider.get(), sponsorProvider.get(), popupManagerProvider.get(), preferencesProvider.get(), statsProvider.get(), trackerProvider.get(), navigatorProvider.get(), analyticsProvider.get(), routerProvider.get(), googleFitTrackerProvider.get());
  }

  /**
   * A static alternative to the constructor that takes the same thirteen providers in the same
   * order.
   */
  public static HomePresenterFactory newInstance(
      javax.inject.Provider<ProfileFragment> viewProvider,
      javax.inject.Provider<LoggedUserProvider> authenticationProvider,
      javax.inject.Provider<SRService> serviceProvider,
      javax.inject.Provider<MissionsRepository> settingsProvider,
      javax.inject.Provider<SponsorRankingsRepository> sponsorProvider,
      javax.inject.Provider<PopupManager> popupManagerProvider,
      javax.inject.Provider<PreferenceStore> preferencesProvider,
      javax.inject.Provider<EnhancementsAccessModel> statsProvider,
      javax.inject.Provider<TrackerManager> trackerProvider,
      javax.inject.Provider<MainNavigator> navigatorProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<SRRouter> routerProvider,
      javax.inject.Provider<GoogleFitTracker> googleFitTrackerProvider) {
    return new HomePresenterFactory(viewProvider, authenticationProvider, serviceProvider, settingsProvider, sponsorProvider, popupManagerProvider, preferencesProvider, statsProvider, trackerProvider, navigatorProvider, analyticsProvider, routerProvider, googleFitTrackerProvider);
  }
}
