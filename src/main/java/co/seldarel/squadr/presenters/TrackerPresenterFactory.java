/*
 * Builds StepsSyncPresenter instances for dependency injection, with an ActivityFragment as the
 * view. Seven providers are stored as given. Each request reads every one of them once, in the
 * order view, user, service, preferences, steps sync manager, router, Google Fit tracker, and
 * passes the values by position to the StepsSyncPresenter constructor.
 */
package co.seldarel.squadr.presenters;

import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.trackers.StepsSyncManager;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.trackers.GoogleFitTracker;
import co.seldarel.squadr.views.activity.ActivityFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Raw Factory type: get() is typed as Object, and callers wanting a StepsSyncPresenter use
 * newPresenter() or cast.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackerPresenterFactory implements Factory {
  private final Provider<ActivityFragment> viewProvider;

  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<SRService> serviceProvider;

  private final Provider<PreferenceStore> preferencesProvider;

  private final Provider<StepsSyncManager> accessTrackerProvider;

  private final Provider<MainNavigator> routerProvider;

  private final Provider<GoogleFitTracker> trackerProvider;

  public TrackerPresenterFactory(Provider<ActivityFragment> viewProvider,
      Provider<LoggedUserProvider> userProvider, Provider<SRService> serviceProvider,
      Provider<PreferenceStore> preferencesProvider,
      Provider<StepsSyncManager> accessTrackerProvider, Provider<MainNavigator> routerProvider,
      Provider<GoogleFitTracker> trackerProvider) {
    this.viewProvider = viewProvider;
    this.userProvider = userProvider;
    this.serviceProvider = serviceProvider;
    this.preferencesProvider = preferencesProvider;
    this.accessTrackerProvider = accessTrackerProvider;
    this.routerProvider = routerProvider;
    this.trackerProvider = trackerProvider;
  }

  // Returns a new presenter on every call, since it only delegates to newPresenter().
  @Override
  public Object get() {
    return newPresenter();
  }

  // The access tracker provider supplies the StepsSyncManager and the tracker provider supplies
  // the GoogleFitTracker; their positions follow the presenter constructor's parameter order.
  public StepsSyncPresenter newPresenter() {
    return new StepsSyncPresenter(viewProvider.get(), userProvider.get(), serviceProvider.get(), preferencesProvider.get(), accessTrackerProvider.get(), routerProvider.get(), trackerProvider.get());
  }

  // Static equivalent of the constructor; no provider is called or checked until a presenter is
  // requested.
  public static TrackerPresenterFactory create(Provider<ActivityFragment> viewProvider,
      Provider<LoggedUserProvider> userProvider, Provider<SRService> serviceProvider,
      Provider<PreferenceStore> preferencesProvider,
      Provider<StepsSyncManager> accessTrackerProvider, Provider<MainNavigator> routerProvider,
      Provider<GoogleFitTracker> trackerProvider) {
    return new TrackerPresenterFactory(viewProvider, userProvider, serviceProvider, preferencesProvider, accessTrackerProvider, routerProvider, trackerProvider);
  }
}
