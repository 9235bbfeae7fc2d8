/*
 * Sets a RegisterFragment's package-visible presenter field to the given RegisterPresenter and
 * does nothing else.
 */
package co.seldarel.squadr.views.signup.account;

import co.seldarel.squadr.presenters.signup.RegisterPresenter;

public final class AccountFragmentInjector {

    public static void injectPresenter(RegisterFragment fragment, RegisterPresenter presenter) {
        fragment.presenter = presenter;
    }
}
