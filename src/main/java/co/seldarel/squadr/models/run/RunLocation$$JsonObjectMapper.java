package co.seldarel.squadr.models.run;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Absent numeric fields stay 0.0 and an absent pathType stays null. drawn is never read or written
 * here.
 */
public final class RunLocation$$JsonObjectMapper extends JsonMapper<RunLocation> {

  @Override
  public RunLocation parse(JsonParser jsonParser) throws IOException {
    RunLocation instance = new RunLocation();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Returns null, not an empty RunLocation, when the START_OBJECT check fails.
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
  public void parseField(RunLocation instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("altitude".equals(fieldName)) {
      // Stores the number as given, with no unit conversion or rounding.
      instance.altitude = jsonParser.o();
    }
    else if ("distance".equals(fieldName)) {
      instance.distance = jsonParser.o();
    }
    else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.o();
    }
    else if ("latitude".equals(fieldName)) {
      instance.latitude = jsonParser.o();
    }
    else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.o();
    }
    else if ("pathType".equals(fieldName)) {
      instance.pathType = jsonParser.a((String) null);
    }
    else if ("speed".equals(fieldName)) {
      instance.speed = jsonParser.o();
    }
    else if ("timestamp".equals(fieldName)) {
      instance.timestamp = jsonParser.o();
    }
  }

  @Override
  public void serialize(RunLocation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Writes getAltitude(), which rounds and may convert to feet, rather than the raw field. With
    // miles, altitude 100.0 is written as 328.1, and parsing that back stores 328.1 as altitude.
    jsonGenerator.a("altitude", object.getAltitude());
    jsonGenerator.a("distance", object.distance);
    jsonGenerator.a("duration", object.duration);
    jsonGenerator.a("latitude", object.latitude);
    jsonGenerator.a("longitude", object.longitude);
    // Only pathType is omitted when null. Every double is always written.
    if (object.pathType != null) {
      jsonGenerator.a("pathType", object.pathType);
    }
    jsonGenerator.a("speed", object.speed);
    jsonGenerator.a("timestamp", object.timestamp);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
