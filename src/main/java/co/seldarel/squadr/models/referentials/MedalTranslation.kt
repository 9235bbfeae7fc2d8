package co.seldarel.squadr.models.referentials

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.io.Serializable

/**
 * A medal's name in one language; fields absent from the JSON stay null.
 */
@JsonObject
data class MedalTranslation(
        @JsonField
        var language: String? = null,
        @JsonField
        var name: String? = null
) : Serializable
