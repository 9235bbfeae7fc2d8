/*
 * Turns JSON chat objects into Chat instances and back with LoganSquare's streaming Jackson API.
 * parse walks the object's fields and passes each to parseField, which fills the matching Chat
 * field and hands nested lastMessage, squad and users values to the Message, ChatSquad and
 * ChatUser mappers. serialize writes the same JSON names back and leaves out null fields.
 */
package co.seldarel.squadr.models.chat;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Chat$$JsonObjectMapper extends JsonMapper<Chat> {
    /**
     * Nested mappers are looked up once when the class loads and reused for every field and array
     * element they handle.
     */
    private static final JsonMapper<ChatUser> CO_SELDAREL_SQUADR_MODELS_CHAT_CHATUSER__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatUser.class);
    private static final JsonMapper<Message> CO_SELDAREL_SQUADR_MODELS_CHAT_MESSAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Message.class);
    private static final JsonMapper<ChatSquad> CO_SELDAREL_SQUADR_MODELS_CHAT_CHATSQUAD__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatSquad.class);

    @Override
    public Chat parse(JsonParser jsonParser) throws IOException {
        Chat instance = new Chat();
        // At the top of a stream no token has been read yet, so step onto the first one; nested
        // calls arrive already positioned on their value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null for lastMessage, yields null instead
        // of a Chat; skipChildren steps over an array value so the caller stays aligned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips whatever parseField left unread, such as an unknown field whose value is an
            // object or array, so the next step lands on a field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Chat instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("_id".equals(fieldName)) {
            instance.chat_id = jsonParser.getValueAsString((String) null);
        } else if ("lastMessage".equals(fieldName)) {
            instance.last_message = CO_SELDAREL_SQUADR_MODELS_CHAT_MESSAGE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("squad".equals(fieldName)) {
            instance.squad = CO_SELDAREL_SQUADR_MODELS_CHAT_CHATSQUAD__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString((String) null);
        } else if ("users".equals(fieldName)) {
            // A users value that is not an array, including JSON null, leaves users null rather
            // than an empty list.
            if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
                instance.users = null;
                return;
            }
            ArrayList<ChatUser> arrayList = new ArrayList<>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                // Each step moves onto the next element; a non-object element comes back as null
                // and is still added, so entries of users can be null.
                ChatUser toStringType = CO_SELDAREL_SQUADR_MODELS_CHAT_CHATUSER__JSONOBJECTMAPPER.parse(jsonParser);
                arrayList.add(toStringType);
            }
            instance.users = arrayList;
        }
    }

    @Override
    public void serialize(Chat object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false only the fields are written, so a caller can place them
        // inside an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.chat_id != null) {
            jsonGenerator.writeStringField("_id", object.chat_id);
        }
        if (object.last_message != null) {
            jsonGenerator.writeFieldName("lastMessage");
            CO_SELDAREL_SQUADR_MODELS_CHAT_MESSAGE__JSONOBJECTMAPPER.serialize(object.last_message, jsonGenerator, true);
        }
        if (object.squad != null) {
            jsonGenerator.writeFieldName("squad");
            CO_SELDAREL_SQUADR_MODELS_CHAT_CHATSQUAD__JSONOBJECTMAPPER.serialize(object.squad, jsonGenerator, true);
        }
        if (object.type != null) {
            jsonGenerator.writeStringField("type", object.type);
        }
        List<ChatUser> list = object.users;
        if (list != null) {
            jsonGenerator.writeFieldName("users");
            jsonGenerator.writeStartArray();
            for (ChatUser chatuser : list) {
                // Null entries are dropped, so a list of three users with one null writes a
                // two-element array.
                if (chatuser != null) {
                    CO_SELDAREL_SQUADR_MODELS_CHAT_CHATUSER__JSONOBJECTMAPPER.serialize(chatuser, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
