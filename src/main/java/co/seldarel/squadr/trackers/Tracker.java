/*
 * Base type for each fitness-service connector. Its static helpers keep a service's token in the
 * PreferenceStore under the key trackerName + "_token", for example "runkeeper_token". Subclasses
 * implement connecting, importing, naming, disconnecting and resetting.
 */
package co.seldarel.squadr.trackers;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.fragments.connect.RunSyncFragment;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;

import retrofit2.Retrofit;

public abstract class Tracker {
	public static String getToken(PreferenceStore settings, String trackerName) {
		// Returns null when no token was ever saved, and an empty string after clearToken.
		return settings.getStringOrDefault(trackerName + "_token", null);
	}

	public static boolean hasToken(PreferenceStore settings, String trackerName) {
		String token = settings.getString(trackerName + "_token");
		// Both null and empty count as no token, so a cleared token reads as absent.
		return token != null && !TextUtils.isEmpty(token);
	}

	public static void saveToken(PreferenceStore settings, String trackerName, String token) {
		settings.putString(trackerName + "_token", token);
	}

	public static void clearToken(PreferenceStore settings, String trackerName) {
		// Clearing writes an empty string rather than removing the key.
		settings.putString(trackerName + "_token", "");
	}

	abstract public void init(LoggedUserProvider userProvider, Retrofit retrofit, PreferenceStore settings, Context context, RunsAccessModel userRepository);

	abstract public void importRuns(User user, Context context);

	abstract public void importRunsWithView(User user, Context context, RunSyncFragment.SyncCompleteListener callback, ImageView bitmap);

	abstract public boolean isEnabled();

	abstract public String getTrackerName();

	abstract public void disconnect();

	abstract public void reset();

}
