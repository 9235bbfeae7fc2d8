package co.seldarel.squadr.trackers.strava;

import co.seldarel.squadr.tools.PreferenceStore;

/**
 * Assigns the injected fields of {@link StravaAuth}.
 */
public final class StravaAuthSetters {
	/**
	 * Must run before StravaAuth.onCreate, which reads preferences.
	 */
	public static void setPreferences(StravaAuth activity, PreferenceStore preferences) {
		activity.preferences = preferences;
	}
}
