/*
 * Plain serializable translation record whose id is read from and written to the JSON key "_id";
 * every field may be null.
 */
package co.seldarel.squadr.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.io.Serializable

@JsonObject
data class Translation (
        @JsonField(name = arrayOf("_id"))
        var id: String? = null,
        @JsonField
        var language: String? = null,
        @JsonField
        var name: String? = null
) : Serializable
