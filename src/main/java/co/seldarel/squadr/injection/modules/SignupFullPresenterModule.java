/*
 * Builds a SignUpPresenter from the view, logged-user provider, Retrofit instance, service, router
 * and session initializer that it receives.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.presenters.signup.SignUpPresenter;
import co.seldarel.squadr.tools.login.SessionInitializer;
import co.seldarel.squadr.views.welcome.SignupFullView;

import retrofit2.Retrofit;

/**
 * Provides the presenter of the join-a-squad step.
 */
public class SignupFullPresenterModule {
  public SignUpPresenter provideSignupFullPresenter(SignupFullView view, LoggedUserProvider userProvider,
      Retrofit retrofit, SRService service, SRRouter router, SessionInitializer authInitializer) {
    // Each argument goes to the constructor in the order it arrives, and the module keeps nothing,
    // so every call returns a separate presenter.
    return new SignUpPresenter(view, userProvider, retrofit, service, router, authInitializer);
  }
}
