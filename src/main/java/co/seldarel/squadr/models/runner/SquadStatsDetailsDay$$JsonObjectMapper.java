/*
 * Reads and writes one day's squad activity entry as JSON. parse checks for an object, then passes
 * each key and its value to parseField, which fills the matching field. The date goes through
 * LoganSquare's registered Date converter, which is fetched on first use and cached in a static
 * field. serialize always writes the numbers, and writes the string and the date only when they
 * are non-null.
 */
package co.seldarel.squadr.models.runner;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Date;

public final class SquadStatsDetailsDay$$JsonObjectMapper extends JsonMapper<SquadStatsDetailsDay> {
  /**
   * Stays null until getDateConverter first runs, and is shared by every use of this mapper.
   */
  private static TypeConverter<java.util.Date> dateConverter;

  @Override
  public SquadStatsDetailsDay parse(JsonParser jsonParser) throws IOException {
    SquadStatsDetailsDay instance = new SquadStatsDetailsDay();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      instance = null;
    } else {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(instance, fieldName, jsonParser);
        jsonParser.skipChildren();
      }
    }
    return instance;
  }

  @Override
  public void parseField(SquadStatsDetailsDay instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activity_type".equals(fieldName)) {
      instance.activity_type = jsonParser.getValueAsString((String) null);
    } else if ("date".equals(fieldName)) {
      // The date format is whatever the Date converter registered with LoganSquare accepts.
      instance.date = getDateConverter().parse(jsonParser);
    } else if ("distance".equals(fieldName)) {
      instance.distance = jsonParser.getValueAsDouble();
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsInt();
    } else if ("points".equals(fieldName)) {
      instance.points = jsonParser.getValueAsInt();
    } else if ("steps".equals(fieldName)) {
      instance.steps = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SquadStatsDetailsDay object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.activity_type != null) {
      jsonGenerator.writeStringField("activity_type", object.activity_type);
    }
    if (object.date != null) {
      // The converter writes both the "date" key and its value; the true flag tells it to write
      // the field name.
      getDateConverter().serialize(object.date, "date", true, jsonGenerator);
    }
    jsonGenerator.writeNumberField("distance", object.distance);
    jsonGenerator.writeNumberField("duration", object.duration);
    // Writes getPoints(), which is points divided by 100 with integer division, so a stored 250 is
    // written as 2.
    jsonGenerator.writeNumberField("points", object.getPoints());
    jsonGenerator.writeNumberField("steps", object.steps);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static final TypeConverter<java.util.Date> getDateConverter() {
    // Looked up on the first call and reused on later calls.
    if (dateConverter == null) {
      dateConverter = LoganSquare.typeConverterFor(java.util.Date.class);
    }
    return dateConverter;
  }
}
