package co.seldarel.squadr.models.league;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Date;

/**
 * Handles the JSON form of Battle. Fields missing from the input keep their Java defaults: 0,
 * false or null.
 */
public final class Battle$$JsonObjectMapper extends JsonMapper<Battle> {
  private static TypeConverter<Date> dateTypeConverter;

  @Override
  public Battle parse(JsonParser jsonParser) throws IOException {
    Battle object = new Battle();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Any value other than an object yields null instead of a Battle.
    if (jsonParser.c() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(object, fieldName, jsonParser);
      jsonParser.b();
    }
    return object;
  }

  /**
   * Keys not listed here are ignored, and the object keeps its defaults for them.
   */
  @Override
  public void parseField(Battle object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      object.battle_id = jsonParser.a((String) null);
    } else if ("bottomNumber".equals(fieldName)) {
      object.bottom_number = jsonParser.m();
    } else if ("company_id".equals(fieldName)) {
      object.company_id = jsonParser.a((String) null);
    } else if ("endDate".equals(fieldName)) {
      object.end_date = getDateTypeConverter().parse(jsonParser);
    } else if ("level".equals(fieldName)) {
      object.level = jsonParser.m();
    } else if ("nb_runners".equals(fieldName)) {
      object.nb_runners = jsonParser.m();
    } else if ("nb_squads".equals(fieldName)) {
      object.nb_squads = jsonParser.m();
    } else if ("numBattle".equals(fieldName)) {
      object.num_battle = jsonParser.m();
    } else if ("open".equals(fieldName)) {
      object.open = jsonParser.p();
    } else if ("startDate".equals(fieldName)) {
      object.start_date = getDateTypeConverter().parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      object.title = jsonParser.a((String) null);
    } else if ("topNumber".equals(fieldName)) {
      object.top_number = jsonParser.m();
    }
  }

  @Override
  public void serialize(Battle object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, so a caller can embed them in an
    // enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Null strings and dates are left out, while int and boolean fields are always written, so an
    // absent number comes back as 0.
    if (object.battle_id != null) {
      jsonGenerator.a("_id", object.battle_id);
    }
    jsonGenerator.a("bottomNumber", object.bottom_number);
    if (object.company_id != null) {
      jsonGenerator.a("company_id", object.company_id);
    }
    if (object.end_date != null) {
      getDateTypeConverter().serialize(object.end_date, "endDate", true, jsonGenerator);
    }
    jsonGenerator.a("level", object.getLevel());
    jsonGenerator.a("nb_runners", object.nb_runners);
    jsonGenerator.a("nb_squads", object.nb_squads);
    jsonGenerator.a("numBattle", object.getNum_battle());
    jsonGenerator.a("open", object.open);
    if (object.start_date != null) {
      getDateTypeConverter().serialize(object.start_date, "startDate", true, jsonGenerator);
    }
    if (object.title != null) {
      jsonGenerator.a("title", object.title);
    }
    jsonGenerator.a("topNumber", object.top_number);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }

  /**
   * Looked up from LoganSquare on first use and kept in the static field for later calls.
   */
  private static final TypeConverter<Date> getDateTypeConverter() {
    if (dateTypeConverter == null) {
      dateTypeConverter = LoganSquare.typeConverterFor(Date.class);
    }
    return dateTypeConverter;
  }

}
