/*
 * Holds an OAuth token and its secret, stored in JSON under the names oauth_token and
 * oauth_token_secret.
 */
package co.seldarel.squadr.models.trackers

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class Tokens(@JsonField(name = ["oauth_token"]) var token: String? = null,
                  @JsonField(name = ["oauth_token_secret"]) var tokenSecret: String? = null)
