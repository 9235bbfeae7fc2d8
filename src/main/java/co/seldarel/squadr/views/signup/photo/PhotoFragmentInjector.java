/*
 * Sets a LoginFragment's package-visible presenter field to the given ProfilePhotoPresenter and
 * does nothing else.
 */
package co.seldarel.squadr.views.signup.photo;

import co.seldarel.squadr.presenters.signup.ProfilePhotoPresenter;

public final class PhotoFragmentInjector {

    public static void injectPresenter(LoginFragment fragment, ProfilePhotoPresenter presenter) {
        fragment.presenter = presenter;
    }
}
