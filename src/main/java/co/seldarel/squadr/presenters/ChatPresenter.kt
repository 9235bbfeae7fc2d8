/*
 * Presents a chat screen's notification list. It relays the fetcher's notification stream to the
 * fragment and keeps socket events flowing into that fetcher while the screen is visible. onResume
 * registers socket listeners, joins a per-user room and then triggers a fetch; onPause removes the
 * listeners and leaves the room. Socket payloads are parsed on the UI thread and handed to
 * fetcher.updateNotification, while lists emitted by fetcher.notificationsSubject reach the view
 * through subscribeNotifications.
 */
package co.seldarel.squadr.presenters

import android.text.TextUtils
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.MainNavigator
import co.seldarel.squadr.accessmodels.NotificationsAccessModel
import co.seldarel.squadr.adapters.NotificationAdapter
import co.seldarel.squadr.fragments.BaseFragment
import co.seldarel.squadr.models.notification.Notification
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.tools.AnalyticsTracker
import co.seldarel.squadr.views.notifications.NotificationsFragment
import co.seldarel.squadr.views.search.SearchView
import co.seldarel.squadr.tools.ErrorLogger
import com.bluelinelabs.logansquare.LoganSquare
import io.socket.emitter.Emitter
import org.json.JSONException
import org.json.JSONObject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.IOException

class ChatPresenter(private val view: NotificationsFragment, private val loggedUserProvider: LoggedUserProvider, private val navigationManager: MainNavigator, val fetcher: NotificationsAccessModel, private val analyticsManager: AnalyticsTracker) {
    /**
     * Set only by wakeSocket; sleepSocket sets both back to null after detaching them from the
     * socket.
     */
    private var notificationUpdateListener: Emitter.Listener? = null
    private var notificationReceivedListener: Emitter.Listener? = null
    /**
     * clear() unsubscribes everything held here but leaves the composite usable, so
     * subscribeNotifications can add to it again later.
     */
    private val subscriptions = rx.subscriptions.CompositeSubscription()


    /**
     * Callback for notificationUpdateReceived events; args[0].toString() is expected to be
     * notification JSON.
     */
    private class NotificationUpdateListener internal constructor(private val activity: MainActivity?, private val presenter: ChatPresenter) : Emitter.Listener {
        override fun call(vararg args: Any) {
            // Parsing and the fetcher call are posted to the UI thread; a null activity makes the
            // !! throw.
            activity!!.runOnUiThread {
                try {
                    // LoganSquare throws IOException on malformed JSON, which is logged and the
                    // event dropped.
                    val notification = LoganSquare.parse(args[0].toString(), Notification::class.java)

                    presenter.fetcher.updateNotification(notification)
                } catch (e: IOException) {
                    ErrorLogger.logError(e, "notificationReceivedSocketListener")
                }
            }
        }
    }

    /**
     * Callback for notificationReceived events, doing the same parse and
     * fetcher.updateNotification call as NotificationUpdateListener.
     */
    private class NotificationReceivedListener internal constructor(private val activity: MainActivity?, private val presenter: ChatPresenter) : Emitter.Listener {
        override fun call(vararg args: Any) {
            activity!!.runOnUiThread {
                try {
                    val notification = LoganSquare.parse(args[0].toString(), Notification::class.java)

                    presenter.fetcher.updateNotification(notification)
                } catch (e: IOException) {
                    ErrorLogger.logError(e, "notificationReceivedSocketListener")
                }
            }
        }
    }

    fun subscribeNotifications() {
        // Clearing first stops a repeated call from stacking a second subscription on the subject;
        // if notificationsSubject is null, nothing is subscribed.
        subscriptions.clear()
        fetcher.notificationsSubject?.let {
            subscriptions.add(it
                .subscribeOn(Schedulers.io())
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ notifications: List<Notification>? ->
                    if (notifications != null) {
                        view.showNotifications(notifications)
                    }
                    // Refreshing stops on every emission, so a null list still ends the refresh
                    // indicator.
                    view.stopRefreshing()
                }) { exception: Throwable? ->
                    ErrorLogger.logError(exception, "onViewCreated")
                    view.stopRefreshing()
                }
            )
        }
    }

    fun onResume() {
        analyticsManager.trackScreen("IChat")
        // Listeners are attached and the room joined before the fetch is started.
        wakeSocket()
        fetchNotifications()
    }

    fun onPause() {
        sleepSocket()
    }

    fun onDestroyView() {
        // fetcher.unsubscribe() is used here, whereas unsubscribe() below calls fetcher.release()
        // instead.
        fetcher.unsubscribe()
        subscriptions.clear()
    }

    fun unsubscribe() {
        subscriptions.clear()
        fetcher.release()
    }

    fun createAdapter(): NotificationAdapter {
        // Reads a string resource through the fragment, so the fragment must be attached when this
        // runs.
        return NotificationAdapter(loggedUserProvider, navigationManager, view.getString(R.string.THEME))
    }

    fun fetchNotifications() {
        fetcher.fetchNotifications()
    }

    fun openSearch() {
        // Navigation is skipped when the fragment is no longer attached to its activity.
        if (view.isAdded) {
            navigationManager.showScreen(SearchView.newInstance(SearchView.TYPESEARCH.FROM_CHAT) as BaseFragment)
        }
    }

    private fun wakeSocket() {
        // A null activity gives a null socket, and the method then does nothing.
        val mainActivity = view.activity as MainActivity?
        val mSocket = mainActivity?.socket
        if (mSocket != null) {
            // New listener instances are created on each resume.
            notificationUpdateListener = NotificationUpdateListener(mainActivity, this)
            notificationReceivedListener = NotificationReceivedListener(mainActivity, this)
            mSocket.on("notificationReceived", notificationReceivedListener)
                    .on("notificationUpdateReceived", notificationUpdateListener)

            val user = loggedUserProvider.user
            val userID = user?.id

            // With no user or an empty id the room join is skipped, though the listeners stay
            // attached; after a logged JSONException the emit still runs.
            if (userID != null && !TextUtils.isEmpty(userID)) {
                val userInfo = JSONObject()
                try {
                    userInfo.put("user_id", userID)
                } catch (e: JSONException) {
                    ErrorLogger.logError(e, "wakeSocket")
                }

                mSocket.emit("joinUserRoom", userInfo)
            }
        }
    }

    private fun sleepSocket() {
        val mainActivity = view.activity as MainActivity?
        val mSocket = mainActivity?.socket

        if (mSocket != null) {
            // off(event) removes every listener for that event name, not only the ones this
            // presenter added.
            mSocket.off("notificationReceived")
                    .off("notificationUpdateReceived")

            val user = loggedUserProvider.user
            val userID = user?.id

            if (userID != null && !TextUtils.isEmpty(userID)) {
                val userInfo = JSONObject()

                try {
                    userInfo.put("user_id", userID)
                } catch (e: JSONException) {
                    ErrorLogger.logError(e, "sleepSocket")
                }

                // Leaves the same per-user room that wakeSocket joined, with the same user_id
                // payload.
                mSocket.emit("leaveUserRoom", userInfo)
            }
            notificationUpdateListener = null
            notificationReceivedListener = null
        }

    }
}
