/*
 * Loads a user's mission results from the server, publishes them on missionsSubject and caches
 * them in Realm. When the request fails, the cached copy stored for the same user is published
 * instead. loadMissions drives the flow. cacheMissions and loadCachedMissions each run one
 * asynchronous Realm transaction. unsubscribe cancels a request that is still pending, so
 * subscribers of missionsSubject only ever see results from a network or cache load.
 */
package co.seldarel.squadr.accessmodels;

import android.app.Activity;

import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.di.scope.ActivityScope;
import co.seldarel.squadr.models.missions.MissionResults;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.realmmodels.missions.RealmMissionResults;
import co.seldarel.squadr.tools.RealmManager;

import io.realm.Realm;

import java.util.Arrays;
import java.util.List;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

@ActivityScope
public class MissionsRepository {

    private Retrofit retrofit;
    private RealmManager realmProvider;
    private final CompositeSubscription subscriptions;

    /**
     * A BehaviorSubject, so late subscribers get the last published results.
     */
    public BehaviorSubject<MissionResults> missionsSubject;

    public MissionsRepository(Retrofit retrofit, RealmManager rManager) {
        this.retrofit = retrofit;
        this.realmProvider = rManager;

        this.missionsSubject = BehaviorSubject.create();
        this.subscriptions = new CompositeSubscription();
    }

    public void loadMissions(Activity activity, User user) {
        // Nothing is loaded for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Fetch missions from the server
        Params params = new Params();
        params.userId = user.getId();
        params.companyId = user.profile.company.company_id;

        // Only "en" and "fr" are sent. Any other device language, such as "de", is sent as "en".
        List<String> languages = Arrays.asList("en", "fr");
        if (languages.contains(activity.getResources().getConfiguration().locale.getLanguage())) {
            params.language = activity.getResources().getConfiguration().locale.getLanguage();
        } else {
            params.language = "en";
        }

        // Clearing first cancels any request still running from an earlier call, so only the
        // newest load publishes.
        this.subscriptions.clear();

        this.subscriptions.add(retrofit.create(SRService.class)
            .getMissions(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(e -> {
                return null;
            })
            .subscribe(results -> {
                // results is null only when the request failed, because onErrorReturn maps any
                // error to null. In that case the cached copy is published instead.
                if (results != null) {
                    missionsSubject.onNext(results);
                    cacheMissions(results, user.getId());
                } else {
                    loadCachedMissions(user);
                }
            }, e -> {
                // Errors that reach this consumer also fall back to the cache.
                timber.log.Timber.e(e, "constructor");
                loadCachedMissions(user);
            }));

    }

    public void unsubscribe() {
        if(subscriptions != null) {
            subscriptions.clear();
        }
    }

    public void cacheMissions(MissionResults missionResults, String userId) {

        // Gets a Realm from realmProvider and closes it in both the success and the error
        // callback. A null Realm skips caching silently.
        Realm realm = realmProvider.getRealm();
        if (realm != null) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmMissionResults.createFromMissionResults(realm, missionResults, userId, 0L);
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    realm.close();
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    realm.close();
                    timber.log.Timber.e(error, "cacheMissions");
                }
            });
        }
    }

    public void loadCachedMissions(User loggedInUser) {

        // Looks up the first cached result stored under this user's id. If there is none, nothing
        // is published and subscribers keep their previous value. onNext is called from inside the
        // transaction.
        Realm realm = realmProvider.getRealm();
        if (realm != null) {
            realm.executeTransactionAsync(transactionRealm -> {
                RealmMissionResults results = transactionRealm.where(RealmMissionResults.class)
                        .equalTo("user_id", loggedInUser.getId()).findFirst();
                if (results != null) {
                    missionsSubject.onNext(RealmMissionResults.transformToMissionResults(results));
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    realm.close();
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    realm.close();
                    timber.log.Timber.e(error, "fetchMissionsCache");
                }
            });
        }
    }
}
