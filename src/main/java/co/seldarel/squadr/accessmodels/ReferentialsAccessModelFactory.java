/*
 * Produces SponsorRankingsRepository instances, built from a Retrofit and a RealmManager taken
 * from their providers on each get, so each get returns a new repository. create is a static
 * shorthand for the constructor.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.tools.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ReferentialsAccessModelFactory implements Factory<SponsorRankingsRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RealmManager> realmProvider;

  public ReferentialsAccessModelFactory(
      Provider<Retrofit> retrofitProvider,
      Provider<RealmManager> realmProvider) {
    this.retrofitProvider = retrofitProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public SponsorRankingsRepository get() {
    // Dependencies are taken from the providers at call time, not held as instances.
    return new SponsorRankingsRepository(retrofitProvider.get(), realmProvider.get());
  }

  public static ReferentialsAccessModelFactory create(
      Provider<Retrofit> retrofitProvider,
      Provider<RealmManager> realmProvider) {
    return new ReferentialsAccessModelFactory(retrofitProvider, realmProvider);
  }
}
