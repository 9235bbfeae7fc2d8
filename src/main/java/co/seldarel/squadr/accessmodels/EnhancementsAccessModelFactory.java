/*
 * Builds an EnhancementsAccessModel from a Retrofit provider and a RealmManager provider, asking
 * both providers on every get call, so every get constructs a new model. create is a static
 * shorthand for the constructor.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.tools.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EnhancementsAccessModelFactory implements Factory<EnhancementsAccessModel> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RealmManager> realmProvider;

  public EnhancementsAccessModelFactory(
      Provider<Retrofit> retrofitProvider,
      Provider<RealmManager> realmProvider) {
    this.retrofitProvider = retrofitProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public EnhancementsAccessModel get() {
    // The providers are asked at get time, not in the constructor, so the dependencies are
    // resolved only when a model is needed.
    return new EnhancementsAccessModel(retrofitProvider.get(), realmProvider.get());
  }

  public static EnhancementsAccessModelFactory create(
      Provider<Retrofit> retrofitProvider,
      Provider<RealmManager> realmProvider) {
    return new EnhancementsAccessModelFactory(retrofitProvider, realmProvider);
  }
}
