package co.seldarel.squadr.trackers

import android.content.Context
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.accessmodels.RunsAccessModel
import co.seldarel.squadr.di.scope.ActivityScope
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.tools.PreferenceStore
import co.seldarel.squadr.trackers.garmin.GarminTracker
import co.seldarel.squadr.trackers.strava.StravaTracker
import org.joda.time.Duration
import org.joda.time.LocalDateTime
import retrofit2.Retrofit

@ActivityScope
class TrackerManager(appContext: Context, loggedUserProvider: LoggedUserProvider, retrofit: Retrofit, preferences: PreferenceStore, runsFetcher: RunsAccessModel) {
    private val context: Context = appContext
    private var initialized = false
    private val loggedUserProvider: LoggedUserProvider = loggedUserProvider
    @Volatile
    private var importing = false
    private val retrofit: Retrofit = retrofit
    private val preferences: PreferenceStore = preferences
    private val runsFetcher: RunsAccessModel = runsFetcher
    private val trackers: MutableList<Tracker> = ArrayList()
    private var delay: Int? = null

    private fun addTracker(tracker: Tracker) {
        trackers.add(tracker)
    }

    /**
     * Runs only once. Later calls are ignored, even with a different context.
     */
    fun attachActivity(context: Context) {
        if (!initialized) {
            initialized = true
            delay = context.resources.getInteger(R.integer.delay_importation_trackers)

            addTracker(GarminTracker.getInstance())
            addTracker(Runkeeper.getInstance())
            addTracker(StravaTracker.getInstance())
            addTracker(MapMyRun.getInstance())
            addTracker(EndomondoRuntasticTracker.getRuntastic())
            addTracker(EndomondoRuntasticTracker.getEndomondo())


            for (tracker in trackers) {
                // Endomondo and Runtastic are registered but not initialised here. They still take
                // part in syncForUser, release and reset.
                if (tracker.trackerName != TrackerItem.Endomondo.apiName && tracker.trackerName != TrackerItem.Runtastic.apiName) {
                    if (tracker.isEnabled() && Tracker.hasToken(preferences, tracker.trackerName))
                        tracker.init(loggedUserProvider, this.retrofit, this.preferences, context, runsFetcher)
                }
            }
        }
    }

    fun syncForUser(runner: User?) {
        // Returns at once while the flag from a running import is set. Otherwise work moves to a
        // background thread.
        synchronized(this) {
            if (importing) {
                return
            }
            importing = true
        }
        Thread(Runnable {
            var localDate = LocalDateTime()

            importing = true
            // On the first run the current time is stored, so the duration is zero and the first
            // import waits one full delay.
            if (preferences.getString("tracker_import_date") == "") {
                preferences.putString("tracker_import_date", localDate.toString())
            }
            val lastCheck = LocalDateTime.parse(preferences.getString("tracker_import_date"))

            val delay = Duration(lastCheck.toDateTime(), localDate.toDateTime())
            // Import only when more minutes than the configured delay have passed since the last import
            val importDelay = this.delay
            // If attachActivity was never called, delay is null and the trackers list is empty, so nothing
            // is imported. Example: with a delay of 30, a last import at 10:00 and now at 10:45,
            // 45 > 30 triggers an import. At exactly 10:30 it does not.
            if (importDelay != null && delay.standardMinutes > importDelay) {
                // The date is saved before any tracker runs, so a failed import still waits a full
                // delay before the next attempt.
                preferences.putString("tracker_import_date", localDate.toString())
                for (tracker in trackers) {
                    if (tracker.isEnabled() && Tracker.hasToken(preferences, tracker.trackerName)) {
                        tracker.importRuns(runner, context)
                    }
                }
            }
            importing = false
        }).start()
    }

    /** Drops each tracker's references (activity destroyed). */
    fun release() {
        for (tracker in trackers) {
            tracker.reset()
        }
    }

    /** Disconnects every tracker, clearing its token (logout). */
    fun reset() {
        for (tracker in trackers) {
            tracker.disconnect()
        }
    }
}
