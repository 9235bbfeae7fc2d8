/*
 * Builds ChatPresenter instances for dependency injection. The five providers passed in are kept
 * unchanged. Each request calls every provider once, in the order view, user, router, data,
 * tracker, and hands the values to a new ChatPresenter.
 */
package co.seldarel.squadr.presenters;

import co.seldarel.squadr.accessmodels.NotificationsAccessModel;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.views.notifications.NotificationsFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() is typed as Object, while newPresenter() gives the
 * same result with its concrete type.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataPresenterFactory implements Factory {
  private final Provider<NotificationsFragment> viewProvider;

  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<MainNavigator> routerProvider;

  private final Provider<NotificationsAccessModel> dataProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  public DataPresenterFactory(Provider<NotificationsFragment> viewProvider,
      Provider<LoggedUserProvider> userProvider, Provider<MainNavigator> routerProvider,
      Provider<NotificationsAccessModel> dataProvider, Provider<AnalyticsTracker> trackerProvider) {
    this.viewProvider = viewProvider;
    this.userProvider = userProvider;
    this.routerProvider = routerProvider;
    this.dataProvider = dataProvider;
    this.trackerProvider = trackerProvider;
  }

  // Each call returns a new presenter, never a cached one.
  @Override
  public Object get() {
    return newPresenter();
  }

  public ChatPresenter newPresenter() {
    return new ChatPresenter(viewProvider.get(), userProvider.get(), routerProvider.get(), dataProvider.get(), trackerProvider.get());
  }

  // Static counterpart of the constructor that adds no checks, so a null provider only fails when
  // a presenter is built.
  public static DataPresenterFactory create(Provider<NotificationsFragment> viewProvider,
      Provider<LoggedUserProvider> userProvider, Provider<MainNavigator> routerProvider,
      Provider<NotificationsAccessModel> dataProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    return new DataPresenterFactory(viewProvider, userProvider, routerProvider, dataProvider, trackerProvider);
  }
}
