/*
 * Converts RunAchievement objects to and from JSON with Jackson's streaming parser and generator,
 * for use through LoganSquare. parse walks the fields of one JSON object and passes each name to
 * parseField, which fills code, points or title and ignores any other name. serialize writes the
 * same three keys back and leaves out the strings that are null.
 */
package co.seldarel.squadr.models.run;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RunAchievement$$JsonObjectMapper extends JsonMapper<RunAchievement> {

  @Override
  public RunAchievement parse(JsonParser jsonParser) throws IOException {
    RunAchievement instance = new RunAchievement();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null, is skipped and gives a null result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, this jumps past it so the loop resumes
      // at the next field name; on scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RunAchievement instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString((String) null);
    }
    else if ("points".equals(fieldName)) {
      instance.points = jsonParser.getValueAsInt();
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(RunAchievement object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    // points is a primitive and is always written, so a missing value round-trips as 0.
    jsonGenerator.writeNumberField("points", object.points);
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
