/*
 * Keeps the current logged-in user, saving it as JSON in the preference store and publishing it
 * through a BehaviorSubject. The init block subscribes first, then restores the saved user and
 * emits it, so the restored value goes through the same handling as later ones. Each emitted user
 * with a non-empty id becomes the current user, is reported to Crashlytics and saved again. logout
 * emits null and clears the saved user and session token.
 */
package co.seldarel.squadr.models.session

import timber.log.Timber
import co.seldarel.squadr.MainNavigator
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.tools.PreferenceStore
import com.bluelinelabs.logansquare.LoganSquare
import com.crashlytics.android.Crashlytics
import java.io.IOException
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

class LoggedUserProvider(private val preferences: PreferenceStore? = null, private val navigationManager: MainNavigator? = null) {

    /**
     * Replays its latest value to new subscribers, so after logout they receive null.
     */
    var userBehaviorSubject = BehaviorSubject.create<User>()
        private set
    var user: User? = null
        private set

    init {
        // Results are delivered on the Android main thread, so the handler runs after init has
        // returned.
        userBehaviorSubject.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user: User? ->
                    if (user != null && !user.id.isNullOrEmpty()) {
                        this.user = user
                        try {
                            Crashlytics.setUserIdentifier(this.user?.user_id)
                            Crashlytics.setUserEmail(this.user?.email)
                            Crashlytics.setUserName(this.user?.firstName.toString() + " " + this.user?.lastName)
                            preferences?.putString("user", LoganSquare.serialize(user))
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // Without a squad, the company's squad-creation option is handed to the navigator
                    if (user != null && this.user?.squad == null && this.user?.profile?.company?.options?.squadCreation != null) {
                        navigationManager?.openLogin(this.user?.profile?.company?.options?.squadCreation!!)
                    }
                }) { e: Throwable -> Timber.e(e, "init") }
        try {
            // If parsing fails, user stays null.
            this.user = preferences?.getString("user")?.let { LoganSquare.parse(it, User::class.java) }
        } catch (e: IOException) {
            Timber.e(e, "init2")
        }
        // Emitted even when null; the handler then neither stores anything nor navigates.
        userBehaviorSubject.onNext(this.user)
    }


    /**
     * The null is emitted before the field is cleared, so current subscribers see the logout
     * first.
     */
    fun logout() {
        userBehaviorSubject.onNext(null)
        user = null
        preferences?.putString("user", "")
        preferences?.putString("session_token", "")
    }

    /**
     * Reads as an empty string when there is no preference store.
     */
    var sessionToken: String
        get() = preferences?.getString("session_token") ?: ""
        set(sessionToken) {
            preferences?.putString("session_token", sessionToken)
        }


}
