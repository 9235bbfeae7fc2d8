/*
 * Reads and writes Popup objects as JSON for LoganSquare with Jackson's streaming parser and
 * generator. parse walks one JSON object, and parseField sets each known key, turning the two
 * timestamp keys into Dates through the shared UnixTimestampConverter. serialize writes the keys
 * back in a fixed order. Popup has no nested objects, so no other mappers are involved.
 */
package co.seldarel.squadr.models.notification;

import co.seldarel.squadr.tools.UnixTimestampConverter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Popup$$JsonObjectMapper extends JsonMapper<Popup> {
  protected static final UnixTimestampConverter TIMESTAMP_DATE_CONVERTER = new UnixTimestampConverter();

  @Override
  public Popup parse(JsonParser jsonParser) throws IOException {
    Popup instance = new Popup();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, yields null rather than an empty Popup.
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
  public void parseField(Popup instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("created_timestamp".equals(fieldName)) {
      instance.created_date = TIMESTAMP_DATE_CONVERTER.parseDate(jsonParser);
    } else if ("type".equals(fieldName)) {
      // The JSON key "type" fills popup_type.
      instance.popup_type = jsonParser.getValueAsString((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.user_id = jsonParser.getValueAsString((String) null);
    } else if ("viewed".equals(fieldName)) {
      // Because viewed is a Boolean, an explicit JSON null stays null instead of becoming false.
      // Other values go through getValueAsBoolean.
      instance.viewed = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    } else if ("viewed_timestamp".equals(fieldName)) {
      instance.viewed_date = TIMESTAMP_DATE_CONVERTER.parseDate(jsonParser);
    }
  }

  @Override
  public void serialize(Popup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    TIMESTAMP_DATE_CONVERTER.serializeDate(object.created_date, "created_timestamp", true, jsonGenerator);
    if (object.popup_type != null) {
      jsonGenerator.writeStringField("type", object.popup_type);
    }
    if (object.user_id != null) {
      jsonGenerator.writeStringField("user_id", object.user_id);
    }
    // A null viewed is left out, so true, false and unknown each survive a round trip, with
    // unknown coming back as a missing key.
    if (object.viewed != null) {
      jsonGenerator.writeBooleanField("viewed", object.viewed.booleanValue());
    }
    // viewed_date goes to the converter even when unset, just as created_date does above.
    TIMESTAMP_DATE_CONVERTER.serializeDate(object.viewed_date, "viewed_timestamp", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
