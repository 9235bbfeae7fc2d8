/*
 * Assigns a Retrofit instance and a LoggedUserProvider into a RegistrationIntentService's fields;
 * the user provider lands in the field named userProvider.
 */
package co.seldarel.squadr;

import co.seldarel.squadr.models.session.LoggedUserProvider;

import retrofit2.Retrofit;

public final class RegistrationIntentServiceInjector {
  public static void injectRetrofit(RegistrationIntentService instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectLoggedUserProvider(RegistrationIntentService instance,
      LoggedUserProvider loggedUserProvider) {
    instance.userProvider = loggedUserProvider;
  }
}
