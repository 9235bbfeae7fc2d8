/*
 * Static setters that fill TrackerListFragment's @Inject fields. They must run before
 * onCreateView, which reads userProvider for the activity filter and passes googleFitTracker and
 * settings to the adapter.
 */
package co.seldarel.squadr.fragments.connect;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.trackers.GoogleFitTracker;

public final class TrackerListFragmentInjector {

  public static void injectUserProvider(TrackerListFragment target, LoggedUserProvider userProvider) {
    target.userProvider = (userProvider);
  }

  public static void injectSettings(TrackerListFragment target, PreferenceStore settings) {
    target.settings = (settings);
  }

  public static void injectGoogleFitTracker(TrackerListFragment target, GoogleFitTracker googleFitTracker) {
    target.googleFitTracker = (googleFitTracker);
  }
}
