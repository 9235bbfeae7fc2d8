package co.seldarel.squadr.models.runner

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Represents the aggregated stats of one user.
 */
@JsonObject
data class UserStats(
        @JsonField var nb_runs: Int? = null,
        @JsonField var nb_runs_league: Int? = null,
        @JsonField var total_points: Int? = null,
        @JsonField var total_points_league: Int? = null,
        @JsonField var total_time: Int? = null,
        @JsonField var total_time_league: Int? = null,
        @JsonField var total_distance: Double? = null,
        @JsonField var total_distance_league: Double? = null,
        @JsonField var longest_run_distance: Double? = null,
        @JsonField var longest_run_distance_league: Double? = null,
        @JsonField var maxspeed: Double? = null,
        @JsonField var maxspeed_league: Double? = null,
        @JsonField var max_total_time: Double? = null
)
