/*
 * Describes an optional sponsor. Each nullable field reads the snake_case key named in its
 * JsonField, such as is_sponsored for sponsored, and stays null when that key is missing.
 */
package co.seldarel.squadr.models.company

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.io.Serializable

@JsonObject
data class Sponsor(

    @JsonField(name = arrayOf("is_sponsored"))
    var sponsored: Boolean? = null,

    @JsonField(name = arrayOf("sponsor_name"))
    var name: String? = null,

    @JsonField(name = arrayOf("sponsor_logo_id"))
    var logoId: String? = null,

    @JsonField(name = arrayOf("sponsor_url"))
    var url: String? = null
) : Serializable
