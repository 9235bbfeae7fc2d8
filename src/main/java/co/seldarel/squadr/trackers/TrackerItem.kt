/*
 * Maps each selectable tracking service to a display label, a drawable icon and the Tracker
 * singleton that handles it; GoogleFit and None carry no Tracker. The companion's isConnected
 * decides per entry: GoogleFit asks the separate GoogleFitTracker, None is never connected, and
 * every other entry needs a Tracker that is enabled and has a token stored under its trackerName.
 */
package co.seldarel.squadr.trackers

import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.tools.PreferenceStore
import co.seldarel.squadr.trackers.garmin.GarminTracker
import co.seldarel.squadr.trackers.strava.StravaTracker

/**
 * Each entry's Tracker instance is fetched once, when the enum class is first loaded.
 */
enum class TrackerItem(val label: String, val icon: Int?, val tracker: Tracker?) {
    GoogleFit("Google Fit", R.drawable.googlefit, null),
    Garmin("Garmin", R.drawable.sr_garmin, GarminTracker.getInstance()),
    RunKeeper("RunKeeper", R.drawable.rk, Runkeeper.getInstance()),
    Strava("Strava", R.drawable.strava, StravaTracker.getInstance()),
    MapMyRun("MapMyRun", R.drawable.sr_mapmyrun, co.seldarel.squadr.trackers.MapMyRun.getInstance()),
    Endomondo("Endomondo", R.drawable.sr_endomondo, EndomondoRuntasticTracker.getEndomondo()),
    Runtastic("Runtastic", R.drawable.sr_runtastic, EndomondoRuntasticTracker.getRuntastic()),
    None("?", R.drawable.sr_circle_mask, null);

    /** Lower-case name used as the API name and token key (Endomondo, Runtastic). */
    val apiName: String get() = label.lowercase()

    companion object connection {
        fun isConnected(googleFitTracker: GoogleFitTracker, preferenceStore: PreferenceStore?, trackerItem: TrackerItem): Boolean {
            return when (trackerItem) {
                GoogleFit -> googleFitTracker.isEnabled() && googleFitTracker.isConnected()
                None -> false
                else -> {
                    // Reading the property into a local val lets the null check smart-cast it for
                    // the two calls that follow.
                    val tracker = trackerItem.tracker
                    tracker != null && tracker.isEnabled() && Tracker.hasToken(preferenceStore, tracker.trackerName)
                }
            }
        }
    }
}
