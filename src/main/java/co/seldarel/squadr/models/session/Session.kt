/*
 * Carries the nullable salt and err strings handled by its JSON mapper.
 */
package co.seldarel.squadr.models.session

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class Session(@JsonField var salt: String? = null, @JsonField var err: String? = null)
