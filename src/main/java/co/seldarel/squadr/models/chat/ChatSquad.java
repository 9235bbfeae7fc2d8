/*
 * Holds a squad as embedded in chat data, with small accessors for its image id and member count.
 */
package co.seldarel.squadr.models.chat;

import co.seldarel.squadr.models.runner.ImageInfo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class ChatSquad extends android.databinding.BaseObservable implements Serializable {

    @JsonField
    public String name;

    @JsonField
    public ImageInfo image;

    @JsonField
    public int members_count;

    @JsonField(name = "nbFriends")
    public int nb_friends;

    @JsonField(name = "_id")
    public String squad_id;

    /**
     * Null when no image came with the squad; otherwise the id ImageInfo reports.
     */
    public String getImageId() {
        if(image == null)
            return null;
        return image.getImageid();
    }

    /**
     * Renders the count as text, e.g. 12 becomes "12"; a count that was never set shows "0".
     */
    public String getMemberCount() {
        return "" + members_count;
    }
}
