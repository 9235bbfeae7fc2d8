/*
 * Builds a NotificationsAccessModel from three providers: the logged-in user source, the router
 * and the RealmManager. Every get asks each provider again and returns a new model. That
 * constructor already subscribes to the user stream, so each get starts its own user watch and,
 * once a user id arrives, a fetch. create is a static shorthand for the constructor.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsAccessModelFactory implements Factory<NotificationsAccessModel> {
  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<SRRouter> routerProvider;

  private final Provider<RealmManager> realmProvider;

  public NotificationsAccessModelFactory(
      Provider<LoggedUserProvider> userProvider,
      Provider<SRRouter> routerProvider,
      Provider<RealmManager> realmProvider) {
    this.userProvider = userProvider;
    this.routerProvider = routerProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public NotificationsAccessModel get() {
    return new NotificationsAccessModel(userProvider.get(), routerProvider.get(), realmProvider.get());
  }

  public static NotificationsAccessModelFactory create(
      Provider<LoggedUserProvider> userProvider,
      Provider<SRRouter> routerProvider,
      Provider<RealmManager> realmProvider) {
    return new NotificationsAccessModelFactory(userProvider, routerProvider, realmProvider);
  }
}
