package co.seldarel.squadr.models.runner;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Names other than "level" and "nb_blasons" match no branch and are ignored.
 */
public final class Blason$$JsonObjectMapper extends JsonMapper<Blason> {

  @Override
  public Blason parse(JsonParser jsonParser) throws IOException {
    Blason instance = new Blason();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Returns null, not an empty Blason, when the START_OBJECT check fails.
    if (jsonParser.c() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(Blason instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("level".equals(fieldName)) {
      instance.level = jsonParser.m();
    }
    else if ("nb_blasons".equals(fieldName)) {
      instance.nb_blasons = jsonParser.m();
    }
  }

  @Override
  public void serialize(Blason object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Both ints are always written, so a field that was missing and parsed as 0 is written back as
    // 0.
    jsonGenerator.a("level", object.level);
    jsonGenerator.a("nb_blasons", object.nb_blasons);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
