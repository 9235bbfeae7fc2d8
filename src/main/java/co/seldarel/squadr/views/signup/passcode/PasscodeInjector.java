package co.seldarel.squadr.views.signup.passcode;

import co.seldarel.squadr.presenters.signup.PasscodePresenter;

/**
 * Static setter that assigns a PasscodePresenter to a PasscodeFragment's package-visible presenter
 * field.
 */
public final class PasscodeInjector {

    static public void injectPresenter(PasscodeFragment fragment, PasscodePresenter presenter) {
        fragment.presenter = presenter;
    }
}
