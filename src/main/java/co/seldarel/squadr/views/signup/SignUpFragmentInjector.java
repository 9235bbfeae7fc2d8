/*
 * Static setter that stores a SquadJoinPresenter in a SignupTermsFragment's package-visible
 * presenter field.
 */
package co.seldarel.squadr.views.signup;

import co.seldarel.squadr.presenters.signup.SquadJoinPresenter;

public final class SignUpFragmentInjector {

    static public void injectFragment(SignupTermsFragment fragment, SquadJoinPresenter presenter) {
        fragment.presenter = presenter;
    }
}
