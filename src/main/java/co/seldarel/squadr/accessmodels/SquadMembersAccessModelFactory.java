/*
 * Builds a SquadMembersAccessModel from Retrofit and RealmManager providers, resolving both on
 * every get, so each get yields a new model with its own subjects and subscriptions. create is a
 * static shorthand for the constructor.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.tools.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SquadMembersAccessModelFactory implements Factory<SquadMembersAccessModel> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RealmManager> realmProvider;

  public SquadMembersAccessModelFactory(
      Provider<Retrofit> retrofitProvider,
      Provider<RealmManager> realmProvider) {
    this.retrofitProvider = retrofitProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public SquadMembersAccessModel get() {
    return new SquadMembersAccessModel(retrofitProvider.get(), realmProvider.get());
  }

  public static SquadMembersAccessModelFactory create(
      Provider<Retrofit> retrofitProvider,
      Provider<RealmManager> realmProvider) {
    return new SquadMembersAccessModelFactory(retrofitProvider, realmProvider);
  }
}
