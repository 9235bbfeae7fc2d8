/*
 * Holds one chat participant as read from JSON, with getters exposing names, squad name and image
 * id.
 */
package co.seldarel.squadr.models.chat;

import co.seldarel.squadr.models.runner.ImageInfo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class ChatUser extends android.databinding.BaseObservable implements Serializable {

    @JsonField(name = "_id")
    public String user_id;

    @JsonField
    public String first_name;

    @JsonField
    public String last_name;

    @JsonField
    public int stats_privacy;

    @JsonField
    public ChatProfile profile;

    @JsonField
    public ImageInfo image;

    public String getFirstName() {
        return first_name;
    }

    public String getLastName() {
        return last_name;
    }

    /**
     * Reads profile.squad.name with no null checks, so profile and its squad must both be present
     * before calling.
     */
    public String getSquadname() {
        return profile.squad.name;
    }

    /**
     * Returns null when no image was sent, otherwise the id held by ImageInfo.
     */
    public String getImageId() {
        if(image == null)
            return null;
        return image.getImageid();
    }
}
