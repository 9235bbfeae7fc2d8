/*
 * Builds a SquadJoinPresenter with the terms fragment as its view, plus the logged-user provider,
 * the service and the session initializer, all passed to its constructor unchanged.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.presenters.signup.SquadJoinPresenter;
import co.seldarel.squadr.tools.login.SessionInitializer;
import co.seldarel.squadr.views.signup.SignupTermsFragment;

/**
 * Provides the presenter of the terms step.
 */
public class EmailSignupPresenterModule {
  public SquadJoinPresenter provideEmailSignupPresenter(SignupTermsFragment view, LoggedUserProvider userProvider,
      SRService service, SessionInitializer authInitializer) {
    // Each call constructs a new presenter bound to the given fragment.
    return new SquadJoinPresenter(view, userProvider, service, authInitializer);
  }
}
