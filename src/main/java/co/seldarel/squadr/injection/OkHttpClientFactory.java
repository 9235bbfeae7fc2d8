/*
 * Supplies the OkHttpClient that NetworkModule builds from a Cache and a LoggedUserProvider. It
 * sits between CacheFactory and RetrofitFactory in this chain.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.models.session.LoggedUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
	private final NetworkModule module;

	private final Provider<Cache> cacheProvider;

	/**
	 * Gives the module the logged-user source when the client is built.
	 */
	private final Provider<LoggedUserProvider> userProvider;

	@Override
	public OkHttpClient get() {
		return provideOkHttpClient();
	}

	public OkHttpClientFactory(NetworkModule module, Provider<Cache> cacheProvider, Provider<LoggedUserProvider> userProvider) {
		this.module = module;
		this.cacheProvider = cacheProvider;
		this.userProvider = userProvider;
	}

	public OkHttpClient provideOkHttpClient() {
		// The Cache and the LoggedUserProvider are resolved on every call, and nothing is stored
		// here. A null client from the module throws a NullPointerException with this message.
		return Preconditions.checkNotNull(module.provideOkHttpClient(cacheProvider.get(), userProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static OkHttpClientFactory create(NetworkModule module, Provider<Cache> cacheProvider, Provider<LoggedUserProvider> userProvider) {
		return new OkHttpClientFactory(module, cacheProvider, userProvider);
	}
}
