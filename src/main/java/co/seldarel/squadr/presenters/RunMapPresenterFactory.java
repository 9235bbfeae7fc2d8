/*
 * Builds RunMapPresenter instances for dependency injection from six stored providers. Every
 * request reads each provider once, in the order view, user, profile, preferences, router,
 * tracker. The values are passed by position to the presenter constructor, so that order must
 * match its parameter list.
 */
package co.seldarel.squadr.presenters;

import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.views.factory.TrackingFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Uses the raw Factory type, so get() returns Object, and a caller that needs the presenter type
 * must cast or call newPresenter().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RunMapPresenterFactory implements Factory {
  private final Provider<TrackingFragment> viewProvider;

  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<ChallengeProfile> profileProvider;

  private final Provider<PreferenceStore> preferencesProvider;

  private final Provider<MainNavigator> routerProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  public RunMapPresenterFactory(Provider<TrackingFragment> viewProvider,
      Provider<LoggedUserProvider> userProvider, Provider<ChallengeProfile> profileProvider,
      Provider<PreferenceStore> preferencesProvider, Provider<MainNavigator> routerProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    this.viewProvider = viewProvider;
    this.userProvider = userProvider;
    this.profileProvider = profileProvider;
    this.preferencesProvider = preferencesProvider;
    this.routerProvider = routerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public Object get() {
    return newPresenter();
  }

  // A new presenter is created per call; whether its dependencies are shared depends on what each
  // provider returns.
  public RunMapPresenter newPresenter() {
    return new RunMapPresenter(viewProvider.get(), userProvider.get(), profileProvider.get(), preferencesProvider.get(), routerProvider.get(), trackerProvider.get());
  }

  // Same as calling the constructor with the same arguments; nothing is checked until
  // newPresenter() calls a provider.
  public static RunMapPresenterFactory create(Provider<TrackingFragment> viewProvider,
      Provider<LoggedUserProvider> userProvider, Provider<ChallengeProfile> profileProvider,
      Provider<PreferenceStore> preferencesProvider, Provider<MainNavigator> routerProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    return new RunMapPresenterFactory(viewProvider, userProvider, profileProvider, preferencesProvider, routerProvider, trackerProvider);
  }
}
