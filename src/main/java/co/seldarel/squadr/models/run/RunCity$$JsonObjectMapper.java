package co.seldarel.squadr.models.run;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Unknown field names match no branch and are ignored. city stays null if it is absent.
 */
public final class RunCity$$JsonObjectMapper extends JsonMapper<RunCity> {

  @Override
  public RunCity parse(JsonParser jsonParser) throws IOException {
    RunCity instance = new RunCity();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Returns null, not an empty RunCity, when the START_OBJECT check fails.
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
  public void parseField(RunCity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("city".equals(fieldName)) {
      instance.city = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(RunCity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // A null city is left out of the output entirely.
    if (object.city != null) {
      jsonGenerator.a("city", object.city);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
