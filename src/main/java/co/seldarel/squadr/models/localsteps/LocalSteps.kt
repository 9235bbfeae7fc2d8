/*
 * Keeps a nullable list of daily step counts per user and upserts into it: lookup scans for the
 * first entry that matches both the timestamp and the user, and insert overwrites that entry's
 * count or appends a new entry, so a pair inserted only this way appears at most once.
 */
package co.seldarel.squadr.models.localsteps

class LocalSteps {
    var steps: ArrayList<LocalDailySteps>? = null
    fun getStepsForDay(dateTimestamp: Long, user_id: String): LocalDailySteps? {
        if (steps != null) {
            steps?.let {
                for (step in it) { //迭代循环
                    if (step != null) {
                        if (step.date_timestamp == dateTimestamp && step.user_id == user_id) {
                            return step
                        }
                    }

                }
            }

        } else {
            // A lookup on a null list creates an empty list, so even a lookup that finds nothing
            // leaves steps non-null.
            steps = ArrayList()
        }
        return null
    }

    fun insertStepsForDay(stepCount: Int, dateTimestamp: Long, user_id: String) {
        val exisiting_steps = getStepsForDay(dateTimestamp, user_id)
        if (steps == null) steps = ArrayList()
        if (exisiting_steps == null)
            // Matching needs the exact timestamp, so two different timestamps for one user always
            // make separate entries.
            steps?.add(LocalDailySteps(user_id, dateTimestamp, stepCount))
        else
            exisiting_steps.steps = stepCount
    }
}
