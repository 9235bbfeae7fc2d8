/*
 * Reads and writes a Run as JSON through Jackson's streaming API for LoganSquare. parse walks the
 * keys of one object and parseField assigns each by name, handing nested objects and the elements
 * of the achievements and path arrays to mappers that are held in static fields and shared by
 * every call. Dates come in two forms: end_time and start_time go through LoganSquare's registered
 * Date converter, which is fetched on first use, while the two *_timestamp keys go through
 * UnixTimestampConverter. serialize writes keys in the same alphabetical order as parseField. Null
 * references are left out, except the timestamp dates, which always go to their converter, and
 * primitives are always written.
 */
package co.seldarel.squadr.models.run;

import co.seldarel.squadr.models.league.Season;
import co.seldarel.squadr.models.missions.Mission;
import co.seldarel.squadr.models.missions.MissionResults;
import co.seldarel.squadr.models.quizz.QuizzRunner;
import co.seldarel.squadr.tools.UnixTimestampConverter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Run$$JsonObjectMapper extends JsonMapper<Run> {
  /**
   * One converter instance serves both *_timestamp keys, in line with the typeConverter given on
   * those fields in Run.
   */
  protected static final UnixTimestampConverter CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER = new UnixTimestampConverter();
  /**
   * Nested mappers are looked up once when the class loads and are then reused for every Run
   * parsed or written.
   */
  private static final JsonMapper<Season> SEASON_RUN_MAPPER = LoganSquare.mapperFor(Season.class);
  private static final JsonMapper<RunCity> PARENT_MAPPER = LoganSquare.mapperFor(RunCity.class);
  private static final JsonMapper<Mission> MISSION_MAPPER = LoganSquare.mapperFor(Mission.class);
  private static final JsonMapper<RunAchievement> RUNACHIEVEMENT_MAPPER = LoganSquare.mapperFor(RunAchievement.class);
  private static final JsonMapper<QuizzRunner> QUIZZRUNNER_MAPPER = LoganSquare.mapperFor(QuizzRunner.class);
  private static final JsonMapper<MissionResults> MISSION_RUNNER_MAPPER = LoganSquare.mapperFor(MissionResults.class);
  private static final JsonMapper<RunLocation> RUNLOCATION_MAPPER = LoganSquare.mapperFor(RunLocation.class);
  /**
   * Stays null until getdateTypeConverter first needs it, and is then cached for later calls.
   */
  private static TypeConverter<Date> dateTypeConverter;

  @Override
  public Run parse(JsonParser jsonParser) throws IOException {
    Run instance = new Run();
    // Advancing a parser with no current token lets parse start either on a fresh stream or on an
    // array element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, a JSON null included, is skipped and gives null instead of
    // a Run.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any nested value parseField did not read, so an unknown key holding an object or
      // array does not put the loop inside it.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Run instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("achievements".equals(fieldName)) {
      // An array becomes a new list, and any other token, a JSON null included, sets the field to
      // null, so the key always replaces what was there.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RunAchievement> list = new ArrayList<RunAchievement>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element parse consumes through its own END_OBJECT, so the next nextToken reaches
          // the next element or END_ARRAY; an element that is not an object adds a null entry.
          list.add(RUNACHIEVEMENT_MAPPER.parse(jsonParser));
        }
        instance.achievements = list;
      } else {
        instance.achievements = null;
      }
    } else if ("activity_type".equals(fieldName)) {
      instance.activity_type = jsonParser.getValueAsString((String) null);
    } else if ("altitude".equals(fieldName)) {
      // Read as a double and narrowed to float, so precision beyond float is lost.
      instance.altitude = (float) jsonParser.getValueAsDouble();
    } else if ("disk_size_end".equals(fieldName)) {
      instance.diskSizeEnd = jsonParser.getValueAsInt();
    } else if ("disk_size_start".equals(fieldName)) {
      instance.diskSizeStart = jsonParser.getValueAsInt();
    } else if ("distance".equals(fieldName)) {
      instance.distance = jsonParser.getValueAsDouble();
    } else if ("duration".equals(fieldName)) {
      // duration is an int, so a fractional value such as 125.9 is truncated to 125.
      instance.duration = jsonParser.getValueAsInt();
    } else if ("end_time".equals(fieldName)) {
      // The plain and the *_timestamp forms of a time are read by different converters, and a
      // document may carry either or both.
      instance.end_time = getdateTypeConverter().parse(jsonParser);
    } else if ("end_time_timestamp".equals(fieldName)) {
      instance.end_time_timestamp = CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER.parseDate(jsonParser);
    } else if ("external_id".equals(fieldName)) {
      instance.external_id = jsonParser.getValueAsString((String) null);
    } else if ("has_cheated".equals(fieldName)) {
      instance.has_cheated = jsonParser.getValueAsBoolean();
    } else if ("location".equals(fieldName)) {
      // Nested object mappers return null for a non-object value, so "location": null leaves the
      // field null.
      instance.location = PARENT_MAPPER.parse(jsonParser);
    } else if ("mission".equals(fieldName)) {
      instance.mission = MISSION_MAPPER.parse(jsonParser);
    } else if ("mission_runner".equals(fieldName)) {
      // The JSON key mission_runner fills missionResults, and quizz_runner below fills quizRunner.
      instance.missionResults = MISSION_RUNNER_MAPPER.parse(jsonParser);
    } else if ("path".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RunLocation> list2 = new ArrayList<RunLocation>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list2.add(RUNLOCATION_MAPPER.parse(jsonParser));
        }
        instance.path = list2;
      } else {
        instance.path = null;
      }
    } else if ("points".equals(fieldName)) {
      instance.points = jsonParser.getValueAsInt();
    } else if ("points_run".equals(fieldName)) {
      instance.points_run = jsonParser.getValueAsInt();
    } else if ("quizz_runner".equals(fieldName)) {
      instance.quizRunner = QUIZZRUNNER_MAPPER.parse(jsonParser);
    } else if ("reason_cheating".equals(fieldName)) {
      instance.reason_cheating = jsonParser.getValueAsString((String) null);
    } else if ("_id".equals(fieldName)) {
      instance.run_id = jsonParser.getValueAsString((String) null);
    } else if ("season".equals(fieldName)) {
      instance.season = SEASON_RUN_MAPPER.parse(jsonParser);
    } else if ("speed".equals(fieldName)) {
      instance.speed = jsonParser.getValueAsDouble();
    } else if ("start_time".equals(fieldName)) {
      instance.start_time = getdateTypeConverter().parse(jsonParser);
    } else if ("start_time_timestamp".equals(fieldName)) {
      instance.start_time_timestamp = CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER.parseDate(jsonParser);
    } else if ("steps".equals(fieldName)) {
      instance.steps = jsonParser.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.user_id = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(Run object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list leaves out the key, while an empty list is written as [].
    List<RunAchievement> list = object.achievements;
    if (list != null) {
      jsonGenerator.writeFieldName("achievements");
      jsonGenerator.writeStartArray();
      for (RunAchievement runachievement : list) {
        // Null elements are skipped, so the written array can be shorter than the list.
        if (runachievement != null) {
          RUNACHIEVEMENT_MAPPER.serialize(runachievement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Reads through the getter, which returns the activity_type field directly.
    if (object.getActivity_type() != null) {
      jsonGenerator.writeStringField("activity_type", object.getActivity_type());
    }
    jsonGenerator.writeNumberField("altitude", object.altitude);
    jsonGenerator.writeNumberField("disk_size_end", object.diskSizeEnd);
    jsonGenerator.writeNumberField("disk_size_start", object.diskSizeStart);
    jsonGenerator.writeNumberField("distance", object.distance);
    jsonGenerator.writeNumberField("duration", object.duration);
    // A null end_time leaves out the key.
    if (object.end_time != null) {
      getdateTypeConverter().serialize(object.end_time, "end_time", true, jsonGenerator);
    }
    // Called even when the date is null, so what gets written for null depends on
    // UnixTimestampConverter.
    CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER.serializeDate(object.end_time_timestamp, "end_time_timestamp", true, jsonGenerator);
    if (object.external_id != null) {
      jsonGenerator.writeStringField("external_id", object.external_id);
    }
    // has_cheated is a primitive, so false is still written.
    jsonGenerator.writeBooleanField("has_cheated", object.has_cheated);
    if (object.location != null) {
      jsonGenerator.writeFieldName("location");
      PARENT_MAPPER.serialize(object.location, jsonGenerator, true);
    }
    if (object.mission != null) {
      jsonGenerator.writeFieldName("mission");
      MISSION_MAPPER.serialize(object.mission, jsonGenerator, true);
    }
    if (object.missionResults != null) {
      jsonGenerator.writeFieldName("mission_runner");
      MISSION_RUNNER_MAPPER.serialize(object.missionResults, jsonGenerator, true);
    }
    List<RunLocation> list2 = object.path;
    if (list2 != null) {
      jsonGenerator.writeFieldName("path");
      jsonGenerator.writeStartArray();
      for (RunLocation runlocation : list2) {
        if (runlocation != null) {
          RUNLOCATION_MAPPER.serialize(runlocation, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Points are written as stored; the division by 100 happens only in Run's display getters.
    jsonGenerator.writeNumberField("points", object.points);
    jsonGenerator.writeNumberField("points_run", object.points_run);
    if (object.quizRunner != null) {
      jsonGenerator.writeFieldName("quizz_runner");
      QUIZZRUNNER_MAPPER.serialize(object.quizRunner, jsonGenerator, true);
    }
    if (object.reason_cheating != null) {
      jsonGenerator.writeStringField("reason_cheating", object.reason_cheating);
    }
    if (object.run_id != null) {
      jsonGenerator.writeStringField("_id", object.run_id);
    }
    if (object.season != null) {
      jsonGenerator.writeFieldName("season");
      SEASON_RUN_MAPPER.serialize(object.season, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("speed", object.speed);
    if (object.start_time != null) {
      getdateTypeConverter().serialize(object.start_time, "start_time", true, jsonGenerator);
    }
    // As with end_time_timestamp, the null case is left to the converter.
    CO_SELDAREL_SQUADR_TOOLS_TIMESTAMPDATECONVERTER.serializeDate(object.start_time_timestamp, "start_time_timestamp", true, jsonGenerator);
    jsonGenerator.writeNumberField("steps", object.steps);
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.user_id != null) {
      jsonGenerator.writeStringField("user_id", object.user_id);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Loads the converter that LoganSquare has registered for Date on the first call and keeps it in
   * the static field for every later call.
   */
  private static final TypeConverter<Date> getdateTypeConverter() {
    if (dateTypeConverter == null) {
      dateTypeConverter = LoganSquare.typeConverterFor(Date.class);
    }
    return dateTypeConverter;
  }
}
