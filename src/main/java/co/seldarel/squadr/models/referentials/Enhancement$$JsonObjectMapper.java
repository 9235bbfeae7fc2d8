/*
 * Reads and writes one Enhancement as a flat JSON object through Jackson's streaming parser and
 * generator, for use by LoganSquare. parse checks that it is on an object, then hands each key and
 * its value token to parseField, which fills the matching field. serialize writes the six keys in
 * a fixed order and leaves out null strings.
 */
package co.seldarel.squadr.models.referentials;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Enhancement$$JsonObjectMapper extends JsonMapper<Enhancement> {
  @Override
  public Enhancement parse(JsonParser jsonParser) throws IOException {
    Enhancement instance = new Enhancement();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on an
    // array element keeps its position.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a JSON null or an array, is skipped whole and gives null rather
    // than an empty Enhancement.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren consumes any object or array value that parseField did not read, for example
      // an unknown key holding {"a":1}, so the next nextToken lands on a field name; on a scalar
      // it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Enhancement instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // A JSON null gives the null default here, while the int and double fields below fall back
      // to 0 when their value cannot be converted.
      instance.code = jsonParser.getValueAsString((String) null);
    } else if ("cost".equals(fieldName)) {
      instance.cost = jsonParser.getValueAsInt();
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsDouble();
    } else if ("_id".equals(fieldName)) {
      instance.enhancement_id = jsonParser.getValueAsString((String) null);
    } else if ("max_quantity".equals(fieldName)) {
      instance.max_quantity = jsonParser.getValueAsInt();
    } else if ("quantity".equals(fieldName)) {
      instance.quantity = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Enhancement object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, but the primitive numbers are always written, so a round trip
    // keeps a zero cost as 0 rather than dropping it.
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    jsonGenerator.writeNumberField("cost", object.cost);
    jsonGenerator.writeNumberField("duration", object.duration);
    if (object.enhancement_id != null) {
      jsonGenerator.writeStringField("_id", object.enhancement_id);
    }
    jsonGenerator.writeNumberField("max_quantity", object.max_quantity);
    jsonGenerator.writeNumberField("quantity", object.quantity);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
