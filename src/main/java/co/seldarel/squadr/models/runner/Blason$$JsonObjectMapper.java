/*
 * Converts Blason objects to and from JSON with Jackson's streaming API. parse loops over one
 * object's fields and parseField fills the "level" and "nb_blasons" ints, ignoring any other name.
 * serialize writes both numbers back every time.
 */
package co.seldarel.squadr.models.runner;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Blason$$JsonObjectMapper extends JsonMapper<Blason> {

  @Override
  public Blason parse(JsonParser jsonParser) throws IOException {
    Blason instance = new Blason();
    // A parser not yet advanced has no current token, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps past any nested object or array that parseField did not consume, so the next
      // iteration starts at a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Blason instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("level".equals(fieldName)) {
      instance.level = jsonParser.getValueAsInt();
    }
    else if ("nb_blasons".equals(fieldName)) {
      instance.nb_blasons = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Blason object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both fields are primitives and always written, so an absent key parses as 0 and is written
    // back as 0.
    jsonGenerator.writeNumberField("level", object.level);
    jsonGenerator.writeNumberField("nb_blasons", object.nb_blasons);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
