/*
 * Reads and writes SquadStats as a flat JSON object of nine numbers. parse checks for an object
 * start, then passes each key and its value to parseField, which copies the number into the
 * matching field using that field's Java type. serialize writes all nine fields every time. Two
 * JSON keys differ from their field names: "mission_distance_league" and "mission_points_league".
 */
package co.seldarel.squadr.models.runner;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SquadStats$$JsonObjectMapper extends JsonMapper<SquadStats> {
  @Override
  public SquadStats parse(JsonParser jsonParser) throws IOException {
    SquadStats instance = new SquadStats();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including a JSON null, gives null. Squad's mapper then stores null
    // statistics, and Squad's stat getters return "".
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      instance = null;
    } else {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(instance, fieldName, jsonParser);
        // Skips the nested object or array of an unknown key so the next pass starts on a key.
        jsonParser.skipChildren();
      }
    }
    return instance;
  }

  @Override
  public void parseField(SquadStats instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mission_distance_league".equals(fieldName)) {
      // getValueAsDouble gives 0.0 when the value cannot be converted, for example a JSON null or
      // non-numeric text.
      instance.distance_league = jsonParser.getValueAsDouble();
    } else if ("longest_distance".equals(fieldName)) {
      instance.longest_distance = jsonParser.getValueAsDouble();
    } else if ("longest_duration".equals(fieldName)) {
      // getValueAsInt truncates a fractional number, so 95.7 is stored as 95.
      instance.longest_duration = jsonParser.getValueAsInt();
    } else if ("max_speed".equals(fieldName)) {
      instance.max_speed = jsonParser.getValueAsDouble();
    } else if ("mission_points_league".equals(fieldName)) {
      instance.points_league = jsonParser.getValueAsInt();
    } else if ("total_distance".equals(fieldName)) {
      instance.total_distance = jsonParser.getValueAsDouble();
    } else if ("total_duration".equals(fieldName)) {
      instance.total_duration = jsonParser.getValueAsInt();
    } else if ("total_duration_league".equals(fieldName)) {
      instance.total_duration_league = jsonParser.getValueAsInt();
    } else if ("total_points".equals(fieldName)) {
      instance.total_points = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SquadStats object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every field is written whatever its value, so zeros are emitted rather than omitted.
    jsonGenerator.writeNumberField("mission_distance_league", object.distance_league);
    jsonGenerator.writeNumberField("longest_distance", object.longest_distance);
    jsonGenerator.writeNumberField("longest_duration", object.longest_duration);
    jsonGenerator.writeNumberField("max_speed", object.max_speed);
    jsonGenerator.writeNumberField("mission_points_league", object.points_league);
    jsonGenerator.writeNumberField("total_distance", object.total_distance);
    jsonGenerator.writeNumberField("total_duration", object.total_duration);
    jsonGenerator.writeNumberField("total_duration_league", object.total_duration_league);
    jsonGenerator.writeNumberField("total_points", object.total_points);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
