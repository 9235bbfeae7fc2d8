/*
 * Dagger factory that builds a new MissionsRepository on each get() call, from a Retrofit and a
 * RealmManager pulled fresh from its two providers. create is a static shortcut to the
 * constructor.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.tools.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BattleResultsRepositoryFactory implements Factory<MissionsRepository> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<RealmManager> realmProvider;

    public BattleResultsRepositoryFactory(Provider<Retrofit> retrofitProvider, Provider<RealmManager> realmProvider) {
        this.retrofitProvider = retrofitProvider;
        this.realmProvider = realmProvider;
    }

    @Override
    public MissionsRepository get() {
        // Each call returns a new instance; nothing is cached.
        return new MissionsRepository(retrofitProvider.get(), realmProvider.get());
    }

    public static BattleResultsRepositoryFactory create(Provider<Retrofit> retrofitProvider, Provider<RealmManager> realmProvider) {
        return new BattleResultsRepositoryFactory(retrofitProvider, realmProvider);
    }
}
