package co.seldarel.squadr.trackers;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;

import dagger.android.support.DaggerAppCompatActivity;

/**
 * Fitbit: only the login screen that DaggerAppComponent and FitBitAuthInjector fill. No
 * TrackerItem lists Fitbit, so nothing opens it (see the README).
 */
public class FitBit {
	public static class FitBitAuth extends DaggerAppCompatActivity {
		// Both written by FitBitAuthInjector
		LoggedUserProvider userProvider;
		PreferenceStore tokenStore;
	}
}
