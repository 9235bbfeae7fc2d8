/*
 * Holds six optional social-media strings for a company. Each is null when its key is absent, and
 * JsonObject links the class to a generated mapper.
 */
package co.seldarel.squadr.models.company

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.io.Serializable

@JsonObject
data class Sharing(

    @JsonField
    var hashtag: String? = null,

    @JsonField
    var twitter: String? = null,

    @JsonField
    var instagram: String? = null,

    @JsonField
    var facebook: String? = null,

    @JsonField
    var linkedin: String? = null,

    @JsonField
    var youtube: String? = null
) : Serializable
