/*
 * Holds an optional current mission and an optional previous one; in JSON the previous one is
 * keyed "lastMission".
 */
package co.seldarel.squadr.models.missions

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class MissionResults(
    @JsonField
    var mission: Mission? = null,
    @JsonField(name = ["lastMission"])
    var last_mission: Mission? = null
)
