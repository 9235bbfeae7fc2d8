/*
 * Supplies LoggedUserProvider by resolving a PreferenceStore and a MainNavigator and passing both
 * to LoggedUserProviderModule.provideLoggedUserProvider.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoggedUserProviderFactory implements Factory<LoggedUserProvider> {
	private final LoggedUserProviderModule module;

	/**
	 * Yields the PreferenceStore, which is the module method's first argument.
	 */
	private final Provider<PreferenceStore> toolsProvider;

	/**
	 * Yields the MainNavigator, which is the module method's second argument.
	 */
	private final Provider<MainNavigator> sessionProvider;

	@Override
	public LoggedUserProvider get() {
		return provideLoggedUserProvider();
	}

	public LoggedUserProviderFactory(LoggedUserProviderModule module, Provider<PreferenceStore> toolsProvider, Provider<MainNavigator> sessionProvider) {
		this.module = module;
		this.toolsProvider = toolsProvider;
		this.sessionProvider = sessionProvider;
	}

	public LoggedUserProvider provideLoggedUserProvider() {
		// Both providers are resolved before the module runs, and the factory holds no instance,
		// so each get() calls the module anew. A null result throws a NullPointerException with
		// this message.
		return Preconditions.checkNotNull(module.provideLoggedUserProvider(toolsProvider.get(), sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static LoggedUserProviderFactory create(LoggedUserProviderModule module, Provider<PreferenceStore> toolsProvider, Provider<MainNavigator> sessionProvider) {
		return new LoggedUserProviderFactory(module, toolsProvider, sessionProvider);
	}
}
