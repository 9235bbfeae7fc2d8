/*
 * Holds a support contact's optional name and email as a Serializable data class for JSON mapping.
 */
package co.seldarel.squadr.models.company

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.io.Serializable

@JsonObject
data class Support(@JsonField var name:String? = null,
                   @JsonField var email:String? = null):Serializable
