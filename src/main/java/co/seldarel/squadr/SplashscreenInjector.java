/*
 * Assigns Splashscreen's four injected fields: the challenge profile, the session initializer, the
 * preferences and the SRService. Each method is a plain field write with no checks, so a null
 * argument is stored as is. challengeProfile must be set before onCreate, which reads it to pick
 * the screen's styling.
 */
package co.seldarel.squadr;

import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.login.SessionInitializer;

public final class SplashscreenInjector {
  public static void injectChallengeProfile(Splashscreen instance, ChallengeProfile challengeProfile) {
    instance.challengeProfile = challengeProfile;
  }

  public static void injectSessionManager(Splashscreen instance,
      SessionInitializer sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectPreferences(Splashscreen instance, PreferenceStore preferences) {
    instance.preferences = preferences;
  }

  public static void injectSrService(Splashscreen instance, SRService srService) {
    instance.srService = srService;
  }
}
