/*
 * An optional template record with an identifier read from JSON "_id" and two gain strings, all
 * null by default so the mapper can build an empty one.
 */
package co.seldarel.squadr.models.missions

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class MissionTemplate(
    @JsonField(name = ["_id"])
    var missionTemplate_id: String?= null,
    @JsonField
    var label_gain: String?= null,
    @JsonField
    var type_gain: String?= null
) {
   }
