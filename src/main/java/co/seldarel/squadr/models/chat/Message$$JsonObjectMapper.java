/*
 * Converts Message to and from JSON for LoganSquare using Jackson streaming calls. parse moves the
 * parser to the first token, walks the keys of one object and hands each value to parseField,
 * which matches the key to a field; serialize writes the same keys back. The nested sender goes
 * through the ChatUser mapper, and both dates go through one Date converter that is fetched lazily
 * and shared by every use of this mapper.
 */
package co.seldarel.squadr.models.chat;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Date;

public final class Message$$JsonObjectMapper extends JsonMapper<Message> {
    /**
     * This mapper is looked up once, when the class initialises, and is used for the nested from
     * object in both directions.
     */
    private static final JsonMapper<ChatUser> CHAT_USER_MAPPER = LoganSquare.mapperFor(ChatUser.class);

    /**
     * This field is filled on first use by getDateTypeConverter rather than at class load, which
     * is why it is not final.
     */
    private static TypeConverter<Date> dateTypeConverter;

    @Override
    public Message parse(JsonParser jsonParser) throws IOException {
        Message instance = new Message();
        // A parser that has not been advanced has no current token. Stepping once lets parse
        // accept both a fresh parser and one already on the object's start, as when another mapper
        // calls it.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value, JSON null included, yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token. The loop ends at this object's own END_OBJECT
        // because nested values are always fully consumed before the next pass.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // This moves onto the value so parseField reads it directly; for an object or array,
            // the parser now sits on its start token.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // This skips the body of an object or array value that parseField ignored, such as an
            // unknown key holding {"a":1}. On a scalar, or on the END_OBJECT left by a nested
            // parse, it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Message instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("_id".equals(fieldName)) {
            // With a null default, JSON null, objects and arrays give null. Numbers and booleans
            // come back as text, so 42 becomes "42".
            instance.message_id = jsonParser.getValueAsString((String) null);
        } else if ("chat_id".equals(fieldName)) {
            instance.chat_id = jsonParser.getValueAsString((String) null);
        } else if ("from".equals(fieldName)) {
            // The parser, now on the nested value, goes to the ChatUser mapper; a value that is
            // not an object leaves from as null.
            instance.from = CHAT_USER_MAPPER.parse(jsonParser);
        } else if ("invitedSquadId".equals(fieldName)) {
            instance.invitedSquadId = jsonParser.getValueAsString((String) null);
        } else if ("language".equals(fieldName)) {
            instance.language = jsonParser.getValueAsString((String) null);
        } else if ("message".equals(fieldName)) {
            instance.message = jsonParser.getValueAsString((String) null);
        } else if ("message_type".equals(fieldName)) {
            instance.message_type = jsonParser.getValueAsString((String) null);
        } else if ("posted_date".equals(fieldName)) {
            // Both dates use the single shared converter, so posted_date and viewed_date are read
            // and written in the same form.
            instance.posted_date = getDateTypeConverter().parse(jsonParser);
        } else if ("read".equals(fieldName)) {
            // JSON true, a non-zero integer or the text "true" gives true; anything else, JSON
            // null included, gives false.
            instance.read = jsonParser.getValueAsBoolean();
        } else if ("to".equals(fieldName)) {
            instance.to = jsonParser.getValueAsString((String) null);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString((String) null);
        } else if ("viewed_date".equals(fieldName)) {
            instance.viewed_date = getDateTypeConverter().parse(jsonParser);
        }
    }

    @Override
    public void serialize(Message object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null strings, dates and sender are left out; read is always written.
        if (object.message_id != null) {
            jsonGenerator.writeStringField("_id", object.message_id);
        }
        if (object.chat_id != null) {
            jsonGenerator.writeStringField("chat_id", object.chat_id);
        }
        if (object.from != null) {
            jsonGenerator.writeFieldName("from");
            // Passing true gives the nested user its own braces after the field name.
            CHAT_USER_MAPPER.serialize(object.from, jsonGenerator, true);
        }
        if (object.invitedSquadId != null) {
            jsonGenerator.writeStringField("invitedSquadId", object.invitedSquadId);
        }
        if (object.language != null) {
            jsonGenerator.writeStringField("language", object.language);
        }
        if (object.message != null) {
            jsonGenerator.writeStringField("message", object.message);
        }
        if (object.message_type != null) {
            jsonGenerator.writeStringField("message_type", object.message_type);
        }
        if (object.posted_date != null) {
            // The converter writes the field name itself when one is passed, so no writeFieldName
            // call comes before it.
            getDateTypeConverter().serialize(object.posted_date, "posted_date", true, jsonGenerator);
        }
        // A primitive boolean cannot be null, so an unset read goes out as false.
        jsonGenerator.writeBooleanField("read", object.read);
        if (object.to != null) {
            jsonGenerator.writeStringField("to", object.to);
        }
        if (object.type != null) {
            jsonGenerator.writeStringField("type", object.type);
        }
        if (object.viewed_date != null) {
            getDateTypeConverter().serialize(object.viewed_date, "viewed_date", true, jsonGenerator);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    /**
     * The first call fetches the Date converter from LoganSquare and stores it; later calls return
     * the stored one.
     */
    private static final TypeConverter<Date> getDateTypeConverter() {
        if (dateTypeConverter == null) {
            dateTypeConverter = LoganSquare.typeConverterFor(Date.class);
        }
        return dateTypeConverter;
    }
}
