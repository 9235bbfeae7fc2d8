package co.seldarel.squadr.fragments.settings;

import co.seldarel.squadr.PhotoPicker;
import co.seldarel.squadr.models.session.LoggedUserProvider;

import retrofit2.Retrofit;

/**
 * Sets TeamManagementFragment's package-private dependencies. userProvider and photoPicker must be
 * set before onCreateView, which reads both through setupView.
 */
public final class TeamManagementFragmentInjector {

    public static void injectUserProvider(TeamManagementFragment teamManagementFragment, LoggedUserProvider userProvider) {
        teamManagementFragment.userProvider = userProvider;
    }

    public static void injectRetrofit(TeamManagementFragment teamManagementFragment, Retrofit retrofit) {
        teamManagementFragment.retrofit = retrofit;
    }

    public static void injectPhotoPicker(TeamManagementFragment teamManagementFragment, PhotoPicker photoPicker) {
        teamManagementFragment.photoPicker = photoPicker;
    }
}
