/*
 * Converts Season objects to and from JSON using LoganSquare's mapper contract over Jackson's
 * streaming parser and generator. parse reads one JSON object and passes each key to parseField,
 * which fills the code and the two dates. serialize writes the same keys back. Both dates go
 * through one shared static UnixTimestampConverter.
 */
package co.seldarel.squadr.models.league;

import co.seldarel.squadr.tools.UnixTimestampConverter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Season$$JsonObjectMapper extends JsonMapper<Season> {

    protected static final UnixTimestampConverter UNIX_TIMESTAMP_CONVERTER = new UnixTimestampConverter();

    @Override
    public Season parse(JsonParser jsonParser) throws IOException {
    Season instance = new Season();
  // A parser that has not been advanced yet has no current token, so step onto the first one
  // before checking for an object.
  if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
  // Any value other than an object gives null; skipChildren consumes an array so the caller's
  // parser stays aligned after it.
  if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
  while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
    // Moves from the key onto its value, which is what parseField expects to read.
    jsonParser.nextToken();
    parseField(instance, fieldName, jsonParser);
    // Discards any nested object or array that parseField left unread, such as the value of an
    // unknown key, so the next nextToken lands on a key or the closing brace.
    jsonParser.skipChildren();
    }
  return instance;
  }

    @Override
    public void parseField(Season instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
        instance.code = jsonParser.getValueAsString(null);
      } else if ("endDate_timestamp".equals(fieldName)) {
        instance.end_date = UNIX_TIMESTAMP_CONVERTER.parseDate(jsonParser);
      } else if ("startDate_timestamp".equals(fieldName)) {
        instance.start_date = UNIX_TIMESTAMP_CONVERTER.parseDate(jsonParser);
      }
  }

    @Override
    public void serialize(Season object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
        jsonGenerator.writeStartObject();
    }
    if (object.code != null) {
        jsonGenerator.writeStringField("code", object.code);
    }
    UNIX_TIMESTAMP_CONVERTER.serializeDate(object.end_date, "endDate_timestamp", true, jsonGenerator);

    UNIX_TIMESTAMP_CONVERTER.serializeDate(object.start_date, "startDate_timestamp", true, jsonGenerator);

    if (writeStartAndEnd) {
        jsonGenerator.writeEndObject();
    }
  }
}
