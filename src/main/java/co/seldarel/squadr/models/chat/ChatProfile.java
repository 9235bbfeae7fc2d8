/*
 * Holds the chat-side profile of a user: the moment its boost was last regenerated, read and
 * written through UnixTimestampConverter, and the user's squad.
 */
package co.seldarel.squadr.models.chat;

import co.seldarel.squadr.tools.UnixTimestampConverter;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;

@JsonObject
public class ChatProfile extends android.databinding.BaseObservable implements Serializable {

    @JsonField(name = "boost_regenerated_timestamp", typeConverter = UnixTimestampConverter.class)
    public Date boostRegenerated;

    @JsonField
    public ChatSquad squad;

}
