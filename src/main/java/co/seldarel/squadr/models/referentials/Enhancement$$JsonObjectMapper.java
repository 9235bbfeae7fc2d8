package co.seldarel.squadr.models.referentials;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps Enhancement to and from JSON. The JSON key _id feeds enhancement_id. Keys that parseField
 * does not list leave the instance unchanged.
 */
public final class Enhancement$$JsonObjectMapper extends JsonMapper<Enhancement> {
  @Override
  public Enhancement parse(JsonParser jsonParser) throws IOException {
    Enhancement instance = new Enhancement();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Input that is not a JSON object gives null instead of an Enhancement.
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
  public void parseField(Enhancement instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.a((String) null);
    } else if ("cost".equals(fieldName)) {
      instance.cost = jsonParser.m();
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.o();
    } else if ("_id".equals(fieldName)) {
      instance.enhancement_id = jsonParser.a((String) null);
    } else if ("max_quantity".equals(fieldName)) {
      instance.max_quantity = jsonParser.m();
    } else if ("quantity".equals(fieldName)) {
      instance.quantity = jsonParser.m();
    }
  }

  @Override
  public void serialize(Enhancement object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Null strings are left out of the output, but numbers are always written. A cost missing from
    // the input therefore reads back as 0 and is written out as 0.
    if (object.code != null) {
      jsonGenerator.a("code", object.code);
    }
    jsonGenerator.a("cost", object.cost);
    jsonGenerator.a("duration", object.duration);
    if (object.enhancement_id != null) {
      jsonGenerator.a("_id", object.enhancement_id);
    }
    jsonGenerator.a("max_quantity", object.max_quantity);
    jsonGenerator.a("quantity", object.quantity);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
