/*
 * Static setters that fill each @Inject field of RunSyncFragment with a given instance, one setter
 * per dependency. They must run before the view is created and its buttons used, because bindData,
 * sync and disconnect read these fields.
 */
package co.seldarel.squadr.fragments.connect;

import android.content.Context;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.trackers.GoogleFitTracker;

public final class RunSyncFragmentInjector {

  public static void injectContext(RunSyncFragment target, Context context) {
    target.context = (context);
  }

  public static void injectUserProvider(RunSyncFragment target, LoggedUserProvider userProvider) {
    target.userProvider = (userProvider);
  }

  public static void injectTracker(RunSyncFragment target, AnalyticsTracker tracker) {
    target.tracker = (tracker);
  }

  public static void injectGoogleFitTracker(RunSyncFragment target, GoogleFitTracker googleFitTracker) {
    target.googleFitTracker = (googleFitTracker);
  }

  /**
   * disconnect and sync read this store for saved tokens and for the "google_fit_enabled" flag.
   */
  public static void injectSettings(RunSyncFragment target, PreferenceStore settings) {
    target.settings = (settings);
  }
}
