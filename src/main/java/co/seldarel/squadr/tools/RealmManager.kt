/*
 * Owns the two Realm configurations the app opens. The default database is registered as Realm's
 * default on construction, and running sessions use a separate file. Each has its own schema
 * version and is deleted and recreated when a migration would be needed. logOut clears the
 * departing user's notifications from the default database.
 */
package co.seldarel.squadr.tools

import co.seldarel.squadr.di.scope.AppScope
import co.seldarel.squadr.realmmodels.notification.RealmNotification
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmResults
import timber.log.Timber

@AppScope
class RealmManager {
    private val userName = "jdoe"
    private val defaultConfig: RealmConfiguration = RealmConfiguration.Builder().name("squadr-" + userName + ".realm").schemaVersion(59L).deleteRealmIfMigrationNeeded().build()

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so defaultConfig
        // is already built here. getRealm relies on this default.
        Realm.setDefaultConfiguration(defaultConfig)
    }
    private val sessionConfig : RealmConfiguration = RealmConfiguration.Builder().name("squadr-" + userName + "_running_session.realm").schemaVersion(33L).deleteRealmIfMigrationNeeded().build()

    /**
     * Each call opens a reference-counted instance that the caller must close.
     */
    fun getRealm() : Realm {
        return Realm.getDefaultInstance()
    }

    fun getSessionRealm() : Realm {
        return Realm.getInstance(sessionConfig)
    }

    fun logOut(userId: String?) {
        if (userId != null) {
            var realm: Realm? = null
            try {
                realm = getRealm()
                // Deletes every notification whose user_id matches, in one write transaction.
                realm?.executeTransaction(UserNotificationsDeleter(userId))
            } catch (e: Exception) {
                // Failures are logged and swallowed so logout carries on, and the finally block
                // still closes the instance.
                Timber.e(e, "logOut")
            } finally {
                realm?.close()
            }
        }
    }

    private class UserNotificationsDeleter constructor(private val userId: String) : Realm.Transaction {
        override fun execute(realm: Realm) {
            val notifications : RealmResults<RealmNotification>? = realm.where(RealmNotification::class.java).equalTo("user_id", userId).findAll()
            if (notifications != null && notifications.isNotEmpty()) {
                notifications.deleteAllFromRealm()
            }
        }
    }
}
