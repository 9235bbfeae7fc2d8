/*
 * Writes the preference store and the Google Fit tracker into a ChangeAppPopupFragment's
 * package-private fields, which changeApp uses when leaving Garmin or Google Fit.
 */
package co.seldarel.squadr.fragments.dialogs;

import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.trackers.GoogleFitTracker;

public final class ChangeAppPopupFragmentInjector {
  public static void injectPrefs(ChangeAppPopupFragment changeAppPopupFragment,
      PreferenceStore prefs) {
    changeAppPopupFragment.prefs = prefs;
  }

  public static void injectGoogleFitTracker(ChangeAppPopupFragment changeAppPopupFragment,
      GoogleFitTracker googleFitTracker) {
    changeAppPopupFragment.googleFitTracker = googleFitTracker;
  }
}
