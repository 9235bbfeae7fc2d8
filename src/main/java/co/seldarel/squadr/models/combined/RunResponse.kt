package co.seldarel.squadr.models.combined

import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.runner.User

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Run response.
 */
@JsonObject
data class RunResponse(

        /**
         * Run.
         */
        @JsonField
        var run: Run? = null,

        /**
         * User.
         */
        @JsonField
        var user: User? = null,

        /**
         * Error.
         */
        @JsonField
        var err: Error? = null
)
