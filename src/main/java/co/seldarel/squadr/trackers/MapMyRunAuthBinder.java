package co.seldarel.squadr.trackers;

import co.seldarel.squadr.tools.PreferenceStore;

/**
 * Injects the preference store into a MapMyRun.MapMyRunAuth.
 */
public final class MapMyRunAuthBinder {

  /**
   * Stores the preference store in the target's userProvider field. A null target throws.
   */
  public static void bindSettings(MapMyRun.MapMyRunAuth target, PreferenceStore settings) {
    target.userProvider = settings;
  }
}
