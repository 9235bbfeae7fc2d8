/*
 * Static setter that fills ConnectAppFragment's @Inject tracker field with the given
 * AnalyticsTracker.
 */
package co.seldarel.squadr.fragments.connect;

import co.seldarel.squadr.tools.AnalyticsTracker;

public final class ConnectAppFragmentInjector {

  public static void injectTracker(ConnectAppFragment target, AnalyticsTracker tracker) {
    target.tracker = (tracker);
  }
}
