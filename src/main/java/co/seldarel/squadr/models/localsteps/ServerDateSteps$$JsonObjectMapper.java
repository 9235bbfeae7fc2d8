/*
 * Converts ServerDateSteps objects to and from JSON using LoganSquare's mapper contract over
 * Jackson's streaming parser and generator. parse walks one object and sends each key to
 * parseField. Because the model's fields are private, parseField and serialize go through its
 * setters and getters. start_time uses whatever Date converter LoganSquare has registered, fetched
 * once and cached in a static field.
 */
package co.seldarel.squadr.models.localsteps;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Date;

public final class ServerDateSteps$$JsonObjectMapper extends JsonMapper<ServerDateSteps> {

    /**
     * Null until getDateTypeConverter first runs; after that it holds the shared converter.
     */
    private static TypeConverter<Date> dateTypeConverter;

    @Override
    public ServerDateSteps parse(JsonParser jsonParser) throws IOException {
    ServerDateSteps instance = new ServerDateSteps();
  // A fresh parser has no current token yet, so advance onto the first one.
  if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
  // A value that is not an object yields null, and skipChildren consumes it whole.
  if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
  while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
    jsonParser.nextToken();
    parseField(instance, fieldName, jsonParser);
    // Skips any nested value parseField did not read, so the loop resumes at the next key.
    jsonParser.skipChildren();
    }
  return instance;
  }

    @Override
    public void parseField(ServerDateSteps instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("start_time".equals(fieldName)) {
        instance.setStart_time(getDateTypeConverter().parse(jsonParser));
      } else if ("steps".equals(fieldName)) {
        // Jackson's getValueAsInt gives 0 when the value cannot be read as a number.
        instance.setSteps(jsonParser.getValueAsInt());
      }
  }

    @Override
    public void serialize(ServerDateSteps object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
        jsonGenerator.writeStartObject();
    }
    // A null start time is left out of the output; steps is a primitive and is always written.
    if (object.getStart_time() != null) {
        getDateTypeConverter().serialize(object.getStart_time(), "start_time", true, jsonGenerator);
    }
    jsonGenerator.writeNumberField("steps", object.getSteps());
    if (writeStartAndEnd) {
        jsonGenerator.writeEndObject();
    }
  }

    /**
     * Asks LoganSquare for the Date converter on the first call and reuses that instance on later
     * calls.
     */
    private static final TypeConverter<Date> getDateTypeConverter() {
    if (dateTypeConverter == null) {
        dateTypeConverter = LoganSquare.typeConverterFor(Date.class);
    }
    return dateTypeConverter;
  }
}
