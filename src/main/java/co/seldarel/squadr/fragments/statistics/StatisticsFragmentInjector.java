/*
 * Sets dependencies on a ShareRunFragment by assigning its fields directly: loggedUserProvider
 * from the user provider, runHolder from the runs access model, and shareService from the photo
 * picker passed to injectNavigator.
 */
package co.seldarel.squadr.fragments.statistics;

import co.seldarel.squadr.PhotoPicker;
import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.models.session.LoggedUserProvider;

public final class StatisticsFragmentInjector {

    public static void injectUserProvider(ShareRunFragment instance, LoggedUserProvider loggedUserProvider) {
        instance.loggedUserProvider = loggedUserProvider;
    }

    public static void injectAccessModel(ShareRunFragment instance, RunsAccessModel runsAccessModel) {
        instance.runHolder = runsAccessModel;
    }

    public static void injectNavigator(ShareRunFragment instance, PhotoPicker photoPicker) {
        instance.shareService = photoPicker;
    }
}
