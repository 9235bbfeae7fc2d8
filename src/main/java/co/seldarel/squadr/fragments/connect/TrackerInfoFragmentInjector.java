/*
 * Static setters that fill each @Inject field of TrackerInfoFragment with a given instance. They
 * must run before onCreateView, because bindView reads tracker right away.
 */
package co.seldarel.squadr.fragments.connect;

import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.trackers.GoogleFitTracker;

import retrofit2.Retrofit;

public final class TrackerInfoFragmentInjector {

  public static void injectUserProvider(TrackerInfoFragment target, LoggedUserProvider userProvider) {
    target.userProvider = (userProvider);
  }

  /**
   * Retrofit is used only when connect passes it to Tracker.init for items other than GoogleFit.
   */
  public static void injectRetrofit(TrackerInfoFragment target, Retrofit retrofit) {
    target.retrofit = (retrofit);
  }

  public static void injectSettings(TrackerInfoFragment target, PreferenceStore settings) {
    target.settings = (settings);
  }

  public static void injectTracker(TrackerInfoFragment target, AnalyticsTracker tracker) {
    target.tracker = (tracker);
  }

  /**
   * The access model is passed to Tracker.init together with userProvider and settings.
   */
  public static void injectAccessModel(TrackerInfoFragment target, RunsAccessModel accessModel) {
    target.accessModel = (accessModel);
  }

  /**
   * The GoogleFit branch of connect and connectionCheck's isConnected test both read this
   * instance.
   */
  public static void injectGoogleFitTracker(TrackerInfoFragment target, GoogleFitTracker googleFitTracker) {
    target.googleFitTracker = (googleFitTracker);
  }
}
