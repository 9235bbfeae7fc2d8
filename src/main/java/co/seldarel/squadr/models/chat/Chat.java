/*
 * Holds one chat as read from JSON, with helpers that pull display values out of its last message
 * and member list.
 */
package co.seldarel.squadr.models.chat;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

@JsonObject
public class Chat extends android.databinding.BaseObservable implements Serializable {

    @JsonField
    public ArrayList<ChatUser> users;

    @JsonField
    public String type;

    @JsonField
    public ChatSquad squad;

    @JsonField(name = "lastMessage")
    public Message last_message;

    @JsonField(name = "_id")
    public String chat_id;

    /**
     * Returns an empty string rather than null when there is no last message; getMessageType
     * follows the same rule.
     */
    public String getMessage() {
        if(last_message == null)
            return "";
        return last_message.message;
    }

    public String getMessageType() {
        if(last_message == null)
            return "";
        return last_message.type;
    }

    /**
     * Picks the first non-null user whose id differs from from_user_id, so in a two-person chat it
     * yields the other participant's id; empty string when none is found.
     */
    public String getTo(String from_user_id) {
        if (users == null)
            return "";
        for (ChatUser u : users) {
            if (u != null && !u.user_id.contentEquals(from_user_id))
                return u.user_id;
        }
        return "";
    }

    /**
     * Same search as getTo but returns the whole ChatUser, or null when users is missing or holds
     * no other user.
     */
    public ChatUser getToFull(String from_user_id) {
        if (users == null)
            return null;
        for (ChatUser u : users) {
            if (u != null && !u.user_id.contentEquals(from_user_id))
                return u;
        }
        return null;
    }
}
