/*
 * Fills MainActivity's injected fields one at a time: the tracker manager and steps sync,
 * missions, the fit client, enhancements and runs data, preferences, the RealmManager, the
 * navigator, the API service and the logged user provider. Each static method only assigns its
 * argument to the matching package-visible field. No method depends on another, so the order of
 * calls does not matter, and a repeated call overwrites the previous value.
 */
package co.seldarel.squadr;

import co.seldarel.squadr.accessmodels.EnhancementsAccessModel;
import co.seldarel.squadr.accessmodels.MissionsRepository;
import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.trackers.StepsSyncManager;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.RealmManager;
import co.seldarel.squadr.trackers.GoogleFitTracker;
import co.seldarel.squadr.trackers.TrackerManager;

public final class MainActivityInjector {
  /**
   * The TrackerManager is stored under the field name trackingService.
   */
  public static void injectTrackingService(MainActivity instance,
      TrackerManager trackingService) {
    instance.trackingService = trackingService;
  }

  /**
   * The StepsSyncManager is kept in the field trackerStore.
   */
  public static void injectTrackerStore(MainActivity instance, StepsSyncManager trackerStore) {
    instance.trackerStore = trackerStore;
  }

  public static void injectMissionsRepository(MainActivity instance,
      MissionsRepository missionsRepository) {
    instance.missionsRepository = missionsRepository;
  }

  /**
   * The GoogleFitTracker is held in the field fitClient.
   */
  public static void injectFitClient(MainActivity instance, GoogleFitTracker fitClient) {
    instance.fitClient = fitClient;
  }

  /**
   * The EnhancementsAccessModel goes into enhancementsAccessModel.
   */
  public static void injectEnhancementsAccessModel(MainActivity instance, EnhancementsAccessModel enhancementsAccessModel) {
    instance.enhancementsAccessModel = enhancementsAccessModel;
  }

  /**
   * The RunsAccessModel goes into runsAccessModel.
   */
  public static void injectRunsAccessModel(MainActivity instance, RunsAccessModel runsAccessModel) {
    instance.runsAccessModel = runsAccessModel;
  }

  public static void injectPrefs(MainActivity instance, PreferenceStore prefs) {
    instance.prefs = prefs;
  }

  /**
   * The RealmManager is kept in the field userDataManager.
   */
  public static void injectUserDataManager(MainActivity instance, RealmManager userDataManager) {
    instance.userDataManager = userDataManager;
  }

  /**
   * MainNavigator is annotated AppScope, so a component with that scope hands every injection site
   * the same navigator rather than a new one.
   */
  public static void injectFragmentNavigator(MainActivity instance,
      MainNavigator fragmentNavigator) {
    instance.fragmentNavigator = fragmentNavigator;
  }

  /**
   * The SRService is stored as apiService.
   */
  public static void injectApiService(MainActivity instance, SRService apiService) {
    instance.apiService = apiService;
  }

  /**
   * The LoggedUserProvider is stored as userProvider.
   */
  public static void injectUserProvider(MainActivity instance, LoggedUserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
