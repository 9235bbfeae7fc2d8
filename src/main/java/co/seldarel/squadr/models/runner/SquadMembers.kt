/*
 * JSON model that pairs a squad with its member users; members defaults to an empty mutable list.
 */
package co.seldarel.squadr.models.runner

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class SquadMembers(
    @JsonField
    var squad: Squad? = null,
    @JsonField
    var members: MutableList<User>? = mutableListOf()
)
