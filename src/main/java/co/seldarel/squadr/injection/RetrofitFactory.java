/*
 * Supplies Retrofit by passing an OkHttpClient from the client provider to
 * NetworkModule.provideRetrofit. SRRouterFactory and SRServiceFactory build on its output.
 */
package co.seldarel.squadr.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
	private final NetworkModule module;

	private final Provider<OkHttpClient> clientProvider;

	@Override
	public Retrofit get() {
		return provideRetrofit();
	}

	public RetrofitFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
		this.module = module;
		this.clientProvider = clientProvider;
	}

	public Retrofit provideRetrofit() {
		// Each call resolves the client and asks the module again. A null result throws a
		// NullPointerException with this message.
		return Preconditions.checkNotNull(module.provideRetrofit(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static RetrofitFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
		return new RetrofitFactory(module, clientProvider);
	}
}
