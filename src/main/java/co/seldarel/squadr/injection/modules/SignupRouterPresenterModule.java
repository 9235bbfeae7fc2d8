/*
 * Builds a ProfilePhotoPresenter from the LoginFragment view, logged-user provider, router, photo
 * picker and session initializer, passing them straight to its constructor and returning a new
 * presenter on each call.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.PhotoPicker;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.presenters.signup.ProfilePhotoPresenter;
import co.seldarel.squadr.tools.login.SessionInitializer;
import co.seldarel.squadr.views.signup.photo.LoginFragment;

/**
 * Provides the presenter of the profile-photo step.
 */
public class SignupRouterPresenterModule {
  public ProfilePhotoPresenter provideSignupRouterPresenter(LoginFragment view, LoggedUserProvider userProvider,
      SRRouter router, PhotoPicker photoPicker, SessionInitializer authInitializer) {
    return new ProfilePhotoPresenter(view, userProvider, router, photoPicker, authInitializer);
  }
}
