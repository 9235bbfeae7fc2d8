/*
 * Keeps the logged-in user's notification list in a BehaviorSubject. The constructor watches the
 * user stream; when a different non-empty user id arrives, it stores the id in the shared params,
 * clears the list and calls fetchNotifications. A fetch fills in each chat notification's
 * recipient for that user, sorts the list, publishes it and writes it to Realm. A null result or
 * an error publishes the cached notifications matching the same params instead. updateNotification
 * inserts or replaces one chat notification in the current list and republishes it; release ends
 * the user watch and unsubscribe cancels a fetch.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.customs.pagination.PageState;
import co.seldarel.squadr.di.scope.ActivityScope;
import co.seldarel.squadr.models.notification.Notification;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.realmmodels.notification.RealmNotification;
import co.seldarel.squadr.tools.RealmManager;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.schedulers.Schedulers;

@ActivityScope
public class NotificationsAccessModel {
    private SRRouter router;
    private RealmManager realmProvider;
    /**
     * Holds only the current fetch; each new fetch clears it.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Kept apart from subscriptions so that unsubscribe cancels a fetch without ending the user
     * watch; only release ends it.
     */
    private rx.Subscription userSubscription;
    public rx.subjects.BehaviorSubject<List<Notification>> notificationsSubject = rx.subjects.BehaviorSubject.create();

    /**
     * Shared by every fetch and by the cache fallback; notifType stays "messages" and userId
     * follows the current user.
     */
    private Params params = new Params();
    /**
     * Last user id acted on; used both to detect a user change and to resolve chat recipients.
     */
    private String userId;

    public NotificationsAccessModel(LoggedUserProvider userProvider, SRRouter router, RealmManager realmProvider) {
        this.router = router;
        this.realmProvider = realmProvider;
        params.notifType = "messages";

        // Reset and reload the notifications whenever another user is logged in
        userSubscription = userProvider.getUserBehaviorSubject()
                .filter((rx.functions.Func1<User, Boolean>) user -> (user != null && user.getId() != null && user.getId().length() > 0))
                .map(User::getId)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        id -> {
                            // Second guard beside distinctUntilChanged; a repeat of the current id
                            // does nothing.
                            if (userId == null || !userId.contentEquals(id)) {
                                userId = id;
                                params.userId = userId;
                                // Publishes an empty list first, so views stop showing the
                                // previous user's notifications while the new fetch runs.
                                notificationsSubject.onNext(new ArrayList<>());
                                fetchNotifications();
                            }
                        },
                        throwable -> timber.log.Timber.e(throwable, "constructor"));
    }

    /**
     * params.type and fromDatetime are cleared so the full list is requested; the cache fallback
     * then also skips the date filter.
     */
    public void fetchNotifications() {
        params.type = null;
        params.fromDatetime = null;
        // Clearing cancels a fetch still in flight, so only the latest request publishes.
        subscriptions.clear();
        subscriptions.add(router.getNotifications(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(notifications -> {
                    if (notifications != null) {
                        List<Notification> list = Stream.of(notifications)
                                .map((com.annimon.stream.function.Function<Notification, Notification>) notification -> {
                                    // The recipient is derived from the chat and the current user
                                    // id; if no user is known yet, to is left as received.
                                    if (notification.chat != null && userId != null) {
                                        notification.to = notification.chat.getToFull(userId);
                                    }
                                    return notification;
                                })
                                .collect(Collectors.toList());
                        // Sorted with Notification.compareTo before publishing, so subscribers and
                        // the cache get the same order.
                        Collections.sort(list, Notification::compareTo);
                        notificationsSubject.onNext(list);
                        // Runs synchronously on the main thread, where observeOn delivered the
                        // result; no cached rows are deleted first.
                        cacheNotifications(list);
                    } else {
                        loadCachedNotifications(params);
                    }
                }, throwable -> {
                    timber.log.Timber.e(throwable, "fetch");
                    // Passes the shared params, so the cache query uses the current user id and
                    // notifType.
                    loadCachedNotifications(params);
                }));
    }

    public void unsubscribe() {
        if (subscriptions != null)
            subscriptions.clear();
    }

    public void release() {
        if (userSubscription != null)
            userSubscription.unsubscribe();
    }

    /**
     * Null or empty lists return early, so no Realm is opened for them.
     */
    private void cacheNotifications(List<Notification> notifications) {
        if (notifications == null || notifications.size() == 0)
            return;

        Realm realm = null;
        try {
            realm = realmProvider.getRealm();
            // This write is a blocking transaction, and the finally block closes the Realm whether
            // or not it throws.
            realm.executeTransaction(realm2 -> {
                for (Notification notification : notifications)
                    RealmNotification.createFromNotification(realm2, notification);
            });
        } catch (Exception e) {
            timber.log.Timber.e(e, "cacheNotifications");
        } finally {
            if (realm != null)
                realm.close();
        }
    }

    /**
     * Publishes the cached notifications for params.userId and params.notifType, narrowed to an
     * exact update_datetime when fromDatetime is set; unlike a network fetch, the result is not
     * sorted here.
     */
    private void loadCachedNotifications(Params params) {
        Realm realm = realmProvider.getRealm();
        if (realm != null) {
            realm.executeTransactionAsync(
                    realm2 -> {
                        RealmQuery<RealmNotification> realmQuery = realm2.where(RealmNotification.class)
                                .equalTo("user_id", params.userId)
                                .equalTo("notifType", params.notifType);

                        if (realmQuery != null) {
                            if (params.fromDatetime != null)
                                realmQuery.equalTo("update_datetime", params.fromDatetime);

                            RealmResults<RealmNotification> realmResults = realmQuery.findAll();
                            if (realmResults != null)
                                notificationsSubject.onNext(Stream.of(realmResults)
                                        .map((com.annimon.stream.function.Function<RealmNotification, Notification>) RealmNotification::transformToNotification)
                                        .collect(Collectors.toList()));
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
                            timber.log.Timber.e(error, "fetchNotificationsCache");
                        }
                    });
        }
    }

    /**
     * Only private_chat and squad_chat notifications pass; other types return without touching the
     * list.
     */
    public void updateNotification(Notification notifToUpdate) {
        List<Notification> notifications = null;
        // Only chat notifications are updated in place
        if (!notifToUpdate.getType().contentEquals("private_chat") && !notifToUpdate.getType().contentEquals("squad_chat"))
            return;
        if (notifToUpdate.chat != null && userId != null)
            notifToUpdate.to = notifToUpdate.chat.getToFull(userId);

        if (notificationsSubject != null)
            notifications = notificationsSubject.getValue();
        // With no current list, the notification becomes a one-item list.
        if (notifications == null) {
            notifications = new ArrayList<>();
            notifications.add(notifToUpdate);
            notificationsSubject.onNext(notifications);
        } else {
            // indexOf returns a PageState used as a lookup result: hasMore true means a match at
            // pageNumber to replace, and false means pageNumber is where to insert.
            PageState pageState = Notification.indexOf(notifications, notifToUpdate);
            if (pageState.hasMore)
                notifications.set(pageState.pageNumber, notifToUpdate);
            else
                notifications.add(pageState.pageNumber, notifToUpdate);

            // The list taken from the subject is changed in place, then re-sorted and republished
            // so subscribers get the update.
            Collections.sort(notifications, Notification::compareTo);
            notificationsSubject.onNext(notifications);
        }
    }
}
