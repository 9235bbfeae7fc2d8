/*
 * Static setters fill GarminAuth's package-private collaborators from outside the class; they must
 * have run before GarminAuth.onCreate reads them, right after super.onCreate.
 */
package co.seldarel.squadr.trackers.garmin;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;

import retrofit2.Retrofit;

/**
 * Assigns the injected fields of {@link GarminAuth}.
 */
public final class GarminAuthSetters {
	public static void setUserProvider(GarminAuth activity, LoggedUserProvider userProvider) {
		activity.userProvider = userProvider;
	}

	public static void setRetrofit(GarminAuth activity, Retrofit retrofit) {
		activity.retrofit = retrofit;
	}

	public static void setPreferences(GarminAuth activity, PreferenceStore preferences) {
		activity.preferences = preferences;
	}
}
