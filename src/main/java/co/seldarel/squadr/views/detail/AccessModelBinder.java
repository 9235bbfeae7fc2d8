/*
 * Static setters that inject dependencies into a RunPointsFragment by writing its runsFetcher and
 * analyticsManager fields directly; each call overwrites the field with the given reference, null
 * included.
 */
package co.seldarel.squadr.views.detail;

import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.tools.AnalyticsTracker;

public final class AccessModelBinder {
    public static void setAccessModel(RunPointsFragment target,
            RunsAccessModel source) {
        target.runsFetcher = source;
    }

    public static void setViewHelper(RunPointsFragment target,
            AnalyticsTracker source) {
        target.analyticsManager = source;
    }
}
