/*
 * Builds a NewsletterPresenter from the free-trial fragment and the service, creating a new one on
 * each call and passing both arguments unchanged.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.presenters.signup.NewsletterPresenter;
import co.seldarel.squadr.views.signup.freetrial.SignUpFreeTrialFragment;

/**
 * Provides the presenter of the free-trial (newsletter) request.
 */
public class SignupServicePresenterModule {
  public NewsletterPresenter provideSignupServicePresenter(SignUpFreeTrialFragment view, SRService service) {
    return new NewsletterPresenter(view, service);
  }
}
