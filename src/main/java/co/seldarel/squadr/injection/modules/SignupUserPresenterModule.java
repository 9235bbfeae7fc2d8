/*
 * Builds a PasscodePresenter from the passcode fragment, logged-user provider and service, handing
 * the arguments unchanged to its constructor and returning a new presenter on every call.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.presenters.signup.PasscodePresenter;
import co.seldarel.squadr.views.signup.passcode.PasscodeFragment;

/**
 * Provides the presenter of the company passcode step.
 */
public class SignupUserPresenterModule {
  public PasscodePresenter provideSignupUserPresenter(PasscodeFragment view, LoggedUserProvider userProvider,
      SRService service) {
    return new PasscodePresenter(view, userProvider, service);
  }
}
