/*
 * Sets a SignupFullView's package-visible presenter field to the given SignUpPresenter; nothing
 * else happens.
 */
package co.seldarel.squadr.views.welcome;

import co.seldarel.squadr.presenters.signup.SignUpPresenter;

public final class SquadsFragmentInjector {

    public static void injectPresenter(SignupFullView fragment, SignUpPresenter presenter) {
        fragment.presenter = presenter;
    }
}
