/*
 * Tracks one running activity as an in-memory Run (currentRun) mirrored by a RealmRun row flagged
 * currentSession, and drives it from start to upload. startNewSession creates that row. startRun
 * fetches a server run id once more than three partial points are stored. pauseRun, resumeRun and
 * resume turn off or on a self-rescheduling 4-second save done by persistProgress. addDistance and
 * updateDuration change only the memory copy, and persistProgress and pauseRun copy those totals
 * into Realm. endRun first tries startRun so that a run with no id can still be finished; it then
 * uploads through uploadRun, which deletes the session and its partial points on success.
 */
package co.seldarel.squadr.tools.runningSession;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.models.combined.RunResponse;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.run.RunLocation;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.realmmodels.run.RealmRun;
import co.seldarel.squadr.tools.AppUtils;
import co.seldarel.squadr.tools.ConnectivityUtils;
import co.seldarel.squadr.tools.RealmManager;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RunSessionManager {

    /**
     * Results of startRun. onAlreadyRunning means currentRun already holds a non-empty run_id, so
     * no request was made.
     */
    public interface RunStartCallback {
        void onFailure();
        void onStarted(Run response);
        void onAlreadyRunning();
    }

    public interface RunEndCallback {
        void onFailure();
        void onSuccess(RunResponse response);
    }

    private LoggedUserProvider userProvider;
    private RealmManager realmProvider;
    private SRService runService;
    private PartialLocationStore partialStore;

    /**
     * The live totals of the run. duration and distance change here first, and reach Realm only
     * through persistProgress or pauseRun.
     */
    private Run currentRun;
    private boolean running;

    /**
     * Posts periodicUpdater on its queue. periodicActive is set by the runnable itself when it
     * executes, not when it is posted.
     */
    private Handler handler = new Handler();
    private boolean periodicActive = false;
    private Runnable periodicUpdater;

    public RunSessionManager(LoggedUserProvider userProvider, SRService runService, RealmManager realmProvider, PartialLocationStore partialStore) {
        this.userProvider = userProvider;
        this.runService = runService;
        this.partialStore = partialStore;
        this.realmProvider = realmProvider;
        currentRun = null;
        running = false;

        // Saves the current progress every 4 seconds until stopped
        periodicUpdater = () -> {
            periodicActive = true;
            persistProgress();
            // Each execution schedules the next one 4000 ms later, so saving continues until
            // stopPeriodicUpdates removes the pending post.
            handler.postDelayed(periodicUpdater, 4000);
        };
    }

    /**
     * Returns true at once when a run is already in memory, without re-reading Realm. Otherwise it
     * loads the row flagged currentSession, and returns false when there is none or the read
     * fails.
     */
    public boolean loadExistingSession() {
        Realm realm = null;
        if (currentRun != null) {
            return true;
        }

        try {
            realm = realmProvider.getSessionRealm();

            final RealmRun session = realm.where(RealmRun.class)
                    .equalTo("currentSession", true)
                    .findFirst();

            if (session != null) {
                currentRun = RealmRun.transformToRun(session);
                return true;
            }
        } catch (Exception e) {
            timber.log.Timber.e(e, "checkExistentSession");
        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }

        return false;
    }

    public String getRunId() {
        return currentRun != null ? currentRun.run_id : null;
    }

    void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }

    public Run getCurrentRun() {
        if (currentRun == null) {
            // The lazy load may find no session, so callers can still get null.
            loadExistingSession();
        }
        return currentRun;
    }

    public void createRunIfAbsent() {
        // The new Run has no Realm row behind it. persistProgress and pauseRun only write when
        // startNewSession created a currentSession row.
        if (currentRun == null) {
            currentRun = new Run();
        }
    }

    public void resume() {
        // Only restarts periodic saving; unlike resumeRun it leaves the running flag unchanged.
        startPeriodicUpdates();
    }

    public void pauseRun(long pauseTimestamp, long duration) {
        // loadExistingSession returns true whenever currentRun is set, so this returns only when
        // no run is in memory.
        if (currentRun == null || !loadExistingSession()) {
            return;
        }

        running = false;
        // Saving stops before the pause totals are written, so a later periodic save does not
        // follow this write.
        stopPeriodicUpdates();

        if (currentRun != null) {
            Realm realm = null;
            try {
                realm = realmProvider.getSessionRealm();

                realm.executeTransaction(r -> {
                    final RealmRun currentSession = r.where(RealmRun.class)
                            .equalTo("currentSession", true)
                            .findFirst();

                    if (currentSession != null) {
                        Date pauseDate = new DateTime(pauseTimestamp).toDate();
                        double pauseDistance = currentRun.distance;

                        currentSession.setDuration((int) duration);
                        currentSession.setDistance(pauseDistance);

                        // Speed is distance over the pause duration. For example, 1200 over 600
                        // gives 2.0, and a zero duration stores 0. The in-memory copy is kept
                        // equal to the stored one.
                        if (Float.compare(duration, 0) != 0 && !Float.isNaN(duration)) {
                            currentSession.setSpeed(pauseDistance / duration);
                            currentRun.speed = pauseDistance / duration;
                        } else {
                            currentSession.setSpeed(0);
                            currentRun.speed = 0;
                        }

                        // end_time takes the pause moment and is overwritten by each later pause.
                        currentSession.setEnd_time(pauseDate);
                        currentRun.end_time = pauseDate;
                    } else {
                        timber.log.Timber.e(new Exception("Running session is null"), "pauseRun");
                    }
                });
            } catch (Exception e) {
                timber.log.Timber.e(e, "pauseRun");
            } finally {
                if (realm != null && !realm.isClosed()) {
                    realm.close();
                }
            }
        }
    }

    /**
     * Periodic saving starts again, so the stored session stays current while the run goes on.
     */
    public void resumeRun() {
        startPeriodicUpdates();
        running = true;
    }

    public void endRun(Context context, final RunLocation location, final RunEndCallback callback, final String activity_type) {
        if (currentRun == null) {
            return;
        }

        // Saving stops before the end sequence, so no periodic write lands on the session while it
        // is being closed.
        stopPeriodicUpdates();
        running = false;
        startRun(context, new RunStartCallback() {
            @Override
            public void onStarted(Run response) {
                // sendPartials runs asynchronously, and finishRun does not wait for it before
                // uploading the final run.
                partialStore.sendPartials(context, currentRun.run_id, activity_type);
                finishRun(location, callback, activity_type);
            }

            @Override
            public void onFailure() {
                // No server id could be obtained. The session is marked stopped, so
                // persistProgress skips it from now on, but it stays in Realm with its totals.
                Realm realm = null;
                try {
                    realm = realmProvider.getSessionRealm();
                    realm.executeTransaction(r -> {
                        final RealmRun currentSession = r.where(RealmRun.class)
                                .equalTo("currentSession", true)
                                .findFirst();

                        if (currentSession != null) {
                            currentSession.setStopped(true);
                        } else {
                            timber.log.Timber.e(new Exception("Running session is null"), "endRun");
                        }
                    });
                } catch (Exception e) {
                    timber.log.Timber.e(e, "endRun");
                } finally {
                    if (realm != null && !realm.isClosed()) {
                        realm.close();
                    }
                }

                if (callback != null) callback.onFailure();
            }

            @Override
            public void onAlreadyRunning() {
                // The id already exists, so the run is finished directly and no partial flush
                // happens on this path.
                finishRun(location, callback, activity_type);
            }
        }, activity_type);
    }

    /**
     * Builds the final Run from the in-memory totals. The path holds only the given end location,
     * tagged "end", and end_time is the current time rather than the pause time. Speed is distance
     * over duration, for example 3000 over 1500 gives 2.0, and zero when duration is 0.
     */
    private void finishRun(final RunLocation location, final RunEndCallback callback, final String activity_type) {
        final Run run = new Run();
        final double speed = Float.compare(currentRun.duration, 0) != 0 ? (currentRun.distance / currentRun.duration) : 0;
        final Integer diskSizeEnd = AppUtils.Companion.getUsedStorageMb();
        final ArrayList<RunLocation> path = new ArrayList<>();
        if (location != null) {
            location.pathType = "end";
            path.add(location);
        }

        run.run_id = currentRun.run_id;
        run.user_id = currentRun.user_id;
        run.duration = currentRun.duration;
        run.distance = currentRun.distance;
        run.path = path;
        run.speed = speed;
        run.start_time = currentRun.start_time;
        run.end_time = new DateTime().toDate();
        run.activity_type = activity_type;
        run.diskSizeStart = currentRun.diskSizeStart;
        run.diskSizeEnd = diskSizeEnd;

        uploadRun(run, callback);
    }

    /**
     * Accumulates into memory only; the value reaches Realm at the next periodic or pause save.
     */
    public void addDistance(float distance) {
        if (currentRun != null) {
            currentRun.distance += distance;
        } else {
            timber.log.Timber.e(new Exception("Run is null"), "addDistance");
        }
    }

    /**
     * The elapsed time replaces the previous duration rather than adding to it, and is cast to
     * int.
     */
    public void updateDuration(long timestamp) {
        if (currentRun != null) {
            currentRun.duration = (int) timestamp;
        } else {
            timber.log.Timber.e(new Exception("Run is null"), "updateDuration");
        }
    }

    /**
     * Copies the in-memory duration and distance into the session row in a background transaction,
     * skipping a session already marked stopped. The lambda reads currentRun when the transaction
     * executes, not when it is queued.
     */
    public void persistProgress() {
        if (currentRun != null) {
            final Realm realm = realmProvider.getSessionRealm();
            if (realm != null) {
                realm.executeTransactionAsync(
                        r -> {
                            final RealmRun currentSession = r.where(RealmRun.class)
                                    .equalTo("currentSession", true)
                                    .findFirst();

                            if (currentSession != null && !currentSession.isStopped()) {
                                final int duration = currentRun.duration;
                                final double distance = currentRun.distance;

                                currentSession.setDuration(duration);
                                currentSession.setDistance(distance);

                                if (Float.compare(duration, 0) != 0 && !Float.isNaN(duration)) {
                                    currentSession.setSpeed(distance / duration);
                                    currentRun.speed = distance / duration;
                                } else {
                                    currentSession.setSpeed(0);
                                    currentRun.speed = 0;
                                }
                            }
                        },
                        () -> realm.close(),
                        error -> {
                            realm.close();
                            timber.log.Timber.e(error, "updateDatas");
                        });
            }
        }
    }

    public void startNewSession(String user_id, long start_time) {
        Realm realm = null;
        try {
            realm = realmProvider.getSessionRealm();
            realm.executeTransaction(r -> {
                // The primary key is always "0", so only one session row can exist. When one is
                // already there, createObject throws and the catch reloads that existing session
                // instead.
                RealmRun realmRun = r.createObject(RealmRun.class, "0");
                realmRun.setUser_id(user_id);
                // The empty run_id is what makes startRun request an id from the server later.
                realmRun.setRun_id("");
                realmRun.setStart_time(new DateTime(start_time).toDate());
                realmRun.setStopped(false);
                realmRun.setCurrentSession(true);

                // currentRun is copied from the managed object inside the transaction, while the
                // object is still valid.
                currentRun = RealmRun.transformToRun(realmRun);
            });
        } catch (Exception e) {
            timber.log.Timber.e(e, "startWithoutId");
            loadExistingSession();
        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }
    }

    /**
     * Marks the stored session stopped before uploading, so periodic saves no longer change it.
     * Only a response that contains a run deletes the session and clears the partial points. On
     * any failure the stopped session stays in Realm.
     */
    public void uploadRun(Run run, final RunEndCallback callback) {
        Realm realm = null;
        try {
            realm = realmProvider.getSessionRealm();
            realm.executeTransaction((r) -> {
                RealmRun currentSession = r.where(RealmRun.class)
                        .equalTo("currentSession", true)
                        .findFirst();

                if (currentSession != null) {
                    currentSession.setStopped(true);
                } else {
                    timber.log.Timber.e(new Exception("running session is null"), "sendEndRun");
                }
            });
        } catch (Exception e) {
            timber.log.Timber.e(e, "sendEndRun1");
        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }

        runService.sendRun(run)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (response != null && response.getRun() != null) {
                        deleteCurrentSession();
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    } else if (callback != null) {
                        callback.onFailure();
                    }
                }, (error) -> {
                    timber.log.Timber.e(error, "sendEndRun3");
                    if (callback != null) {
                        callback.onFailure();
                    }
                });
    }

    // Requests a server run id for the current session when it has none yet
    public void startRun(final Context context, final RunStartCallback callback, final String activity_type) {
        if (currentRun == null) {
            callback.onFailure();
            return;
        }

        // A non-empty id means the server run already exists.
        if (currentRun.run_id != null && !TextUtils.isEmpty(currentRun.run_id)) {
            callback.onAlreadyRunning();
            return;
        }

        if (!ConnectivityUtils.Companion.isConnected(context)) {
            callback.onFailure();
            return;
        }

        List<RunLocation> partials = partialStore.getPartials();
        // At least four stored points are required: with 3 or fewer, or none (null), it reports
        // failure and sends nothing.
        if (partials == null || partials.size() <= 3) {
            callback.onFailure();
        } else {
            User user = userProvider.getUser();
            Run run = new Run();
            // Disk usage is sampled now but stored only if the server returns a run.
            Integer diskSizeStart = AppUtils.Companion.getUsedStorageMb();

            run.user_id = user.getId();
            run.start_time = currentRun.start_time;
            run.activity_type = activity_type;
            run.diskSizeStart = diskSizeStart;

            runService.startRun(run)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(startedRun -> {
                        if (startedRun != null) {
                            // The returned id is written both to memory and to the session row, so
                            // a later loadExistingSession restores it.
                            currentRun.run_id = startedRun.run_id;
                            currentRun.diskSizeStart = diskSizeStart;
                            Realm realm = null;
                            try {
                                realm = realmProvider.getSessionRealm();
                                realm.executeTransaction(r -> {
                                    RealmRun currentSession = r.where(RealmRun.class)
                                            .equalTo("currentSession", true)
                                            .findFirst();

                                    if (currentSession != null) {
                                        currentSession.setRun_id(currentRun.run_id);
                                        currentSession.setDiskSizeStart(diskSizeStart);
                                    } else {
                                        timber.log.Timber.e(new Exception("running session is null"), "initRunIdIfNeeded");
                                    }
                                });
                            } catch (Exception e) {
                                timber.log.Timber.e(e, "initRunIdIfNeeded");
                            } finally {
                                if (realm != null && !realm.isClosed()) {
                                    realm.close();
                                }
                            }

                            if (callback != null) {
                                callback.onStarted(currentRun);
                            }
                        } else if (callback != null) {
                            callback.onFailure();
                        }
                    }, (error) -> {
                        timber.log.Timber.e(error, "initRunIdIfNeeded2");
                        if (callback != null) {
                            callback.onFailure();
                        }
                    });
        }
    }

    /**
     * Removes the session row and clears currentRun, so getCurrentRun returns null until a new
     * session exists. It then starts an asynchronous delete of all partial points.
     */
    public void deleteCurrentSession() {
        Realm realm = null;
        try {
            realm = realmProvider.getSessionRealm();
            realm.executeTransaction((r) -> {
                RealmRun session = r.where(RealmRun.class)
                        .equalTo("currentSession", true)
                        .findFirst();

                if (session != null) {
                    session.deleteFromRealm();
                } else {
                    timber.log.Timber.e(new Exception("running session is null"), "deleteCurrentSession");
                }
            });
        } catch (Exception e) {
            timber.log.Timber.e(e, "deleteCurrentSession");
        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }

        currentRun = null;
        partialStore.clearPartials();
    }

    private void startPeriodicUpdates() {
        // Posts only when periodicActive is false. The runnable then executes on the handler's
        // queue and repeats every 4 seconds.
        if (!periodicActive) {
            handler.post(periodicUpdater);
        }
    }

    private void stopPeriodicUpdates() {
        // Removing the pending post ends the loop, and resetting the flag lets the next start post
        // again.
        handler.removeCallbacks(periodicUpdater);
        periodicActive = false;
    }
}
