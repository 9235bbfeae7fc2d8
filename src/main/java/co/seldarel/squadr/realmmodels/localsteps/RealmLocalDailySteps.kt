/*
 * Maps one day's step record between LocalDailySteps and its Realm form, logging through
 * ErrorLogger instead of throwing when the input is null.
 */
package co.seldarel.squadr.realmmodels.localsteps

import co.seldarel.squadr.models.localsteps.LocalDailySteps
import io.realm.Realm
import io.realm.RealmObject
import co.seldarel.squadr.tools.ErrorLogger

open class RealmLocalDailySteps : RealmObject() {
    var steps:Int = 0
    var date_timestamp:Long = 0
    var user_id: String? = null

    companion object {
        /**
         * For a null input the error is logged and a default object is returned, with steps 0,
         * date_timestamp 0 and user_id null. That object is not inserted.
         */
        fun createFromLocalDailySteps(realm: Realm?, localDailySteps: LocalDailySteps?): RealmLocalDailySteps {
            val icon = RealmLocalDailySteps()
            localDailySteps?.let {
                icon.steps = it.steps
                icon.date_timestamp = it.date_timestamp
                icon.user_id = it.user_id
                realm?.insert(icon)
                // a missing realm is not a missing LocalDailySteps
                Unit
            } ?: run {
                ErrorLogger.log(Exception("LocalDailySteps is null"), "createFromLocalDailySteps")
            }

            return icon
        }

        /**
         * A null argument is logged and yields a LocalDailySteps left at its own defaults.
         */
        fun transformToLocalDailySteps(realm: RealmLocalDailySteps?): LocalDailySteps {
            val steps = LocalDailySteps()
            realm?.let {
                steps.steps = it.steps
                steps.user_id = it.user_id
                steps.date_timestamp = it.date_timestamp
            } ?: run {
                ErrorLogger.log(Exception("RealmLocalDailySteps is null"), "transformToLocalDailySteps")
            }
            return steps
        }
    }
}
