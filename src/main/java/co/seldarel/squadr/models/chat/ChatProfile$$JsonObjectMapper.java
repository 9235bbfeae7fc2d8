/*
 * Maps JSON profile objects to ChatProfile and back, recognising only boost_regenerated_timestamp
 * and squad. The timestamp goes through a shared UnixTimestampConverter in both directions, while
 * squad is handed to the ChatSquad mapper; other fields are skipped during parsing.
 */
package co.seldarel.squadr.models.chat;

import co.seldarel.squadr.tools.UnixTimestampConverter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChatProfile$$JsonObjectMapper extends JsonMapper<ChatProfile> {
    /**
     * One converter instance serves every parse and serialize call of this mapper.
     */
    protected static final UnixTimestampConverter CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER = new UnixTimestampConverter();
    private static final JsonMapper<ChatSquad> CO_SELDAREL_SQUADR_MODELS_CHAT_CHATSQUAD__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatSquad.class);

    @Override
    public ChatProfile parse(JsonParser jsonParser) throws IOException {
        ChatProfile instance = new ChatProfile();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, for example profile: null inside a user, gives null instead of an
        // empty ChatProfile.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps past unread objects or arrays of fields this mapper does not recognise,
            // keeping the loop on field names.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ChatProfile instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("boost_regenerated_timestamp".equals(fieldName)) {
            // The converter turns the JSON value into a Date; how it reads that value is decided
            // inside UnixTimestampConverter.
            instance.boostRegenerated = CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER.parseDate(jsonParser);
        } else if ("squad".equals(fieldName)) {
            instance.squad = CO_SELDAREL_SQUADR_MODELS_CHAT_CHATSQUAD__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(ChatProfile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Called even when boostRegenerated is null, unlike squad below; what gets written for a
        // null date is left to the converter.
        CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER.serializeDate(object.boostRegenerated, "boost_regenerated_timestamp", true, jsonGenerator);
        if (object.squad != null) {
            jsonGenerator.writeFieldName("squad");
            CO_SELDAREL_SQUADR_MODELS_CHAT_CHATSQUAD__JSONOBJECTMAPPER.serialize(object.squad, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
