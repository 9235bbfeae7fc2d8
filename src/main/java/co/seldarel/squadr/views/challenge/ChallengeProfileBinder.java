package co.seldarel.squadr.views.challenge;

import co.seldarel.squadr.models.ChallengeProfile;

/**
 * Binds the challenge profile to the view.
 */
public final class ChallengeProfileBinder {

    /**
     * Stores this same profile instance on the view. No copy is made.
     */
    public static void bindProfile(OnboardingFragment view, ChallengeProfile profile) {
        view.challengeProfile = profile;
    }
}
