/*
 * Supplies PreferenceStore by resolving a Context and passing it to
 * PreferencesModule.providePreferenceStore. LoggedUserProviderFactory takes this store as an
 * input.
 */
package co.seldarel.squadr.injection;

import android.content.Context;

import co.seldarel.squadr.tools.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ToolsFactory implements Factory<PreferenceStore> {
	private final PreferencesModule module;

	private final Provider<Context> contextProvider;

	@Override
	public PreferenceStore get() {
		return providePreferenceStore();
	}

	public ToolsFactory(PreferencesModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	public PreferenceStore providePreferenceStore() {
		// Nothing is cached here, so each call resolves the Context and runs the module method
		// again. A null store throws a NullPointerException with this message.
		return Preconditions.checkNotNull(module.providePreferenceStore(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static ToolsFactory create(PreferencesModule module, Provider<Context> contextProvider) {
		return new ToolsFactory(module, contextProvider);
	}
}
