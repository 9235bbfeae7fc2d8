package co.seldarel.squadr.models.notification;

import co.seldarel.squadr.tools.UnixTimestampConverter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Has no nested mappers. Only the two dates need the shared converter.
 */
public final class Popup$$JsonObjectMapper extends JsonMapper<Popup> {
  protected static final UnixTimestampConverter TIMESTAMP_DATE_CONVERTER = new UnixTimestampConverter();

  @Override
  public Popup parse(JsonParser jsonParser) throws IOException {
    Popup instance = new Popup();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    if (jsonParser.c() != JsonToken.START_OBJECT) {
      jsonParser.b();
      // Input that is not a JSON object gives null, not an empty Popup.
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(Popup instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("created_timestamp".equals(fieldName)) {
      instance.created_date = TIMESTAMP_DATE_CONVERTER.parseDate(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.popup_type = jsonParser.a((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.user_id = jsonParser.a((String) null);
    } else if ("viewed".equals(fieldName)) {
      // A JSON null keeps viewed null instead of false, so all three states survive a round trip.
      instance.viewed = jsonParser.c() != JsonToken.VALUE_NULL ? jsonParser.p() : null;
    } else if ("viewed_timestamp".equals(fieldName)) {
      instance.viewed_date = TIMESTAMP_DATE_CONVERTER.parseDate(jsonParser);
    }
  }

  @Override
  public void serialize(Popup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Dates are handed to the converter even when null, and its handling decides the output.
    TIMESTAMP_DATE_CONVERTER.serializeDate(object.created_date, "created_timestamp", true, jsonGenerator);
    if (object.popup_type != null) {
      jsonGenerator.a("type", object.popup_type);
    }
    if (object.user_id != null) {
      jsonGenerator.a("user_id", object.user_id);
    }
    // Omitted when null, matching how parse leaves a missing value null.
    if (object.viewed != null) {
      jsonGenerator.a("viewed", object.viewed.booleanValue());
    }
    TIMESTAMP_DATE_CONVERTER.serializeDate(object.viewed_date, "viewed_timestamp", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
