/*
 * Static setters that fill ProfileEditFragment's three package-private dependency fields, each by
 * plain assignment with no null check. The class sits in the same package because the fields have
 * no access modifier.
 */
package co.seldarel.squadr.fragments.settings;

import co.seldarel.squadr.PhotoPicker;
import co.seldarel.squadr.models.session.LoggedUserProvider;

import retrofit2.Retrofit;

/**
 * Sets ProfileEditFragment's package-private dependencies. All must be set before onCreateView,
 * which reads userProvider and photoPicker.
 */
public final class ProfileEditFragmentInjector {

    public static void injectUserProvider(ProfileEditFragment profileEditFragment, LoggedUserProvider userProvider) {
        profileEditFragment.userProvider = userProvider;
    }

    /**
     * retrofit is read only in saveProfile, so it is needed only before the save button is
     * clicked.
     */
    public static void injectRetrofit(ProfileEditFragment profileEditFragment, Retrofit retrofit) {
        profileEditFragment.retrofit = retrofit;
    }

    public static void injectPhotoPicker(ProfileEditFragment profileEditFragment, PhotoPicker photoPicker) {
        profileEditFragment.photoPicker = photoPicker;
    }
}
