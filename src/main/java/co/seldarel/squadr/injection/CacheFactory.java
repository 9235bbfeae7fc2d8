/*
 * Supplies the OkHttp Cache by resolving a Context and passing it to NetworkModule.provideCache. A
 * null result fails at once with a NullPointerException.
 */
package co.seldarel.squadr.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class CacheFactory implements Factory<Cache> {
	private final NetworkModule module;

	private final Provider<Context> contextProvider;

	@Override
	public Cache get() {
		return provideCache();
	}

	public CacheFactory(NetworkModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	public Cache provideCache() {
		// Nothing is stored, so each call resolves the Context again and asks the module for a
		// Cache again.
		return Preconditions.checkNotNull(module.provideCache(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static CacheFactory create(NetworkModule module, Provider<Context> contextProvider) {
		return new CacheFactory(module, contextProvider);
	}
}
