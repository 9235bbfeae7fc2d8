package co.seldarel.squadr.injection;

import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;

/**
 * Provides the LoggedUserProvider, which persists the user and the session token in the
 * preferences and opens the login screens through the navigator.
 */
public class LoggedUserProviderModule {
	public LoggedUserProvider provideLoggedUserProvider(PreferenceStore preferences, MainNavigator navigator) {
		return new LoggedUserProvider(preferences, navigator);
	}
}
