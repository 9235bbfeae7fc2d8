/*
 * Holds per-company settings as nine nullable Boolean switches and two nullable Int modes, which
 * the mapper reads from and writes to JSON.
 */
package co.seldarel.squadr.models.company

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.io.Serializable

/**
 * Every property defaults to null, so the no-argument CompanyOptions() the mapper calls works, and
 * null stands for an option that was not sent; name arrays supply the lowercase or underscored
 * JSON keys.
 */
@JsonObject
data class CompanyOptions(
        @JsonField
        var missions: Boolean? = null,
        @JsonField
        var newsfeed: Boolean? = null,
        @JsonField
        var trackers: Boolean? = null,
        @JsonField
        var boost: Boolean? = null,
        @JsonField
        var share: Boolean? = null,
        @JsonField
        var quizz: Boolean? = null,
        @JsonField(name = ["squadcreation"])
        var squadCreation: Boolean? = null,
        @JsonField(name = ["squadinvitation"])
        var squadInvitation: Boolean? = null,
        @JsonField(name = ["sponsoredranking"])
        var sponsoredRanking: Boolean? = null,
        @JsonField(name = ["boost_mode"])
        var boostMode: Int? = null,
        @JsonField(name = ["medals_mode"])
        var medalsMode: Int? = null
): Serializable
