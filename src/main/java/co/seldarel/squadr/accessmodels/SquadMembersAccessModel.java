/*
 * Loads a squad and its member list in one request and publishes them on two BehaviorSubjects.
 * retry works as a cache switch: when true, a successful result is written to Realm, and a null
 * result or an error reads the cached entry for the squad id and publishes it. An error also shows
 * a short toast with the no-internet string, whatever retry is. subscriptions holds the current
 * request, so a new fetch or unsubscribe cancels it.
 */
package co.seldarel.squadr.accessmodels;

import android.content.Context;
import android.widget.Toast;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.di.scope.ActivityScope;
import co.seldarel.squadr.models.runner.Squad;
import co.seldarel.squadr.models.runner.SquadMembers;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.realmmodels.runner.RealmSquadMembers;
import co.seldarel.squadr.tools.RealmManager;

import io.realm.Realm;

import java.util.List;

import retrofit2.Retrofit;

import rx.schedulers.Schedulers;

@ActivityScope
public class SquadMembersAccessModel {
    private Retrofit retrofit;
    private RealmManager realmProvider;
    /**
     * Final because it is created once in the constructor and only cleared, never replaced.
     */
    private final rx.subscriptions.CompositeSubscription subscriptions;
    public rx.subjects.BehaviorSubject<List<User>> membersSubject;
    public rx.subjects.BehaviorSubject<Squad> squadSubject;

    public SquadMembersAccessModel(Retrofit retrofit, RealmManager realmProvider) {
        this.retrofit = retrofit;
        this.realmProvider = realmProvider;
        membersSubject = rx.subjects.BehaviorSubject.create();
        squadSubject = rx.subjects.BehaviorSubject.create();
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    /**
     * retry is a boxed Boolean; null is treated like false.
     */
    public void fetchSquadMembers(Context context, String squadId, Boolean retry) {
        Params params = new Params();
        params.squadId = squadId;
        // Clears the previous request, so members of an older squad cannot arrive after a newer
        // fetch.
        subscriptions.clear();
        subscriptions.add(retrofit.create(SRService.class).getSquadAndMembers(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(squadMembers -> {
                    if (squadMembers != null) {
                        // Members are published before the squad, so code reading squadSubject
                        // inside a members callback still sees the previous squad.
                        membersSubject.onNext(squadMembers.getMembers());
                        squadSubject.onNext(squadMembers.getSquad());
                        if (retry != null && retry)
                            cacheSquadMembers(squadMembers);
                    } else if (retry != null && retry)
                        loadCachedSquadMembers(squadId);
                }, throwable -> {
                    timber.log.Timber.e(throwable, "fetchSquadMembers");
                    if (retry != null && retry)
                        loadCachedSquadMembers(squadId);
                    // The toast uses the passed context on the main thread, after the cache
                    // fallback has been started.
                    Toast.makeText(context, context.getString(R.string.noInternet_noint), Toast.LENGTH_SHORT).show();
                }));
    }

    public void unsubscribe() {
        if (subscriptions != null)
            subscriptions.clear();
    }

    /**
     * Saves the whole result in one async transaction; errors close the Realm without being
     * logged.
     */
    private void cacheSquadMembers(SquadMembers squadMembers) {
        Realm realm = realmProvider.getRealm();
        if (realm != null) {
            realm.executeTransactionAsync(
                    realm1 -> RealmSquadMembers.createFromSquadMembers(realm1, squadMembers, 0L),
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
                        }
                    });
        }
    }

    /**
     * Reads the first cached record whose squad_id matches; with no match, nothing is published
     * and the subjects keep their previous values.
     */
    private void loadCachedSquadMembers(String squadId) {
        Realm realm = realmProvider.getRealm();
        if (realm != null) {
            realm.executeTransactionAsync(
                    realm1 -> {
                        RealmSquadMembers realmResults = realm1.where(RealmSquadMembers.class)
                                .equalTo("squad_id", squadId)
                                .findFirst();
                        if (realmResults != null) {
                            SquadMembers members = RealmSquadMembers.transformToSquad(realmResults);
                            membersSubject.onNext(members.getMembers());
                            squadSubject.onNext(members.getSquad());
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
                        }
                    });
        }
    }
}
