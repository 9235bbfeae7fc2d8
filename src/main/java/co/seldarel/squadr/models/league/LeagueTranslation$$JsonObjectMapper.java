/*
 * Reads and writes one LeagueTranslation as a JSON object with the string keys language, plural
 * and single. It is used by LoganSquare directly and by League's mapper for each names entry.
 * parse walks the object key by key and hands each value to parseField. serialize writes only the
 * non-null strings.
 */
package co.seldarel.squadr.models.league;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LeagueTranslation$$JsonObjectMapper extends JsonMapper<LeagueTranslation> {
  @Override
  public LeagueTranslation parse(JsonParser jsonParser) throws IOException {
    LeagueTranslation object = new LeagueTranslation();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a null inside the names array, is skipped and returns null,
    // which League's mapper then stores as a list entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips nested values under unknown keys so that the loop stays on field names.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(LeagueTranslation object, String fieldName, JsonParser jsonParser) throws IOException {
    // Values are read as text, so a number arrives as its digits and a JSON null as null. Keys not
    // listed here are ignored.
    if ("language".equals(fieldName)) {
      object.language = jsonParser.getValueAsString((String) null);
    } else if ("plural".equals(fieldName)) {
      object.plural = jsonParser.getValueAsString((String) null);
    } else if ("single".equals(fieldName)) {
      object.single = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(LeagueTranslation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.language != null) {
      jsonGenerator.writeStringField("language", object.language);
    }
    if (object.plural != null) {
      jsonGenerator.writeStringField("plural", object.plural);
    }
    if (object.single != null) {
      jsonGenerator.writeStringField("single", object.single);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
