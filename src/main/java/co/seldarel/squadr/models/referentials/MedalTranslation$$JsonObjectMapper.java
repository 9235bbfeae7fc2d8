/*
 * Reads and writes a MedalTranslation as a JSON object with the string fields "language" and
 * "name". parse walks the object's tokens and hands each name and its value to parseField. It then
 * skips any nested value, so the loop picks up again at the next name. serialize writes both
 * fields, wrapped in braces only when asked.
 */
package co.seldarel.squadr.models.referentials;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MedalTranslation$$JsonObjectMapper extends JsonMapper<MedalTranslation> {

  @Override
  public MedalTranslation parse(JsonParser jsonParser) throws IOException {
    MedalTranslation instance = new MedalTranslation();
    // A parser that has not read anything yet has no current token, so it is moved forward once to
    // reach the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, JSON null included, yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an array or object, parseField left it unread, and skipChildren jumps to
      // its end. On a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MedalTranslation instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("language".equals(fieldName)) {
      // A null default means JSON null, an object or an array gives null. A number or boolean
      // comes back as its text, so 3 gives "3".
      instance.setLanguage(jsonParser.getValueAsString((String) null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(MedalTranslation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When this is false the caller writes the enclosing braces, and only the name and value pairs
    // go out here.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out.
    if (object.getLanguage() != null) {
      jsonGenerator.writeStringField("language", object.getLanguage());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
