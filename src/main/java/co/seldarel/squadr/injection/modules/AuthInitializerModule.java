/*
 * Builds a session initializer from the login activity, the logged-user provider, the router and
 * the preference store, passing each argument to the constructor unchanged and in that order.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.login.SessionInitializer;

/**
 * Provides LoginActivity's SessionInitializer, which its sign-in and sign-up screens share.
 */
public class AuthInitializerModule {
  public SessionInitializer provideAuthInitializer(
      LoginActivity activity, LoggedUserProvider userProvider, SRRouter router, PreferenceStore preferences) {
    // Each call constructs a new instance rather than returning a stored one.
    return new SessionInitializer(activity, userProvider, router, preferences);
  }
}
