/*
 * Supplies a SessionInitializer by calling NavigationModule.provideTools with values from four
 * providers. get delegates to provide, which on every call takes a fresh value from each provider,
 * in the order splashscreen, logged user, router and preference store, and rejects a null result.
 * create is a static shorthand for the constructor.
 */
package co.seldarel.squadr.di.module;

import co.seldarel.squadr.Splashscreen;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.login.SessionInitializer;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ToolsFactory implements Factory<SessionInitializer> {
    private final NavigationModule module;

    private final Provider<Splashscreen> splashscreenProvider;

    private final Provider<LoggedUserProvider> loggedUserProvider;

    private final Provider<SRRouter> routerProvider;

    private final Provider<PreferenceStore> toolsProvider;

    public ToolsFactory(NavigationModule module, Provider<Splashscreen> splashscreenProvider, Provider<LoggedUserProvider> loggedUserProvider, Provider<SRRouter> routerProvider, Provider<PreferenceStore> toolsProvider) {

        this.module = module;
        this.splashscreenProvider = splashscreenProvider;
        this.loggedUserProvider = loggedUserProvider;
        this.routerProvider = routerProvider;
        this.toolsProvider = toolsProvider;
    }

    /**
     * Each call reaches provideTools again; this factory keeps no instance between calls.
     */
    @Override
    public SessionInitializer get() {
        return provide();
    }

    public SessionInitializer provide() {
        // Throws a NullPointerException carrying the given message if provideTools returns null.
        return Preconditions.checkNotNull(
                module.provideTools(splashscreenProvider.get(), loggedUserProvider.get(), routerProvider.get(), toolsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ToolsFactory create(NavigationModule module, Provider<Splashscreen> splashscreenProvider, Provider<LoggedUserProvider> loggedUserProvider, Provider<SRRouter> routerProvider, Provider<PreferenceStore> toolsProvider) {
        return new ToolsFactory(module, splashscreenProvider, loggedUserProvider, routerProvider, toolsProvider);
    }

}
