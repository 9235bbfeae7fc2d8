/*
 * Reads and writes Notification objects as JSON for LoganSquare through Jackson's streaming API.
 * parse steps through one JSON object, passing each key and its value to parseField. parseField
 * fills a field directly, delegates to the shared Chat or NotificationJoinSquad mapper, or turns
 * "timestamp" and "updateTimestamp" into Dates through the shared UnixTimestampConverter.
 * serialize writes the same keys in a fixed order. The fields cacheTimestamp and to have no JSON
 * key and are never read or written here.
 */
package co.seldarel.squadr.models.notification;

import co.seldarel.squadr.models.chat.Chat;
import co.seldarel.squadr.tools.UnixTimestampConverter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Notification$$JsonObjectMapper extends JsonMapper<Notification> {
  private static final JsonMapper<Chat> CHAT_MAPPER = LoganSquare.mapperFor(Chat.class);
  private static final JsonMapper<NotificationJoinSquad> NOTIFICATION_JOIN_SQUAD_MAPPER = LoganSquare.mapperFor(NotificationJoinSquad.class);
  protected static final UnixTimestampConverter TIMESTAMP_DATE_CONVERTER = new UnixTimestampConverter();

  @Override
  public Notification parse(JsonParser jsonParser) throws IOException {
    Notification instance = new Notification();
    // Advances a parser that has not yet moved. A parent mapper passes in one that is already on
    // the object's start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null, scalar or array value yields null instead of a Notification. skipChildren passes
    // over an array so the caller continues after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever nested structure parseField left unread, as for an unknown key whose value
      // is an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Notification instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("active".equals(fieldName)) {
      // getValueAsBoolean gives false for null and for unconvertible values. An integer counts as
      // true when nonzero.
      instance.active = jsonParser.getValueAsBoolean();
    } else if ("chat".equals(fieldName)) {
      instance.chat = CHAT_MAPPER.parse(jsonParser);
    } else if ("timestamp".equals(fieldName)) {
      instance.datetime = TIMESTAMP_DATE_CONVERTER.parseDate(jsonParser);
    } else if ("join_squad".equals(fieldName)) {
      instance.join_squad = NOTIFICATION_JOIN_SQUAD_MAPPER.parse(jsonParser);
    } else if ("_id".equals(fieldName)) {
      instance.notification_id = jsonParser.getValueAsString((String) null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString((String) null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    } else if ("unreadNotifs".equals(fieldName)) {
      // A missing key leaves the int at 0, and non-numeric text also reads as 0.
      instance.unread_notifs = jsonParser.getValueAsInt();
    } else if ("updateTimestamp".equals(fieldName)) {
      instance.update_datetime = TIMESTAMP_DATE_CONVERTER.parseDate(jsonParser);
    } else if ("user_id".equals(fieldName)) {
      instance.user_id = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(Notification object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // active and unreadNotifs are primitives and always written. String and object fields are
    // written only when non-null.
    jsonGenerator.writeBooleanField("active", object.active);
    if (object.chat != null) {
      jsonGenerator.writeFieldName("chat");
      CHAT_MAPPER.serialize(object.chat, jsonGenerator, true);
    }
    // Both timestamps go to the converter whether set or not, so the converter decides the output
    // for a null Date.
    TIMESTAMP_DATE_CONVERTER.serializeDate(object.datetime, "timestamp", true, jsonGenerator);
    if (object.join_squad != null) {
      jsonGenerator.writeFieldName("join_squad");
      NOTIFICATION_JOIN_SQUAD_MAPPER.serialize(object.join_squad, jsonGenerator, true);
    }
    if (object.notification_id != null) {
      jsonGenerator.writeStringField("_id", object.notification_id);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    // Reads type through getType, which returns the same field that parseField fills.
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    jsonGenerator.writeNumberField("unreadNotifs", object.unread_notifs);
    TIMESTAMP_DATE_CONVERTER.serializeDate(object.update_datetime, "updateTimestamp", true, jsonGenerator);
    if (object.user_id != null) {
      jsonGenerator.writeStringField("user_id", object.user_id);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
