/*
 * Loads two reference lists, enhancements and medals, from the network and publishes each through
 * its own BehaviorSubject, so late subscribers still receive the last list. fetchReferentials
 * starts both requests on the IO scheduler and handles the results on the Android main thread. A
 * non-null result is published and then written to Realm, replacing the previous cache. A null
 * result or an error instead reads that cache and publishes it. The subscriptions field holds the
 * live requests, so unsubscribe or a new fetch can cancel them.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.di.scope.ActivityScope;
import co.seldarel.squadr.models.referentials.Enhancement;
import co.seldarel.squadr.models.referentials.Medal;
import co.seldarel.squadr.realmmodels.referentials.RealmEnhancement;
import co.seldarel.squadr.realmmodels.referentials.RealmMedal;
import co.seldarel.squadr.tools.RealmManager;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import retrofit2.Retrofit;

import rx.schedulers.Schedulers;

@ActivityScope
public class EnhancementsAccessModel {
    /**
     * Each fetch builds the SRService and SRRouter interfaces from this with create, rather than
     * keeping one instance.
     */
    private Retrofit retrofit;
    /**
     * Source of Realm instances; each cache method opens its own instance and closes it in the
     * transaction callbacks.
     */
    private RealmManager realmProvider;
    /**
     * Holds both in-flight requests; clear cancels them and leaves the container reusable, which
     * fetchReferentials relies on.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Public so views can subscribe; holds the last enhancement list from the network or the
     * cache, and replays it to new subscribers.
     */
    public rx.subjects.BehaviorSubject<List<Enhancement>> enhancementsSubject;
    public rx.subjects.BehaviorSubject<List<Medal>> medalsSubject;

    public EnhancementsAccessModel(Retrofit retrofit, RealmManager realmProvider) {
        this.retrofit = retrofit;
        this.realmProvider = realmProvider;
        enhancementsSubject = rx.subjects.BehaviorSubject.create();
        medalsSubject = rx.subjects.BehaviorSubject.create();
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    /**
     * The enhancements and medals requests are independent, so one list may come from the network
     * while the other falls back to the cache.
     */
    public void fetchReferentials() {
        Params params = new Params();
        // The enhancements request asks for English content; the medals request takes no
        // parameters.
        params.language = "en";
        // Cancels any previous pair of requests first, so an older response cannot publish after a
        // newer fetch has started.
        subscriptions.clear();
        subscriptions.add(retrofit.create(SRService.class).getEnhancements(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(enhancements -> {
                    // A null body is treated like a failure: the cached copy is published instead.
                    if (enhancements != null) {
                        // Publishing happens before caching, so subscribers see the fresh list
                        // without waiting for the Realm write.
                        enhancementsSubject.onNext(enhancements);
                        cacheEnhancements(enhancements);
                    } else
                        loadEnhancementsCache();
                }, throwable -> {
                    // Errors are only logged; subscribers get no error event, just the cached list
                    // if one can be read.
                    timber.log.Timber.e(throwable, "fetch");
                    loadEnhancementsCache();
                }));

        // Medals go through SRRouter rather than SRService, but follow the same publish-then-cache
        // or fall-back-to-cache path.
        subscriptions.add(retrofit.create(SRRouter.class).getReferentialsMedals()
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(medals -> {
                    if (medals != null) {
                        medalsSubject.onNext(medals);
                        cacheMedals(medals);
                    } else
                        loadMedalsCache();
                }, throwable -> {
                    timber.log.Timber.e(throwable, "fetch2");
                    loadMedalsCache();
                }));
    }

    /**
     * Cancels pending requests; Realm transactions already queued are separate from these
     * subscriptions.
     */
    public void unsubscribe() {
        if (subscriptions != null)
            subscriptions.clear();
    }

    /**
     * Reads every cached enhancement in a background Realm transaction, converts each to an
     * Enhancement and publishes the list; with an empty table, subscribers receive an empty list.
     */
    private void loadEnhancementsCache() {
        // getRealm may return null, in which case nothing is loaded and subscribers keep whatever
        // they had.
        Realm realm = realmProvider.getRealm();
        if (realm != null) {
            realm.executeTransactionAsync(
                    realm1 -> {
                        // The conversion runs inside the transaction, so only plain Enhancement
                        // objects leave it, not Realm objects bound to the transaction's thread.
                        RealmResults<RealmEnhancement> realmResults = realm1.where(RealmEnhancement.class).findAll();
                        if (realmResults != null)
                            enhancementsSubject.onNext(Stream.of(realmResults)
                                    .map((com.annimon.stream.function.Function<RealmEnhancement, Enhancement>) RealmEnhancement::transformToEnhancement)
                                    .collect(Collectors.toList()));
                    },
                    new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            // The transaction works on its own background Realm, so the instance
                            // opened above is closed only when the transaction has finished, on
                            // success or on error.
                            realm.close();
                        }
                    },
                    new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable error) {
                            realm.close();
                            timber.log.Timber.e(error, "fetch");
                        }
                    });
        }
    }

    /**
     * Same flow as the enhancements loader, for RealmMedal rows, converting through the
     * Companion's transformToMedal.
     */
    private void loadMedalsCache() {
        Realm realm = realmProvider.getRealm();
        if (realm != null) {
            realm.executeTransactionAsync(
                    realm1 -> {
                        RealmResults<RealmMedal> realmResults = realm1.where(RealmMedal.class).findAll();
                        if (realmResults != null)
                            medalsSubject.onNext(Stream.of(realmResults)
                                    .map((com.annimon.stream.function.Function<RealmMedal, Medal>) RealmMedal.Companion::transformToMedal)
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
                            timber.log.Timber.e(error, "fetchMedalsCache");
                        }
                    });
        }
    }

    /**
     * Replaces the cached enhancements with the given list in one async transaction, so the cache
     * never mixes old and new lists; if the transaction fails, the old rows stay.
     */
    private void cacheEnhancements(List<Enhancement> enhancements) {
        Realm realm = realmProvider.getRealm();
        if (realm != null) {
            realm.executeTransactionAsync(
                    realm1 -> {
                        // Replace the whole cached referential
                        realm1.where(RealmEnhancement.class)
                                .findAll()
                                .deleteAllFromRealm();

                        // With an empty list, the cache is left empty after the delete above.
                        for (Enhancement enhancement : enhancements)
                            RealmEnhancement.createFromEnhancement(realm1, enhancement, 0L);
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
                            timber.log.Timber.e(error, "cacheEnhancements");
                        }
                    });
        }
    }

    /**
     * Same delete-then-insert replacement for medals; a fetched empty list clears the medal cache.
     */
    private void cacheMedals(List<Medal> medals) {
        Realm realm = realmProvider.getRealm();
        if (realm != null) {
            realm.executeTransactionAsync(
                    realm1 -> {
                        // Replace the whole cached referential
                        realm1.where(RealmMedal.class)
                                .findAll()
                                .deleteAllFromRealm();

                        for (Medal medal : medals)
                            RealmMedal.Companion.createFromMedal(realm1, medal);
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
                            timber.log.Timber.e(error, "cacheMedals");
                        }
                    });
        }
    }
}
