/*
 * Maps the nested NotificationJoinSquad object between JSON and Java for LoganSquare, using
 * Jackson's streaming API. parse walks the keys of one JSON object. parseField fills the four
 * string fields directly and hands "invited_user" to the shared ChatUser mapper. serialize writes
 * back only non-null fields, so a null field and a missing key read and write the same way.
 */
package co.seldarel.squadr.models.notification;

import co.seldarel.squadr.models.chat.ChatUser;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NotificationJoinSquad$$JsonObjectMapper extends JsonMapper<NotificationJoinSquad> {
  private static final JsonMapper<ChatUser> CHAT_USER_MAPPER = LoganSquare.mapperFor(ChatUser.class);

  @Override
  public NotificationJoinSquad parse(JsonParser jsonParser) throws IOException {
    NotificationJoinSquad instance = new NotificationJoinSquad();
    // Moves a fresh parser onto its first token. When Notification's mapper delegates for
    // "join_squad", the parser is already on this object's start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null for "join_squad" lands here and yields null, which Notification's getters treat
    // as having no squad data.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested value of any unknown key so the next pass begins on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NotificationJoinSquad instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("invited_user".equals(fieldName)) {
      // Keys other than these five are ignored.
      instance.invited_user = CHAT_USER_MAPPER.parse(jsonParser);
    } else if ("squad_id".equals(fieldName)) {
      instance.squad_id = jsonParser.getValueAsString((String) null);
    } else if ("squad_image_id".equals(fieldName)) {
      instance.squad_image_id = jsonParser.getValueAsString((String) null);
    } else if ("squad_name".equals(fieldName)) {
      instance.squad_name = jsonParser.getValueAsString((String) null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(NotificationJoinSquad object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The braces are written when the parent mapper calls with true, as Notification's mapper
    // does.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.invited_user != null) {
      jsonGenerator.writeFieldName("invited_user");
      CHAT_USER_MAPPER.serialize(object.invited_user, jsonGenerator, true);
    }
    if (object.squad_id != null) {
      jsonGenerator.writeStringField("squad_id", object.squad_id);
    }
    if (object.squad_image_id != null) {
      jsonGenerator.writeStringField("squad_image_id", object.squad_image_id);
    }
    if (object.squad_name != null) {
      jsonGenerator.writeStringField("squad_name", object.squad_name);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
