/*
 * Wraps one notification and an err string read from JSON; both stay null when their keys are
 * absent.
 */
package co.seldarel.squadr.models.combined

import co.seldarel.squadr.models.notification.Notification

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class NotificationResponse(
        @JsonField
        var notification: Notification? = null,
        @JsonField
        var err: String? = null
)
