package co.seldarel.squadr.models.combined

import co.seldarel.squadr.models.runner.User

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * @param user : [User]
 */
@JsonObject
data class LoginResponse(
        @JsonField
        var user: User? = null,
        @JsonField(name = arrayOf("token"))
        var sessionToken: String? = null,
        @JsonField
        var message: String? = null,
        @JsonField
        var err: String? = null
)
