/*
 * Converts a RunStatsMonthly to and from a JSON object. parse steps through each field name, lets
 * parseField set the matching public field, and skips any nested value. serialize writes the six
 * fields back. The numbers are primitives, so a missing field or a JSON null leaves them at 0
 * after parsing, and they are always written.
 */
package co.seldarel.squadr.models.run;

import co.seldarel.squadr.tools.YearMonthDateConverter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The month goes through YearMonthDateConverter, which reads "yyyyMM" and writes nothing.
 */
public final class RunStatsMonthly$$JsonObjectMapper extends JsonMapper<RunStatsMonthly> {
  protected static final YearMonthDateConverter yearMonthDateConverter = new YearMonthDateConverter();

  @Override
  public RunStatsMonthly parse(JsonParser jsonParser) throws IOException {
    RunStatsMonthly instance = new RunStatsMonthly();
    // A fresh parser has no current token yet, so one step forward brings it to the value being
    // read.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past an array or object that parseField left unread, so the next token is the
      // following field name or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RunStatsMonthly instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activity_type".equals(fieldName)) {
      instance.activity_type = jsonParser.getValueAsString((String) null);
    } else if ("date".equals(fieldName)) {
      instance.date = yearMonthDateConverter.parseDate(jsonParser);
    } else if ("distance".equals(fieldName)) {
      // A numeric string such as "12.5" is read as 12.5 as well. Text that is not a number gives
      // 0.
      instance.distance = jsonParser.getValueAsDouble();
    } else if ("duration".equals(fieldName)) {
      // A fractional value is cut toward zero, so 90.7 becomes 90.
      instance.duration = jsonParser.getValueAsInt();
    } else if ("points".equals(fieldName)) {
      instance.points = jsonParser.getValueAsInt();
    } else if ("steps".equals(fieldName)) {
      instance.steps = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RunStatsMonthly object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When this is false the caller owns the enclosing braces, and only the name and value pairs
    // are written here.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // activity_type is the only field checked for null before writing. The numeric fields are
    // written even when 0.
    if (object.activity_type != null) {
      jsonGenerator.writeStringField("activity_type", object.activity_type);
    }
    yearMonthDateConverter.serializeDate(object.date, "date", true, jsonGenerator);
    jsonGenerator.writeNumberField("distance", object.distance);
    jsonGenerator.writeNumberField("duration", object.duration);
    jsonGenerator.writeNumberField("points", object.points);
    jsonGenerator.writeNumberField("steps", object.steps);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
