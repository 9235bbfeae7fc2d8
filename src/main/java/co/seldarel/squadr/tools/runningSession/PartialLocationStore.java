/*
 * Keeps individual run location points in the session Realm and uploads the ones not yet synced as
 * a partial run. savePartial writes points asynchronously. sendPartials gathers the unsynced
 * points, sums their duration and distance, and posts them through runService.sendRunPartial; when
 * the response carries no err, it marks those same points synchronized. The sending flag stops a
 * second upload from starting while one is pending, and the exit paths reset it. getPartials and
 * getLastPartialRunPoint read stored points ordered by timestamp, and clearPartials deletes them
 * all; each call gets its own Realm from realmProvider and closes it when finished.
 */
package co.seldarel.squadr.tools.runningSession;

import android.content.Context;
import android.text.TextUtils;

import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.run.RunLocation;
import co.seldarel.squadr.realmmodels.run.RealmRunLocation;
import co.seldarel.squadr.tools.ConnectivityUtils;
import co.seldarel.squadr.tools.RealmManager;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PartialLocationStore {
    private SRService runService;
    private RealmManager realmProvider;
    // Set while a batch of partial points is being uploaded
    private boolean sending = false;

    public PartialLocationStore(SRService runService, RealmManager realmProvider) {
        this.runService = runService;
        this.realmProvider = realmProvider;
    }

    /**
     * Writes one point tagged with run_id in a background transaction and closes the Realm in both
     * the success and the error callback. When getSessionRealm returns null, the point is dropped
     * without any log.
     */
    public void savePartial(final RunLocation location, final String run_id) {
        final Realm realm = realmProvider.getSessionRealm();
        if (realm != null) {
            realm.executeTransactionAsync(
                    r -> RealmRunLocation.createFromRunLocation(r, location, run_id),
                    () -> realm.close(),
                    error -> {
                        realm.close();
                        timber.log.Timber.e(error, "savePartial");
                    });
        }
    }

    public void sendPartials(final Context context, final String run_id, String activity_type) {
        // Calls that arrive while an upload is pending, or while offline, are skipped rather than
        // queued. Their points stay in Realm with pointSynchronized false and go out on a later
        // call.
        if (sending || !ConnectivityUtils.Companion.isConnected(context)) {
            return;
        }
        // The flag is raised before the remaining checks, so each early return below has to lower
        // it again, or every later call would be skipped.
        sending = true;

        if (TextUtils.isEmpty(run_id)) {
            sending = false;
            return;
        }

        final Realm realm = realmProvider.getSessionRealm();
        if (realm == null) {
            sending = false;
            return;
        }

        ArrayList<RunLocation> path = new ArrayList<>();
        float speed = 0, duration = 0, distance = 0;
        // The results come newest first, so path is in descending timestamp order. sentPoints
        // holds the same managed objects, so the points marked after the upload are exactly the
        // ones that were sent.
        final RealmResults<RealmRunLocation> notSyncedPoints = getNotSynchronizedPartials(realm);
        final List<RealmRunLocation> sentPoints = new ArrayList<>();

        if (notSyncedPoints != null && notSyncedPoints.size() > 0) {
            for (RealmRunLocation point : notSyncedPoints) {
                duration += point.getDuration();
                distance += point.getDistance();
                path.add(RealmRunLocation.transformToRunLocation(point));
                sentPoints.add(point);
            }

            // Speed is summed distance over summed duration. For example, durations 2, 2 and 1
            // with distances 5, 6 and 4 give 15 / 5 = 3. A zero or NaN sum leaves speed at 0.
            if (Float.compare(duration, 0) != 0 && !Float.isNaN(duration)) {
                speed = distance / duration;
            }
        }

        if (path.size() > 0) {
            final Run run = new Run();
            run.run_id = run_id;
            // The float sum is truncated, so 4.9 is sent as 4.
            run.duration = (int) duration;
            run.distance = distance;
            run.path = path;
            run.speed = speed;
            run.activity_type = activity_type;

            runService.sendRunPartial(run)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((response) -> {
                        if (response != null) {
                            // A non-empty err means nothing is marked, so the same points are sent
                            // again on the next call.
                            if (response.err != null && response.err.length() > 0) {
                                timber.log.Timber.e("savePartial (partial has no run_id): %s", response.err);
                                if (!realm.isClosed()) {
                                    realm.close();
                                }
                                sending = false;
                                return;
                            }

                            // The points are marked in a synchronous transaction inside the
                            // subscriber. If this fails it is only logged, and the points stay
                            // pending.
                            try {
                                realm.executeTransaction((r) -> {
                                    if (notSyncedPoints != null) {
                                        for (int i = 0; i < sentPoints.size(); i++) {
                                            RealmRunLocation point = sentPoints.get(i);
                                            if (point != null) {
                                                point.setPointSynchronized(true);
                                            }
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                timber.log.Timber.e(e, "sendPartials2");
                            } finally {
                                if (!realm.isClosed()) {
                                    realm.close();
                                }
                                sending = false;
                            }
                        } else {
                            // A null response is handled like a failure: the Realm is closed and
                            // the flag reset with no point marked.
                            if (!realm.isClosed()) {
                                realm.close();
                            }
                            sending = false;
                        }
                    }, (error) -> {
                        // On an upload error the points also stay unsynced for a later retry.
                        timber.log.Timber.e(error, "sendPartials3");
                        if (!realm.isClosed()) {
                            realm.close();
                        }
                        sending = false;
                    });
        } else if (!realm.isClosed()) {
            // There was nothing to send, so only the flag and the Realm are cleaned up.
            sending = false;
            realm.close();
        }
    }

    /**
     * Returns every stored point, synced or not, oldest first, as RunLocation objects. It returns
     * null rather than an empty list when there are none or the read fails. startRun decides from
     * this count whether a server run may be created.
     */
    public List<RunLocation> getPartials() {
        Realm realm = null;
        try {
            realm = realmProvider.getSessionRealm();

            final RealmResults<RealmRunLocation> results = realm.where(RealmRunLocation.class)
                    .findAll()
                    .sort("timestamp", Sort.ASCENDING);

            if (results != null && results.size() > 0) {
                final List<RunLocation> partials = new ArrayList<>();
                for (RealmRunLocation point : results) {
                    partials.add(RealmRunLocation.transformToRunLocation(point));
                }

                return partials;
            }
        } catch (Exception e) {
            timber.log.Timber.e(e, "getPartials");
        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }

        return null;
    }

    /**
     * Queries on the caller's Realm and leaves it open, because the returned results are live and
     * go stale once it closes; sendPartials closes it after marking. An empty match is turned into
     * null.
     */
    private RealmResults<RealmRunLocation> getNotSynchronizedPartials(Realm realm) {
        try {
            final RealmResults<RealmRunLocation> results = realm.where(RealmRunLocation.class)
                    .equalTo("pointSynchronized", false)
                    .findAll()
                    .sort("timestamp", Sort.DESCENDING);

            if (results != null && results.size() > 0) {
                return results;
            }
        } catch (Exception e) {
            timber.log.Timber.e(e, "getNotSynchronizedPartials");
        }

        return null;
    }

    /**
     * Returns the newest point regardless of its sync state, or null when the store is empty or
     * the read fails.
     */
    public RunLocation getLastPartialRunPoint() {
        Realm realm = null;
        try {
            realm = realmProvider.getSessionRealm();

            final RealmResults<RealmRunLocation> results = realm.where(RealmRunLocation.class)
                    .findAll()
                    .sort("timestamp", Sort.DESCENDING);

            if (results != null && results.size() > 0) {
                return RealmRunLocation.transformToRunLocation(results.get(0));
            }
        } catch (Exception e) {
            timber.log.Timber.e(e, "getLastPartialRunPoint");
        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }

        return null;
    }

    /**
     * Deletes every stored point, synced or not, in a background transaction, closing the Realm in
     * either callback.
     */
    public void clearPartials() {
        final Realm realm = realmProvider.getSessionRealm();
        if (realm != null) {
            realm.executeTransactionAsync(
                    r -> r.delete(RealmRunLocation.class),
                    () -> realm.close(),
                    error -> {
                        realm.close();
                        timber.log.Timber.e(error, "savePartial");
                    });
        }
    }
}
