/*
 * Plain holder for the squad-invitation block inside a notification. Each field takes the JSON key
 * of its own name, and Notification reads squad_name and squad_image_id from it.
 */
package co.seldarel.squadr.models.notification;

import co.seldarel.squadr.models.chat.ChatUser;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
@Deprecated
public class NotificationJoinSquad {

    @JsonField
    public String status;

    @JsonField
    public ChatUser invited_user;

    @JsonField
    public String squad_name;

    @JsonField
    public String squad_image_id;

    @JsonField
    public String squad_id;
}
