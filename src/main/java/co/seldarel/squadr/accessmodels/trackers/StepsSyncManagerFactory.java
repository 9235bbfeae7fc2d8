/*
 * Holds one provider for each StepsSyncManager dependency and reads none of them until get() runs,
 * so building the factory itself touches neither Realm nor the session. create() and the
 * constructor are the two ways in, and get() is the single point where providers are resolved and
 * a manager is made.
 */
package co.seldarel.squadr.accessmodels.trackers;

import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.RealmManager;
import co.seldarel.squadr.trackers.GoogleFitTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for StepsSyncManager. It caches nothing: every get() builds a new manager from
 * the current values of its five providers.
 */
public final class StepsSyncManagerFactory implements Factory<StepsSyncManager> {
  /**
   * Providers rather than values are kept, so each get() asks every provider again instead of
   * reusing what an earlier call received.
   */
  private final Provider<SRService> srServiceProvider;

  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<RealmManager> realmManagerProvider;

  private final Provider<PreferenceStore> preferencesProvider;

  private final Provider<GoogleFitTracker> googleFitProvider;

  public StepsSyncManagerFactory(Provider<SRService> srServiceProvider,
      Provider<LoggedUserProvider> userProvider, Provider<RealmManager> realmManagerProvider,
      Provider<PreferenceStore> preferencesProvider, Provider<GoogleFitTracker> googleFitProvider) {
    this.srServiceProvider = srServiceProvider;
    this.userProvider = userProvider;
    this.realmManagerProvider = realmManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.googleFitProvider = googleFitProvider;
  }

  @Override
  public StepsSyncManager get() {
    // Arguments follow the StepsSyncManager constructor order exactly. That constructor reads
    // today's count from Realm to seed stepsSubject, so each get() costs one store read, and a
    // null GoogleFitTracker is accepted because the manager checks it before use.
    return new StepsSyncManager(srServiceProvider.get(), userProvider.get(),
        realmManagerProvider.get(), preferencesProvider.get(), googleFitProvider.get());
  }

  /**
   * Passes the five providers straight to the constructor; a null provider shows up only later,
   * when get() calls it.
   */
  public static StepsSyncManagerFactory create(Provider<SRService> srServiceProvider,
      Provider<LoggedUserProvider> userProvider, Provider<RealmManager> realmManagerProvider,
      Provider<PreferenceStore> preferencesProvider, Provider<GoogleFitTracker> googleFitProvider) {
    return new StepsSyncManagerFactory(srServiceProvider, userProvider, realmManagerProvider,
        preferencesProvider, googleFitProvider);
  }
}
