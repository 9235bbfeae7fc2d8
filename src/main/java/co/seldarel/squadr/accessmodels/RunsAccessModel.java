/*
 * Fetches pages of a user's runs and merges each page into one sorted list, published through
 * runsSubject. A fetch sorts the page, then for each run uses Run.indexOf to replace a known run
 * or insert a new one. Only when fromRunner is set is the page written to Realm, and only then
 * does a null result or an error fall back to that user's cached runs. fetchLastRun is a separate
 * one-shot request for a tracker type, whose first run is handed to RunSyncFragment.publishRun.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.customs.pagination.PageState;
import co.seldarel.squadr.di.scope.ActivityScope;
import co.seldarel.squadr.fragments.connect.RunSyncFragment;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.realmmodels.run.RealmRun;
import co.seldarel.squadr.tools.RealmManager;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.schedulers.Schedulers;

@ActivityScope
public class RunsAccessModel {
    private SRRouter router;
    private RealmManager realmProvider;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Accumulates runs across pages; nothing in this class clears it, so a new fetch merges into
     * whatever list is already held.
     */
    public rx.subjects.BehaviorSubject<List<Run>> runsSubject = rx.subjects.BehaviorSubject.create();
    public Run currentRun = null;

    public RunsAccessModel(SRRouter router, RealmManager realmProvider) {
        this.router = router;
        this.realmProvider = realmProvider;
    }

    /**
     * offset selects the page; fromRunner decides whether the result is cached and whether a
     * failure reads the cache.
     */
    public void fetchRuns(String userId, int offset, boolean fromRunner) {
        Params params = new Params();
        params.userId = userId;
        params.offset = offset;
        // Cancels an older page request, so only the latest fetchRuns call can publish.
        subscriptions.clear();

        subscriptions.add(router.getRunsPaginated(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(runs -> {
                    if (runs != null) {
                        // Sorted in place, so the merge below and the cache both get the page in
                        // Run.compareTo order.
                        Collections.sort(runs, Run::compareTo);
                        boolean update = false;
                        List<Run> existingRuns = runsSubject.getValue();
                        if (fromRunner)
                            cacheRuns(runs);
                        // On the first page, the fetched list itself becomes the held list and is
                        // published; the loop below then runs against that same list, and the list
                        // is published again after it.
                        if (existingRuns == null) {
                            existingRuns = runs;
                            runsSubject.onNext(runs);
                        }
                        // Merge the fetched page into the runs already known
                        for (Run run : runs) {
                            // hasMore true means a matching run sits at pageNumber and is
                            // replaced; false means pageNumber is the insert position.
                            PageState pageState = Run.indexOf(existingRuns, run);
                            // update turns true as soon as the page has one run, so an empty page
                            // with a list already held publishes nothing more.
                            update = true;
                            if (pageState.hasMore)
                                existingRuns.set(pageState.pageNumber, run);
                            else
                                existingRuns.add(pageState.pageNumber, run);
                        }
                        if (update)
                            runsSubject.onNext(existingRuns);
                    } else {
                        // With fromRunner false, a failed fetch leaves the subject untouched.
                        if (fromRunner)
                            loadCachedRuns(userId);
                    }
                }, throwable -> {
                    timber.log.Timber.e(throwable, "fetch");
                    if (fromRunner)
                        loadCachedRuns(userId);
                }));
    }

    /**
     * Not added to subscriptions, so unsubscribe does not cancel it; offset 0 requests the first
     * page, and a null or empty result publishes null.
     */
    public void fetchLastRun(String userId, String trackerType) {
        Params params = new Params();
        params.userId = userId;
        params.offset = 0;
        params.trackerType = trackerType;
        router.getRunsPaginated(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(runs -> {
                    if (runs != null && !runs.isEmpty())
                        RunSyncFragment.publishRun(runs.get(0));
                    else
                        RunSyncFragment.publishRun(null);
                }, throwable -> timber.log.Timber.e(throwable, "fetchLastRun"));
    }

    public void unsubscribe() {
        if (subscriptions != null)
            subscriptions.clear();
    }

    /**
     * Writes the sorted page to Realm asynchronously; an empty list skips the transaction but
     * still closes the Realm it opened.
     */
    private void cacheRuns(List<Run> runs) {
        Realm realm = realmProvider.getRealm();
        if (realm != null && runs.size() > 0) {
            // The transaction runs asynchronously, so it works on a copy of the list
            final List<Run> runsClone = Arrays.asList(new Run[runs.size()]);
            Collections.copy(runsClone, runs);

            realm.executeTransactionAsync(
                    new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm2) {
                            for (Run run : runsClone)
                                RealmRun.createFromRun(realm2, run);
                        }
                    },
                    new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            realm.close();
                        }
                    },
                    new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable error) {
                            realm.close();
                            timber.log.Timber.e(error, "cacheRuns");
                        }
                    });
        } else if (realm != null) {
            realm.close();
        }
    }

    /**
     * Publishes every cached run of the user, replacing the merged list rather than merging into
     * it; the order is whatever the query returns.
     */
    private void loadCachedRuns(String userId) {
        Realm realm = realmProvider.getRealm();
        if (realm != null) {
            realm.executeTransactionAsync(
                    realm1 -> {
                        RealmResults<RealmRun> realmResults = realm1.where(RealmRun.class)
                                .equalTo("user_id", userId)
                                .findAll();
                        if (realmResults != null)
                            runsSubject.onNext(Stream.of(realmResults)
                                    .map((com.annimon.stream.function.Function<RealmRun, Run>) RealmRun::transformToRun)
                                    .collect(Collectors.toList()));
                    },
                    new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            realm.close();
                        }
                    },
                    new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable error) {
                            realm.close();
                            timber.log.Timber.e(error, "fetchRunsCache");
                        }
                    });
        }
    }
}
