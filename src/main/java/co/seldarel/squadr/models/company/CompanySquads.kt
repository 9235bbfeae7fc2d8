/*
 * Pairs a company with its squads; both default to null so the mapper can build an empty
 * CompanySquads() first.
 */
package co.seldarel.squadr.models.company

import co.seldarel.squadr.models.runner.Squad

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.io.Serializable

@JsonObject
data class CompanySquads(
        @JsonField
        var company: Company? = null,
        @JsonField
        var squads: List<Squad>? = null
): Serializable
