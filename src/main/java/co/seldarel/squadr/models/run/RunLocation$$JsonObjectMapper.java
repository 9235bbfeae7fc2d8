/*
 * Converts RunLocation objects to and from JSON with Jackson's streaming API. parse loops over one
 * object's fields and hands each to parseField, which maps seven numeric keys to doubles and
 * "pathType" to a string. serialize writes every numeric field unconditionally and writes pathType
 * only when it is set, so output always carries the seven number keys.
 */
package co.seldarel.squadr.models.run;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RunLocation$$JsonObjectMapper extends JsonMapper<RunLocation> {

  @Override
  public RunLocation parse(JsonParser jsonParser) throws IOException {
    RunLocation instance = new RunLocation();
    // A parser not yet advanced has no current token, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, is skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array left unread, so an unknown structured field does not
      // derail the field loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RunLocation instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("altitude".equals(fieldName)) {
      // getValueAsDouble falls back to 0.0 for a value it cannot convert, so a bad altitude
      // becomes 0 rather than an error.
      instance.altitude = jsonParser.getValueAsDouble();
    }
    else if ("distance".equals(fieldName)) {
      instance.distance = jsonParser.getValueAsDouble();
    }
    else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsDouble();
    }
    else if ("latitude".equals(fieldName)) {
      instance.latitude = jsonParser.getValueAsDouble();
    }
    else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsDouble();
    }
    else if ("pathType".equals(fieldName)) {
      instance.pathType = jsonParser.getValueAsString((String) null);
    }
    else if ("speed".equals(fieldName)) {
      instance.speed = jsonParser.getValueAsDouble();
    }
    else if ("timestamp".equals(fieldName)) {
      instance.timestamp = jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(RunLocation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Writes the raw altitude field, with no unit conversion or rounding, matching what parseField
    // stores.
    jsonGenerator.writeNumberField("altitude", object.altitude);
    jsonGenerator.writeNumberField("distance", object.distance);
    jsonGenerator.writeNumberField("duration", object.duration);
    jsonGenerator.writeNumberField("latitude", object.latitude);
    jsonGenerator.writeNumberField("longitude", object.longitude);
    // Only the string field is guarded; the doubles have no null state and are written even when
    // they are 0.
    if (object.pathType != null) {
      jsonGenerator.writeStringField("pathType", object.pathType);
    }
    jsonGenerator.writeNumberField("speed", object.speed);
    jsonGenerator.writeNumberField("timestamp", object.timestamp);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
