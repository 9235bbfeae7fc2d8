package co.seldarel.squadr.models.run;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Fields missing from the JSON keep their defaults: code and title null, points 0. Names with no
 * matching branch are ignored.
 */
public final class RunAchievement$$JsonObjectMapper extends JsonMapper<RunAchievement> {

  @Override
  public RunAchievement parse(JsonParser jsonParser) throws IOException {
    RunAchievement instance = new RunAchievement();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Returns null, not an empty RunAchievement, when the START_OBJECT check fails.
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
  public void parseField(RunAchievement instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.a((String) null);
    }
    else if ("points".equals(fieldName)) {
      instance.points = jsonParser.m();
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(RunAchievement object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // A null code or title is left out. points is always written, 0 included.
    if (object.code != null) {
      jsonGenerator.a("code", object.code);
    }
    jsonGenerator.a("points", object.points);
    if (object.getTitle() != null) {
      jsonGenerator.a("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
