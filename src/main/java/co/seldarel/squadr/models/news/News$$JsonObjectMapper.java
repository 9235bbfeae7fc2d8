/*
 * Converts News objects to and from JSON in the form LoganSquare expects of a JsonMapper, using
 * Jackson's streaming parser and generator. parse walks one JSON object key by key and passes each
 * value to parseField. parseField matches the key and does one of three things: reads a scalar,
 * delegates to a shared nested mapper for Company, ChatUser or ChatSquad, or turns a timestamp
 * into a Date through the UnixTimestampConverter. serialize writes the same keys back. The static
 * mappers and the converter are created once and shared by every call.
 */
package co.seldarel.squadr.models.news;

import co.seldarel.squadr.models.chat.ChatSquad;
import co.seldarel.squadr.models.chat.ChatUser;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.tools.UnixTimestampConverter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class News$$JsonObjectMapper extends JsonMapper<News> {
  private static final JsonMapper<Company> COMPANY_MAPPER = LoganSquare.mapperFor(Company.class);
  /**
   * Shared by both the "user" and "spell_by" keys.
   */
  private static final JsonMapper<ChatUser> CHAT_USER_MAPPER = LoganSquare.mapperFor(ChatUser.class);
  private static final JsonMapper<ChatSquad> CHAT_SQUAD_MAPPER = LoganSquare.mapperFor(ChatSquad.class);
  protected static final UnixTimestampConverter TIMESTAMP_DATE_CONVERTER = new UnixTimestampConverter();

  @Override
  public News parse(JsonParser jsonParser) throws IOException {
    News instance = new News();
    // A parser fresh from a factory has no current token yet, so it is advanced once. A parser
    // already positioned on an object, as when a parent mapper delegates here, is left where it
    // is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, including a JSON null, yields null. skipChildren steps over an array
    // so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the nextToken below moves onto its value before
    // parseField reads it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past any object or array that parseField did not consume, such as the value of an
      // unknown key. After a scalar, or after a nested mapper that stopped on its END_OBJECT, it
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(News instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed here are ignored, and a repeated key overwrites the earlier value.
    if ("company".equals(fieldName)) {
      instance.company = COMPANY_MAPPER.parse(jsonParser);
    } else if ("datetimeTimestamp".equals(fieldName)) {
      instance.datetime = TIMESTAMP_DATE_CONVERTER.parseDate(jsonParser);
    } else if ("distance".equals(fieldName)) {
      // Jackson converts numeric text such as "12.5" but returns 0 for null or unconvertible
      // values, so these number fields read as 0 in that case.
      instance.distance = jsonParser.getValueAsDouble();
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsInt();
    } else if ("_id".equals(fieldName)) {
      // getValueAsString with a null default gives null for JSON null and for objects or arrays,
      // and gives the text of numbers and booleans.
      instance.news_id = jsonParser.getValueAsString((String) null);
    } else if ("points".equals(fieldName)) {
      instance.points = jsonParser.getValueAsInt();
    } else if ("run_id".equals(fieldName)) {
      instance.run_id = jsonParser.getValueAsString((String) null);
    } else if ("spell".equals(fieldName)) {
      instance.spell = jsonParser.getValueAsString((String) null);
    } else if ("spell_by".equals(fieldName)) {
      instance.spell_by = CHAT_USER_MAPPER.parse(jsonParser);
    } else if ("squad".equals(fieldName)) {
      instance.squad = CHAT_SQUAD_MAPPER.parse(jsonParser);
    } else if ("squad_id".equals(fieldName)) {
      instance.squad_id = jsonParser.getValueAsString((String) null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    } else if ("user".equals(fieldName)) {
      instance.user = CHAT_USER_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(News object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened an object add these keys to it. Nested
    // objects below are always written with their own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.company != null) {
      jsonGenerator.writeFieldName("company");
      COMPANY_MAPPER.serialize(object.company, jsonGenerator, true);
    }
    // datetime is passed to the converter even when null, so UnixTimestampConverter decides what a
    // null writes.
    TIMESTAMP_DATE_CONVERTER.serializeDate(object.datetime, "datetimeTimestamp", true, jsonGenerator);
    // Primitive fields are written unconditionally, so a News with no distance, duration or points
    // still emits each of them as 0.
    jsonGenerator.writeNumberField("distance", object.distance);
    jsonGenerator.writeNumberField("duration", object.duration);
    if (object.news_id != null) {
      jsonGenerator.writeStringField("_id", object.news_id);
    }
    jsonGenerator.writeNumberField("points", object.points);
    if (object.run_id != null) {
      jsonGenerator.writeStringField("run_id", object.run_id);
    }
    if (object.spell != null) {
      jsonGenerator.writeStringField("spell", object.spell);
    }
    if (object.spell_by != null) {
      jsonGenerator.writeFieldName("spell_by");
      CHAT_USER_MAPPER.serialize(object.spell_by, jsonGenerator, true);
    }
    // getSquad never returns null, so "squad" is always written, as an empty ChatSquad when the
    // field is null. Parsing that output back yields a non-null squad.
    if (object.getSquad() != null) {
      jsonGenerator.writeFieldName("squad");
      CHAT_SQUAD_MAPPER.serialize(object.getSquad(), jsonGenerator, true);
    }
    if (object.squad_id != null) {
      jsonGenerator.writeStringField("squad_id", object.squad_id);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.user != null) {
      jsonGenerator.writeFieldName("user");
      CHAT_USER_MAPPER.serialize(object.user, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
