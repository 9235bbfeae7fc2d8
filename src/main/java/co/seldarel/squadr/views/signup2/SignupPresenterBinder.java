/*
 * Injects a CreateSquadPresenter into a SignUpFragment by assigning its presenter field directly.
 */
package co.seldarel.squadr.views.signup2;

import co.seldarel.squadr.presenters.signup.CreateSquadPresenter;

public final class SignupPresenterBinder {
    public static void setPresenter(SignUpFragment target,
            CreateSquadPresenter source) {
        target.presenter = source;
    }
}
