/*
 * Maps JSON chat members to ChatUser and back. parseField fills names, _id and stats_privacy
 * directly and passes image and profile to the ImageInfo and ChatProfile mappers; the latter hands
 * its squad to the ChatSquad mapper, so one user object can carry a profile, a squad and two
 * images. serialize mirrors those names, leaving out null strings and objects.
 */
package co.seldarel.squadr.models.chat;

import co.seldarel.squadr.models.runner.ImageInfo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChatUser$$JsonObjectMapper extends JsonMapper<ChatUser> {
    private static final JsonMapper<ChatProfile> CO_SELDAREL_SQUADR_MODELS_CHAT_CHATPROFILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatProfile.class);
    private static final JsonMapper<ImageInfo> CO_SELDAREL_SQUADR_MODELS_RUNNER_IMAGEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ImageInfo.class);

    @Override
    public ChatUser parse(JsonParser jsonParser) throws IOException {
        ChatUser instance = new ChatUser();
        // Step onto the first token only on a fresh stream; inside a users array the caller has
        // already moved onto the element.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Non-object elements, such as null in a users array, return null here and end up as
            // null list entries in Chat.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Discards unread nested values of unknown fields so the next iteration starts at a
            // field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ChatUser instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("first_name".equals(fieldName)) {
            instance.first_name = jsonParser.getValueAsString((String) null);
        } else if ("image".equals(fieldName)) {
            instance.image = CO_SELDAREL_SQUADR_MODELS_RUNNER_IMAGEINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("last_name".equals(fieldName)) {
            instance.last_name = jsonParser.getValueAsString((String) null);
        } else if ("profile".equals(fieldName)) {
            instance.profile = CO_SELDAREL_SQUADR_MODELS_CHAT_CHATPROFILE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("stats_privacy".equals(fieldName)) {
            // Stays 0 when the value can't be read as an int or the field is absent.
            instance.stats_privacy = jsonParser.getValueAsInt();
        } else if ("_id".equals(fieldName)) {
            instance.user_id = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public void serialize(ChatUser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.first_name != null) {
            jsonGenerator.writeStringField("first_name", object.first_name);
        }
        if (object.image != null) {
            jsonGenerator.writeFieldName("image");
            CO_SELDAREL_SQUADR_MODELS_RUNNER_IMAGEINFO__JSONOBJECTMAPPER.serialize(object.image, jsonGenerator, true);
        }
        if (object.last_name != null) {
            jsonGenerator.writeStringField("last_name", object.last_name);
        }
        if (object.profile != null) {
            jsonGenerator.writeFieldName("profile");
            CO_SELDAREL_SQUADR_MODELS_CHAT_CHATPROFILE__JSONOBJECTMAPPER.serialize(object.profile, jsonGenerator, true);
        }
        // Always written since the int has no null state, so an absent stats_privacy round-trips
        // as 0.
        jsonGenerator.writeNumberField("stats_privacy", object.stats_privacy);
        if (object.user_id != null) {
            jsonGenerator.writeStringField("_id", object.user_id);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
