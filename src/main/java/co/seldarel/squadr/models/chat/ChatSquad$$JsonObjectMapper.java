/*
 * Maps JSON squad objects to ChatSquad and back. parse reads fields one at a time through
 * parseField, sending image to the ImageInfo mapper, reading the two counts as ints and name and
 * _id as strings. serialize writes them under the same JSON names, omitting null objects and
 * strings but never the counts.
 */
package co.seldarel.squadr.models.chat;

import co.seldarel.squadr.models.runner.ImageInfo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChatSquad$$JsonObjectMapper extends JsonMapper<ChatSquad> {
    private static final JsonMapper<ImageInfo> CO_SELDAREL_SQUADR_MODELS_RUNNER_IMAGEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ImageInfo.class);

    @Override
    public ChatSquad parse(JsonParser jsonParser) throws IOException {
        ChatSquad instance = new ChatSquad();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or other non-object squad value produces null rather than a ChatSquad with
        // default fields.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ChatSquad instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("image".equals(fieldName)) {
            instance.image = CO_SELDAREL_SQUADR_MODELS_RUNNER_IMAGEINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("members_count".equals(fieldName)) {
            // Jackson's getValueAsInt falls back to 0 when the value can't be read as an int, such
            // as null or an object, and a missing field is never touched, so both cases leave
            // members_count at 0.
            instance.members_count = jsonParser.getValueAsInt();
        } else if ("name".equals(fieldName)) {
            // Numbers and booleans come back as their text; JSON null leaves name null.
            instance.name = jsonParser.getValueAsString((String) null);
        } else if ("nbFriends".equals(fieldName)) {
            instance.nb_friends = jsonParser.getValueAsInt();
        } else if ("_id".equals(fieldName)) {
            instance.squad_id = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public void serialize(ChatSquad object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.image != null) {
            jsonGenerator.writeFieldName("image");
            CO_SELDAREL_SQUADR_MODELS_RUNNER_IMAGEINFO__JSONOBJECTMAPPER.serialize(object.image, jsonGenerator, true);
        }
        // Primitive counts have no null state, so they are always written; a squad parsed without
        // members_count goes back out as members_count: 0.
        jsonGenerator.writeNumberField("members_count", object.members_count);
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        jsonGenerator.writeNumberField("nbFriends", object.nb_friends);
        if (object.squad_id != null) {
            jsonGenerator.writeStringField("_id", object.squad_id);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
