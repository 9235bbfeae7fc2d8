/*
 * Hands a LoggedUserProvider to a ChallengeEndActivity by assigning it directly to that activity's
 * package-visible field.
 */
package co.seldarel.squadr;

import co.seldarel.squadr.models.session.LoggedUserProvider;

public final class ChallengeEndActivityInjector {
  public static void injectLoggedUserProvider(ChallengeEndActivity instance,
      LoggedUserProvider loggedUserProvider) {
    instance.loggedUserProvider = loggedUserProvider;
  }
}
