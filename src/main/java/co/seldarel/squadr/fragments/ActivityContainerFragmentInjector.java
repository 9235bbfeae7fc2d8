/*
 * Static setters that assign a preference store, a challenge profile and a navigator directly to
 * ActivityContainerFragment fields, with no checks.
 */
package co.seldarel.squadr.fragments;

import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.MainNavigator;

public final class ActivityContainerFragmentInjector {

    /**
     * unitPreferences is stored in the fragment's preferences field, and setRouter below fills
     * navigationManager.
     */
    public static void setUnitPreferences(ActivityContainerFragment fragment, PreferenceStore unitPreferences) {
		fragment.preferences = unitPreferences;
    }

    public static void setChallengeProfile(ActivityContainerFragment fragment, ChallengeProfile challengeProfile) {
		fragment.challengeProfile = challengeProfile;
    }

    public static void setRouter(ActivityContainerFragment fragment, MainNavigator router) {
		fragment.navigationManager = router;
    }
}
