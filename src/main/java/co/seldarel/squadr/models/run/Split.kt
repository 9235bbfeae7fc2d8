/*
 * Stores one measured segment of a run and derives its average speed.
 */
package co.seldarel.squadr.models.run

data class Split(
    val distance: String? = null,
    var real_distance: Double,
    var real_duration: Double,
    val start_time: Double? = null,
    var end_time: Double? = null
) {
    fun speed() = if (real_duration != 0.0) {
        real_distance / real_duration
    } else {
        // A zero duration yields 0.0 rather than Infinity or NaN.
        0.0
    }
}
