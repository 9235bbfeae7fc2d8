/*
 * Deprecated JSON model carrying one facebookID string.
 */
package co.seldarel.squadr.models.runner;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@Deprecated
@JsonObject
public class FacebookFriend {
    @JsonField
    public String facebookID;
}
