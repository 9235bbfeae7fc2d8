/*
 * Produces a SessionInitializer by handing a LoginActivity, LoggedUserProvider, SRRouter and
 * PreferenceStore to AuthInitializerModule.provideAuthInitializer. The four Provider fields are
 * stored at construction and read again on every provide call, so the factory holds no instance of
 * its own. A null result from the module is rejected. create and the constructor are
 * interchangeable ways to wire it.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.login.SessionInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginHelperFactory implements Factory {
  private final AuthInitializerModule module;

  private final Provider<LoginActivity> activityProvider;

  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<SRRouter> routerProvider;

  private final Provider<PreferenceStore> helperProvider;

  /**
   * Only records the module and providers; no provider is invoked during construction.
   */
  public LoginHelperFactory(
      AuthInitializerModule module,
      Provider<LoginActivity> activityProvider,
      Provider<LoggedUserProvider> userProvider,
      Provider<SRRouter> routerProvider,
      Provider<PreferenceStore> helperProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.userProvider = userProvider;
    this.routerProvider = routerProvider;
    this.helperProvider = helperProvider;
  }

  /**
   * Untyped Factory entry point, returning exactly what provide() builds, so both paths behave the
   * same.
   */
  @Override
  public Object get() {
    return provide();
  }

  public SessionInitializer provide() {
    // The Provider.get() calls run left to right in parameter order; if the module returns null,
    // checkNotNull throws a NullPointerException carrying the message below instead of handing
    // null to the caller.
    return Preconditions.checkNotNull(
        module.provideAuthInitializer(
            activityProvider.get(), userProvider.get(), routerProvider.get(), helperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginHelperFactory create(
      AuthInitializerModule module,
      Provider<LoginActivity> activityProvider,
      Provider<LoggedUserProvider> userProvider,
      Provider<SRRouter> routerProvider,
      Provider<PreferenceStore> helperProvider) {
    return new LoginHelperFactory(module, activityProvider, userProvider, routerProvider, helperProvider);
  }
}
