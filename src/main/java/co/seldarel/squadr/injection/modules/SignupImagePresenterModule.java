/*
 * Builds a CreateSquadPresenter from the sign-up fragment, logged-user provider, router, photo
 * picker and session initializer that it receives.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.PhotoPicker;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.presenters.signup.CreateSquadPresenter;
import co.seldarel.squadr.tools.login.SessionInitializer;
import co.seldarel.squadr.views.signup2.SignUpFragment;

/**
 * Provides the presenter of the create-a-squad step (name and picture).
 */
public class SignupImagePresenterModule {
  public CreateSquadPresenter provideSignupImagePresenter(SignUpFragment view, LoggedUserProvider userProvider,
      SRRouter router, PhotoPicker photoPicker, SessionInitializer authInitializer) {
    // Every call constructs a new presenter, and the module holds no state between calls, so each
    // argument passes straight through.
    return new CreateSquadPresenter(view, userProvider, router, photoPicker, authInitializer);
  }
}
