/*
 * Hands a BoostDialogFragment its four dependencies by writing each one straight into a field of
 * that fragment. These assignments compile only while the target fields stay non-private and in
 * this same package. Narrowing their access or moving this class breaks every setter here.
 */
package co.seldarel.squadr.fragments.dialogs;

import co.seldarel.squadr.accessmodels.EnhancementsAccessModel;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.models.session.LoggedUserProvider;

import retrofit2.Retrofit;

public final class ApiFragmentInjector {
  public static void injectLoggedUserProvider(BoostDialogFragment boostDialogFragment,
      LoggedUserProvider loggedUserProvider) {
    boostDialogFragment.userProvider = loggedUserProvider;
  }

  public static void injectRetrofit(BoostDialogFragment boostDialogFragment, Retrofit retrofit) {
    boostDialogFragment.retrofit = retrofit;
  }

  public static void injectSRService(BoostDialogFragment boostDialogFragment, SRService srService) {
    boostDialogFragment.srService = srService;
  }

  public static void injectRepository(BoostDialogFragment boostDialogFragment, EnhancementsAccessModel repository) {
    boostDialogFragment.repository = repository;
  }
}
