/*
 * Fetches league rankings, ranking sections and medal lists through SRRouter, publishes them
 * through three BehaviorSubjects, and mirrors rankings into Realm so they can be replayed offline.
 * Every fetch first clears the one shared CompositeSubscription, so starting any fetch cancels
 * whatever request was still in flight, even one of another kind. Requests run on the io scheduler
 * and successful responses arrive on the Android main thread. When a rankings response is null or
 * the request fails, loadCachedResults reads the cached rows for that battle and pushes them into
 * both ranking subjects.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.accessmodels.bodyrequests.ParamsRankings;
import co.seldarel.squadr.accessmodels.bodyrequests.ParamsRankingsSection;
import co.seldarel.squadr.customs.pagination.PageState;
import co.seldarel.squadr.models.league.BattleResult;
import co.seldarel.squadr.models.referentials.Medal;
import co.seldarel.squadr.realmmodels.league.RealmBattleResult;
import co.seldarel.squadr.tools.RealmManager;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.realm.RealmResults;
import io.realm.Realm;

import java.util.Collections;
import java.util.List;

import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public class BattleResultsRepository {
    /**
     * Holds the list for the "rank" sort; its current value doubles as the stored list that later
     * pages are merged into.
     */
    public rx.subjects.BehaviorSubject<List<BattleResult>> rankResults;
    /**
     * Holds the list for the "rank_league" sort; loadRankingsSection also writes here, replacing
     * the whole list.
     */
    public rx.subjects.BehaviorSubject<List<BattleResult>> rankLeagueResults;
    public rx.subjects.BehaviorSubject<List<Medal>> medals;
    /**
     * clear() unsubscribes every held request but leaves the container usable, so later fetches
     * can keep adding to it.
     */
    private final CompositeSubscription subscriptions;
    private SRRouter router;
    private RealmManager realmProvider;

    public BattleResultsRepository(SRRouter router, RealmManager realmProvider) {
        this.router = router;
        this.realmProvider = realmProvider;
        rankResults = rx.subjects.BehaviorSubject.create();
        rankLeagueResults = rx.subjects.BehaviorSubject.create();
        medals = rx.subjects.BehaviorSubject.create();

        subscriptions = new CompositeSubscription();
    }

    /**
     * Writes page, withTeams and sort into the caller's paramsRankings object itself before
     * sending it, so the same object carries these values after the call.
     */
    public void fetchRankings(ParamsRankings paramsRankings, int page, final String sortingMethod) {
        subscriptions.clear();
        paramsRankings.page = page;
        paramsRankings.withTeams = true;
        paramsRankings.sort = sortingMethod;

        subscriptions.add(router.getLeagueRankings(paramsRankings)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resultsOld -> {
                    if (resultsOld != null) {
                        rx.subjects.BehaviorSubject<List<BattleResult>> currentObservable = null;
                        // Only "rank" and "rank_league" pick a subject; any other sortingMethod
                        // leaves currentObservable null, so the response is neither cached nor
                        // published.
                        switch (sortingMethod) {
                            case "rank":
                                Collections.sort(resultsOld, (friend1, friend2) -> friend1.compareTo(friend2));
                                currentObservable = rankResults;
                                break;
                            case "rank_league":
                                Collections.sort(resultsOld, (friend1, friend2) -> friend1.compareToRankMonth(friend2));
                                currentObservable = rankLeagueResults;
                                break;
                        }

                        if (currentObservable != null) {
                            // The previous value is read before caching, so the merge below works
                            // on what subscribers last saw.
                            List<BattleResult> storedRankings = currentObservable.getValue();
                            cacheResults(resultsOld, paramsRankings.battleId, sortingMethod);

                            // On the first load the response list itself becomes the stored list
                            // and is emitted at once; the loop below then merges that list into
                            // itself.
                            if (storedRankings == null) {
                                storedRankings = resultsOld;
                                currentObservable.onNext(storedRankings);
                            }

                            boolean hasUpdates = false;
                            for (int i = 0; i < resultsOld.size(); i++) {
                                BattleResult resultNew = resultsOld.get(i);
                                // When indexOf reports hasMore, the entry at pageNumber is
                                // replaced; otherwise the new result is inserted at pageNumber.
                                PageState pageState = BattleResult.indexOf(storedRankings, resultNew);
                                if (pageState.hasMore) {
                                    storedRankings.set(pageState.pageNumber, resultNew);
                                } else {
                                    storedRankings.add(pageState.pageNumber, resultNew);
                                }
                                // Set on every pass, so any non-empty response leads to a second
                                // emission, while an empty one emits nothing here.
                                hasUpdates = true;

                            }

                            if (hasUpdates) {
                                // Emits the same list instance that was changed in place, so a
                                // subscriber that kept the previous value already holds the
                                // changes.
                                currentObservable.onNext(storedRankings);
                            }
                        }
                    } else {
                        loadCachedResults(paramsRankings);
                    }
                }, e -> {
                    timber.log.Timber.e(e, "fetch");
                    // The error is logged and the cached data is used, the same as for a null
                    // response.
                    loadCachedResults(paramsRankings);
                }));
    }

    /**
     * Sends a Params carrying only companyId; a non-null response replaces the medals value, and
     * errors are only logged, with no cache fallback.
     */
    public void fetchSections(final String companyId) {
        subscriptions.clear();
        Params params = new Params();
        params.companyId = companyId;

        subscriptions.add(router.getLeagueSections(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resultsOld -> {
                    if (resultsOld != null) {
                        medals.onNext(resultsOld);
                    }
                }, e -> timber.log.Timber.e(e, "fetch sections")));
    }

    /**
     * Asks only for ranks from `from` to `to` in "rank_league" order, then replaces
     * rankLeagueResults wholesale without merging or caching.
     */
    public void loadRankingsSection(ParamsRankingsSection params, int from, int to) {
        subscriptions.clear();
        params.setMinRank(from);
        params.setMaxRank(to);
        params.setSort("rank_league");
        subscriptions.add(router.getBattleResultsSection(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    if (results != null) {
                        rankLeagueResults.onNext(results);
                    }
                }, e -> timber.log.Timber.e(e, "fetch in section")));
    }

    /**
     * Cancels any request still in flight; the repository can still run fetches afterwards.
     */
    public void unsubscribeAll() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Writes every result in one synchronous transaction on the calling thread, which is the main
     * thread here. A failure is logged and swallowed, so publishing still goes on, and the Realm
     * is closed in finally on both paths.
     */
    private void cacheResults(final List<BattleResult> battleResults, final String battleId, final String sortingMethod) {
        Realm realm = null;
        try {
            realm = realmProvider.getRealm();
            realm.executeTransaction(realm1 -> {
                for (BattleResult battleResult : battleResults) {
                    RealmBattleResult.createFromBattleResult(realm1, battleResult, battleId, sortingMethod);
                }
            });
        } catch (Exception e) {
            timber.log.Timber.e(e, "cacheBattleList");
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * If getRealm returns null, nothing is loaded and the subjects keep their values.
     */
    private void loadCachedResults(ParamsRankings paramsRankings) {
        final Realm realm = realmProvider.getRealm();
        if (realm != null) {
            // The async transaction runs on a Realm background thread, so these onNext calls are
            // made from that thread and not from main.
            realm.executeTransactionAsync(realm1 -> {
                RealmResults<RealmBattleResult> realmResultsRank = realm1.where(RealmBattleResult.class)
                        .equalTo("battle_id", paramsRankings.battleId)
                        .equalTo("sortingMethod", "rank")
                        .findAll();

                RealmResults<RealmBattleResult> realmResultsRankLeague = realm1.where(RealmBattleResult.class)
                        .equalTo("battle_id", paramsRankings.battleId)
                        .equalTo("sortingMethod", "rank_league")
                        .findAll();

                // Realm's findAll returns an empty result rather than null, so an empty cache
                // still emits two empty lists and clears what subscribers had.
                if (realmResultsRank != null) {
                    // Converts each cached row with transformToBattleResult and collects the
                    // results into a new list.
                    rankResults.onNext(Stream.of(realmResultsRank)
                            .map(RealmBattleResult::transformToBattleResult)
                            .collect(Collectors.toList()));
                }
                if (realmResultsRankLeague != null) {
                    rankLeagueResults.onNext(Stream.of(realmResultsRankLeague)
                            .map(RealmBattleResult::transformToBattleResult)
                            .collect(Collectors.toList()));
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    // The Realm opened above is closed only in these callbacks, once on success
                    // and once on error.
                    realm.close();
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable e) {
                    realm.close();
                    timber.log.Timber.e(e, "fetchLeagueResultsCache");
                }
            });
        }
    }
}
