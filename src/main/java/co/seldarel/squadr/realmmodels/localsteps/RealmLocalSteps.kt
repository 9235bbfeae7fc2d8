/*
 * Maps a list of daily step records between LocalSteps and a Realm object holding a RealmList of
 * RealmLocalDailySteps. Each entry is passed to the converters in RealmLocalDailySteps, and null
 * entries are dropped in both directions.
 */
package co.seldarel.squadr.realmmodels.localsteps

import co.seldarel.squadr.models.localsteps.LocalDailySteps
import co.seldarel.squadr.models.localsteps.LocalSteps
import co.seldarel.squadr.realmmodels.localsteps.RealmLocalDailySteps.Companion.createFromLocalDailySteps
import co.seldarel.squadr.realmmodels.localsteps.RealmLocalDailySteps.Companion.transformToLocalDailySteps
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import java.util.ArrayList
import co.seldarel.squadr.tools.ErrorLogger

open class RealmLocalSteps : RealmObject() {
    var steps: RealmList<RealmLocalDailySteps>? = null

    companion object {
        fun createFromLocalSteps(realm: Realm?, localSteps: LocalSteps?): RealmLocalSteps {
            val icon = RealmLocalSteps()
            val dailySteps = RealmList<RealmLocalDailySteps>()

            localSteps?.let {
                it.steps?.forEach {
                    it?.let {
                        // Passing null as realm keeps each day from being inserted on its own. The
                        // days are stored only through the parent's list when the parent is
                        // inserted below, because Realm's insert also writes the objects that list
                        // refers to.
                        dailySteps.add(createFromLocalDailySteps(null, it))
                    }
                }
            } ?: run  {
                ErrorLogger.log(Exception("LocalSteps is null"), "createFromLocalSteps")
            }

            icon.steps = dailySteps
            // The object is inserted even when localSteps was null, as a record with an empty
            // list.
            realm?.insert(icon)
            return icon
        }

        fun tranformToLocalSteps(realm: RealmLocalSteps?): LocalSteps {
            val steps = LocalSteps()
            val dailySteps = ArrayList<LocalDailySteps>()
            // The error branch runs when either the Realm object or its list is null. In both
            // cases the result holds an empty list rather than null.
            realm?.steps?.let {
                it.forEach {
                    it?.let {
                        dailySteps.add(transformToLocalDailySteps(it))
                    }
                }
            } ?: run {
                ErrorLogger.log(Exception("RealmLocalSteps is null"), "tranformToLocalSteps")
            }
            steps.steps = dailySteps
            return steps
        }
    }
}
