/*
 * Injects a ChallengeProfile into an OnBoardingFragment by assigning its challengeProfile field
 * directly.
 */
package co.seldarel.squadr.views.onboarding;

import co.seldarel.squadr.models.ChallengeProfile;

public final class ProfileBinder {
    public static void setProfile(OnBoardingFragment target,
            ChallengeProfile source) {
        target.challengeProfile = source;
    }
}
