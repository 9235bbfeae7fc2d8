package co.seldarel.squadr.injection;

import android.content.Context;

import co.seldarel.squadr.tools.PreferenceStore;

/**
 * Provides the one PreferenceStore of the application.
 */
public class PreferencesModule {
	public PreferenceStore providePreferenceStore(Context context) {
		return new PreferenceStore(context);
	}
}
