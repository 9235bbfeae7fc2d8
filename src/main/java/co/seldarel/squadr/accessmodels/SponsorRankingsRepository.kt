/*
 * Fetches the current sponsor rankings for a company, publishes them through a BehaviorSubject and
 * keeps a copy in Realm as a fallback. fetchRankings runs the request on the io scheduler and
 * handles the result on the main thread. A non-null response is emitted and then written to Realm.
 * A null response or an error makes it read the cached copy and emit that instead. Subscribers to
 * rankingsSubject receive the latest emitted value as soon as they subscribe.
 */
package co.seldarel.squadr.accessmodels

import timber.log.Timber
import co.seldarel.squadr.accessmodels.bodyrequests.Params
import co.seldarel.squadr.di.scope.ActivityScope
import co.seldarel.squadr.models.company.SponsorRankings
import co.seldarel.squadr.realmmodels.company.RealmSponsorRankings
import co.seldarel.squadr.tools.RealmManager
import io.realm.Realm
import retrofit2.Retrofit
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

/**
 * Sponsor rankings data repository
 */

@ActivityScope
class SponsorRankingsRepository(private val retrofit: Retrofit,
                                private val realmProvider: RealmManager?) {
    /**
     * It collects the subscription of each fetch; each call to fetchRankings adds one more.
     */
    private val disposables = rx.subscriptions.CompositeSubscription()
    private val rankingSubject: BehaviorSubject<SponsorRankings> = BehaviorSubject.create()

    val rankingsSubject:  BehaviorSubject<SponsorRankings>
        get() = rankingSubject

    fun fetchRankings(companyId: String?) {
        val params = Params()
        params.companyId = companyId
        val service = retrofit.create(SRRouter::class.java)
        disposables.add(service.getSponsorRankings(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action1 {
                if (it != null) {
                    // The value is emitted before the cache write starts, so observers do not wait
                    // on Realm.
                    rankingSubject.onNext(it)
                    writeRankingsToRealm(it)
                } else {
                    // A null body is treated like a failure and served from the cache.
                    readRankingsFromRealm()
                }
            }, Action1 { e: Throwable ->
                Timber.e(e, "fetch sponsor rankings")
                readRankingsFromRealm()
            })
        )
    }

    private fun readRankingsFromRealm(){
        val realm: Realm? = realmProvider?.getRealm()
        // executeTransactionAsync runs this block on a Realm background thread, so onNext from the
        // cache path reaches subscribers off the main thread.
        realm?.executeTransactionAsync(  Realm.Transaction {realmInstance: Realm ->
            val rankings: RealmSponsorRankings? = realmInstance.where(RealmSponsorRankings::class.java).findFirst() as RealmSponsorRankings?
            rankingSubject.onNext(RealmSponsorRankings.transformToSponsorRankings(rankings))
        }, Realm.Transaction.OnSuccess { realm.close() } , Realm.Transaction.OnError { e ->
            realm.close()
            // The realm is closed in both the success and error callbacks, so it is released on
            // either outcome.
            Timber.e(e, "fetchSponsorRankings Cache")
        })
    }

    private fun writeRankingsToRealm(mRankings: SponsorRankings?){
        val realm: Realm? = realmProvider?.getRealm()
        // Old rows are deleted and the new one is created inside the same transaction, so readers
        // never see the table empty in between.
        realm?.executeTransactionAsync(  Realm.Transaction {realmInstance: Realm ->
            realmInstance.
                    where(RealmSponsorRankings::class.java).
                    findAll().deleteAllFromRealm() // Only one and update
            // mRankings comes from the fetch path only after a non-null check.
            RealmSponsorRankings.createFromSponsorRankings(realmInstance, mRankings)
        }, Realm.Transaction.OnSuccess { realm.close() } , Realm.Transaction.OnError { e ->
            realm.close()
            Timber.e(e, "cacheSponsorRankings")
        })
    }

}
