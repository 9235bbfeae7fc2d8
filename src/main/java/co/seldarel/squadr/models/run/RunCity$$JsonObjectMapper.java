/*
 * Converts RunCity objects to and from JSON with Jackson's streaming API. parse checks that it has
 * an object and loops over its fields, and parseField keeps only "city". serialize writes "city"
 * back only when it is non-null, so an empty object is written for a city-less instance.
 */
package co.seldarel.squadr.models.run;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RunCity$$JsonObjectMapper extends JsonMapper<RunCity> {

  @Override
  public RunCity parse(JsonParser jsonParser) throws IOException {
    RunCity instance = new RunCity();
    // A fresh parser has no current token yet, so it is first advanced onto the opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null, is skipped and yields null rather than an
    // empty RunCity.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested structure that parseField did not read, which keeps unknown object
      // or array values from breaking the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RunCity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(RunCity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
