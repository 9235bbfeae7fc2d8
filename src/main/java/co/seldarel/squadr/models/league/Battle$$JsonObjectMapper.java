/*
 * Converts Battle objects to and from JSON with a streaming Jackson parser and generator, and
 * serves as LoganSquare's mapper for Battle. parse checks that the current token opens an object.
 * It then walks each field name, advances to its value and hands it to parseField, which copies
 * known keys into the matching public fields. serialize writes the same keys back out. Dates go
 * through the Date converter that LoganSquare supplies, which is cached in a static field on first
 * use.
 */
package co.seldarel.squadr.models.league;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Date;

public final class Battle$$JsonObjectMapper extends JsonMapper<Battle> {
  /**
   * Filled lazily by getDateTypeConverter, so it stays null until a date field is first parsed or
   * written.
   */
  private static TypeConverter<Date> dateTypeConverter;

  @Override
  public Battle parse(JsonParser jsonParser) throws IOException {
    Battle object = new Battle();
    // A parser that has not started has no current token, so step once to reach the first one.
    // When called mid-stream, the parser already sits on the object's opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty Battle.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Move from the field name to its value so that parseField reads the value token and not the
      // name.
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, for example under an
      // unknown key, skip it so the next loop turn lands on a field name. For scalar values this
      // does nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(Battle object, String fieldName, JsonParser jsonParser) throws IOException {
    // Matching is case sensitive and unknown keys are ignored. JSON keys differ from the field
    // names, so "_id" fills battle_id and "numBattle" fills num_battle.
    if ("_id".equals(fieldName)) {
      object.battle_id = jsonParser.getValueAsString((String) null);
    } else if ("bottomNumber".equals(fieldName)) {
      object.bottom_number = jsonParser.getValueAsInt();
    } else if ("company_id".equals(fieldName)) {
      object.company_id = jsonParser.getValueAsString((String) null);
    } else if ("endDate".equals(fieldName)) {
      object.end_date = getDateTypeConverter().parse(jsonParser);
    } else if ("level".equals(fieldName)) {
      object.level = jsonParser.getValueAsInt();
    } else if ("nb_runners".equals(fieldName)) {
      object.nb_runners = jsonParser.getValueAsInt();
    } else if ("nb_squads".equals(fieldName)) {
      object.nb_squads = jsonParser.getValueAsInt();
    } else if ("numBattle".equals(fieldName)) {
      object.num_battle = jsonParser.getValueAsInt();
    } else if ("open".equals(fieldName)) {
      object.open = jsonParser.getValueAsBoolean();
    } else if ("startDate".equals(fieldName)) {
      object.start_date = getDateTypeConverter().parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      object.title = jsonParser.getValueAsString((String) null);
    } else if ("topNumber".equals(fieldName)) {
      object.top_number = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Battle object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings and dates are left out of the output, while int and boolean fields are always
    // written, so a Battle parsed without bottomNumber still serializes it as 0.
    if (object.battle_id != null) {
      jsonGenerator.writeStringField("_id", object.battle_id);
    }
    jsonGenerator.writeNumberField("bottomNumber", object.bottom_number);
    if (object.company_id != null) {
      jsonGenerator.writeStringField("company_id", object.company_id);
    }
    if (object.end_date != null) {
      getDateTypeConverter().serialize(object.end_date, "endDate", true, jsonGenerator);
    }
    jsonGenerator.writeNumberField("level", object.getLevel());
    jsonGenerator.writeNumberField("nb_runners", object.nb_runners);
    jsonGenerator.writeNumberField("nb_squads", object.nb_squads);
    jsonGenerator.writeNumberField("numBattle", object.getNum_battle());
    jsonGenerator.writeBooleanField("open", object.open);
    if (object.start_date != null) {
      getDateTypeConverter().serialize(object.start_date, "startDate", true, jsonGenerator);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("topNumber", object.top_number);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Looks the converter up in LoganSquare once and reuses it, so only the first date read or write
   * pays for the lookup.
   */
  private static final TypeConverter<Date> getDateTypeConverter() {
    if (dateTypeConverter == null) {
      dateTypeConverter = LoganSquare.typeConverterFor(Date.class);
    }
    return dateTypeConverter;
  }

}
