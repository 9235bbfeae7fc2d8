package co.seldarel.squadr.models.league;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Handles the JSON form of LeagueTranslation. The keys match the field names exactly.
 */
public final class LeagueTranslation$$JsonObjectMapper extends JsonMapper<LeagueTranslation> {
  @Override
  public LeagueTranslation parse(JsonParser jsonParser) throws IOException {
    LeagueTranslation object = new LeagueTranslation();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Any value other than an object yields null instead of a LeagueTranslation.
    if (jsonParser.c() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(object, fieldName, jsonParser);
      jsonParser.b();
    }
    return object;
  }

  /**
   * Keys not listed here are ignored.
   */
  @Override
  public void parseField(LeagueTranslation object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("language".equals(fieldName)) {
      object.language = jsonParser.a((String) null);
    } else if ("plural".equals(fieldName)) {
      object.plural = jsonParser.a((String) null);
    } else if ("single".equals(fieldName)) {
      object.single = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(LeagueTranslation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Null strings are left out, so a missing plural comes back as null after a round trip.
    if (object.language != null) {
      jsonGenerator.a("language", object.language);
    }
    if (object.plural != null) {
      jsonGenerator.a("plural", object.plural);
    }
    if (object.single != null) {
      jsonGenerator.a("single", object.single);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }

}
