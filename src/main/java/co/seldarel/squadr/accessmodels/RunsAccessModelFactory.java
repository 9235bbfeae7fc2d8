package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.tools.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new RunsAccessModel on each get() from the current router and
 * RealmManager.
 */
public final class RunsAccessModelFactory implements Factory<RunsAccessModel> {
  private final Provider<SRRouter> routerProvider;

  private final Provider<RealmManager> realmProvider;

  public RunsAccessModelFactory(
      Provider<SRRouter> routerProvider,
      Provider<RealmManager> realmProvider) {
    this.routerProvider = routerProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public RunsAccessModel get() {
    return new RunsAccessModel(routerProvider.get(), realmProvider.get());
  }

  /**
   * Static creator that only wraps the two providers.
   */
  public static RunsAccessModelFactory create(
      Provider<SRRouter> routerProvider,
      Provider<RealmManager> realmProvider) {
    return new RunsAccessModelFactory(routerProvider, realmProvider);
  }
}
