/*
 * Builds TeamManagementPopUpPresenter instances for dependency injection. It stores five
 * providers, one of them for a Retrofit instance. On each request it reads them once, in the order
 * view, user, router, Retrofit, popup manager, and passes the values by position to the presenter
 * constructor.
 */
package co.seldarel.squadr.presenters;

import co.seldarel.squadr.accessmodels.PopupManager;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.views.popups.TeamManagementPopUpFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Raw Factory type, so get() returns Object, while newPresenter() gives the typed result.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TeamManagementPopUpPresenterFactory implements Factory {
  private final Provider<TeamManagementPopUpFragment> viewProvider;

  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<SRRouter> routerProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<PopupManager> popupManagerProvider;

  public TeamManagementPopUpPresenterFactory(
      Provider<TeamManagementPopUpFragment> viewProvider, Provider<LoggedUserProvider> userProvider,
      Provider<SRRouter> routerProvider, Provider<Retrofit> retrofitProvider,
      Provider<PopupManager> popupManagerProvider) {
    this.viewProvider = viewProvider;
    this.userProvider = userProvider;
    this.routerProvider = routerProvider;
    this.retrofitProvider = retrofitProvider;
    this.popupManagerProvider = popupManagerProvider;
  }

  // Each call builds a new presenter through newPresenter().
  @Override
  public Object get() {
    return newPresenter();
  }

  public TeamManagementPopUpPresenter newPresenter() {
    return new TeamManagementPopUpPresenter(viewProvider.get(), userProvider.get(), routerProvider.get(), retrofitProvider.get(), popupManagerProvider.get());
  }

  // Equivalent to the constructor; null providers are accepted here and fail only when a presenter
  // is built.
  public static TeamManagementPopUpPresenterFactory create(
      Provider<TeamManagementPopUpFragment> viewProvider, Provider<LoggedUserProvider> userProvider,
      Provider<SRRouter> routerProvider, Provider<Retrofit> retrofitProvider,
      Provider<PopupManager> popupManagerProvider) {
    return new TeamManagementPopUpPresenterFactory(viewProvider, userProvider, routerProvider, retrofitProvider, popupManagerProvider);
  }
}
