/*
 * Supplies SRRouter by passing a Retrofit instance from its provider to
 * NetworkModule.provideSRRouter, at the end of the Context, Cache, OkHttpClient, Retrofit chain.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.accessmodels.SRRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SRRouterFactory implements Factory<SRRouter> {
	private final NetworkModule module;

	private final Provider<Retrofit> retrofitProvider;

	@Override
	public SRRouter get() {
		return provideSRRouter();
	}

	public SRRouterFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}

	public SRRouter provideSRRouter() {
		// No instance is kept, so every call resolves Retrofit and runs the module method again. A
		// null router throws a NullPointerException with this message.
		return Preconditions.checkNotNull(module.provideSRRouter(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SRRouterFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
		return new SRRouterFactory(module, retrofitProvider);
	}
}
