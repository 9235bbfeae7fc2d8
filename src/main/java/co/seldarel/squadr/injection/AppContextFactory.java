/*
 * Supplies the application Context to the dependency graph. It takes the GlobalApplication from
 * its provider and hands it to AppModule.provideContext.
 */
package co.seldarel.squadr.injection;

import android.content.Context;

import co.seldarel.squadr.GlobalApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppContextFactory implements Factory<Context> {
	private final AppModule module;

	private final Provider<GlobalApplication> applicationProvider;

	@Override
	public Context get() {
		return provideContext();
	}

	public AppContextFactory(AppModule module, Provider<GlobalApplication> applicationProvider) {
		this.module = module;
		this.applicationProvider = applicationProvider;
	}

	public Context provideContext() {
		// The factory holds no instance, so every call goes back to the module. If the module
		// returns null, checkNotNull throws a NullPointerException with this message.
		return Preconditions.checkNotNull(module.provideContext(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static AppContextFactory create(AppModule module, Provider<GlobalApplication> applicationProvider) {
		return new AppContextFactory(module, applicationProvider);
	}
}
