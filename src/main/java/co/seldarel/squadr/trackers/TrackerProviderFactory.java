/*
 * A Dagger factory that builds a new TrackerManager each time get or create is called, taking a
 * fresh value from each of its five providers on every call. The static create only wraps the
 * providers, while the instance create does the building.
 */
package co.seldarel.squadr.trackers;

import android.content.Context;

import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TrackerProviderFactory implements Factory {
	private final Provider<Context> contextProvider;
	private final Provider<LoggedUserProvider> userProvider;
	private final Provider<Retrofit> retrofitProvider;
	private final Provider<PreferenceStore> settingsProvider;
	private final Provider<RunsAccessModel> repositoryProvider;

	/**
	 * Factory is implemented raw here, so get returns Object; it delegates to create.
	 */
	@Override public Object get() {
		return create();
	}

	public TrackerProviderFactory(Provider<Context> contextProvider, Provider<LoggedUserProvider> userProvider, Provider<Retrofit> retrofitProvider, Provider<PreferenceStore> settingsProvider, Provider<RunsAccessModel> repositoryProvider) {
		this.contextProvider = contextProvider;
		this.userProvider = userProvider;
		this.retrofitProvider = retrofitProvider;
		this.settingsProvider = settingsProvider;
		this.repositoryProvider = repositoryProvider;
	}

	public TrackerManager create() {
		// The arguments must follow TrackerManager's constructor order: context, user provider,
		// Retrofit, settings, then repository.
		return new TrackerManager(contextProvider.get(), userProvider.get(), retrofitProvider.get(), settingsProvider.get(), repositoryProvider.get());
	}

	public static TrackerProviderFactory create(Provider<Context> contextProvider, Provider<LoggedUserProvider> userProvider, Provider<Retrofit> retrofitProvider, Provider<PreferenceStore> settingsProvider, Provider<RunsAccessModel> repositoryProvider) {
		return new TrackerProviderFactory(contextProvider, userProvider, retrofitProvider, settingsProvider, repositoryProvider);
	}
}
