/*
 * Builds SponsorRankingsPresenter instances for dependency injection from three providers, reading
 * each once per request in the order view, user, tracker.
 */
package co.seldarel.squadr.presenters;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.views.league.SponsorFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Raw Factory type, so get() returns Object, while newPresenter() returns the typed presenter.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewPresenterFactory implements Factory {
  private final Provider<SponsorFragment> viewProvider;

  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  public ViewPresenterFactory(Provider<SponsorFragment> viewProvider,
      Provider<LoggedUserProvider> userProvider, Provider<AnalyticsTracker> trackerProvider) {
    this.viewProvider = viewProvider;
    this.userProvider = userProvider;
    this.trackerProvider = trackerProvider;
  }

  // Every call builds a separate presenter through newPresenter().
  @Override
  public Object get() {
    return newPresenter();
  }

  public SponsorRankingsPresenter newPresenter() {
    return new SponsorRankingsPresenter(viewProvider.get(), userProvider.get(), trackerProvider.get());
  }

  // Equivalent to the constructor; providers are only called when a presenter is built.
  public static ViewPresenterFactory create(Provider<SponsorFragment> viewProvider,
      Provider<LoggedUserProvider> userProvider, Provider<AnalyticsTracker> trackerProvider) {
    return new ViewPresenterFactory(viewProvider, userProvider, trackerProvider);
  }
}
