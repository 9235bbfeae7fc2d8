/*
 * Supplies SRService from a Retrofit instance through NetworkModule.provideSRService. It draws on
 * the same Retrofit provider type as SRRouterFactory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.accessmodels.SRService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SRServiceFactory implements Factory<SRService> {
	private final NetworkModule module;

	private final Provider<Retrofit> retrofitProvider;

	@Override
	public SRService get() {
		return provideSRService();
	}

	public SRServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}

	public SRService provideSRService() {
		// Each call resolves Retrofit again and asks the module again, with no caching in this
		// class. A null result throws a NullPointerException.
		return Preconditions.checkNotNull(module.provideSRService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SRServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
		return new SRServiceFactory(module, retrofitProvider);
	}
}
