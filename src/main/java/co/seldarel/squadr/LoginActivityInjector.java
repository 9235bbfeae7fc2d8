/*
 * Writes a LoginActivity's dependencies straight into its package-visible fields, with one static
 * method per field. Each method only assigns, so calls can come in any order, and a later call for
 * the same field replaces the earlier value.
 */
package co.seldarel.squadr;

import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.login.SessionInitializer;

public final class LoginActivityInjector {
  /**
   * The LoggedUserProvider lands in the field named userProvider, not loggedUserProvider.
   */
  public static void injectLoggedUserProvider(LoginActivity instance,
      LoggedUserProvider loggedUserProvider) {
    instance.userProvider = loggedUserProvider;
  }

  /**
   * The SessionInitializer argument goes into the field named onboardingFlags.
   */
  public static void injectOnboardingFlags(LoginActivity instance,
      SessionInitializer onboardingFlags) {
    instance.onboardingFlags = onboardingFlags;
  }

  public static void injectPreferences(LoginActivity instance, PreferenceStore preferences) {
    instance.preferences = preferences;
  }

  public static void injectChallengeProfile(LoginActivity instance,
      ChallengeProfile challengeProfile) {
    instance.challengeProfile = challengeProfile;
  }

  public static void injectSquadService(LoginActivity instance, SRService squadService) {
    instance.squadService = squadService;
  }
}
