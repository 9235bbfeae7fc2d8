/*
 * Reads and writes Squad objects as JSON through Jackson's streaming parser and generator, as
 * LoganSquare requires. parse checks that the stream sits on an object. It then walks each key,
 * moves to that key's value and hands both to parseField, which matches the key and stores the
 * value in the matching public Squad field. Nested objects and array items go through the mappers
 * held in the static fields. serialize writes the same keys back: primitive fields always, and
 * object, list and string fields only when they are non-null.
 */
package co.seldarel.squadr.models.runner;

import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.league.Battle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Squad$$JsonObjectMapper extends JsonMapper<Squad> {
  /**
   * These mappers are looked up once, when the class loads, from LoganSquare's registry. Each
   * nested battle, company, statistics, blason, image or medal value passes through one of them,
   * in both directions.
   */
  private static final JsonMapper<Battle> BATTLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Battle.class);
  private static final JsonMapper<Company> COMPANY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Company.class);
  private static final JsonMapper<SquadStats> SQUADSTATS__JSONOBJECTMAPPER = LoganSquare.mapperFor(SquadStats.class);
  private static final JsonMapper<Blason> BLASON__JSONOBJECTMAPPER = LoganSquare.mapperFor(Blason.class);
  private static final JsonMapper<ImageInfo> IMAGEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ImageInfo.class);
  private static final JsonMapper<MedalAmount> MEDALAMOUNT__JSONOBJECTMAPPER = LoganSquare.mapperFor(MedalAmount.class);

  @Override
  public Squad parse(JsonParser jsonParser) throws IOException {
    Squad instance = new Squad();
    // A parser that has not started yet has no current token, so it is advanced once to make the
    // check below see the first real token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or a number, is skipped whole, and the
    // result is null rather than an empty Squad.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      instance = null;
    } else {
      // Each pass starts on a field-name token, and the loop stops at this object's own closing
      // brace.
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(instance, fieldName, jsonParser);
        // If parseField left an object or array unread because its key is unknown, this skips the
        // whole value so the next pass starts on the next key. For a scalar, or a value a nested
        // mapper already consumed, it does nothing.
        jsonParser.skipChildren();
      }
    }
    return instance;
  }

  @Override
  public void parseField(Squad instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys must match exactly. A key not listed here falls through with no effect, so unknown
    // fields are ignored.
    if ("activated".equals(fieldName)) {
      instance.activated = jsonParser.getValueAsInt();
    } else if ("battle".equals(fieldName)) {
      instance.battle = BATTLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("blasons".equals(fieldName)) {
      // A JSON null or any non-array value leaves blasons null, while an empty array gives an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Blason> collection = new ArrayList<Blason>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An item that is not an object parses to null and is still added, so the list can
          // contain nulls.
          Blason _item = BLASON__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(_item);
        }
        instance.blasons = collection;
      } else {
        instance.blasons = null;
      }
    } else if ("company".equals(fieldName)) {
      instance.company = COMPANY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("image".equals(fieldName)) {
      instance.image = IMAGEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("is_full".equals(fieldName)) {
      instance.is_full = jsonParser.getValueAsBoolean();
    } else if ("is_max_capacity".equals(fieldName)) {
      instance.is_max_capacity = jsonParser.getValueAsBoolean();
    } else if ("is_open".equals(fieldName)) {
      instance.is_open = jsonParser.getValueAsBoolean();
    } else if ("level".equals(fieldName)) {
      instance.level = jsonParser.getValueAsInt();
    } else if ("medals".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MedalAmount> collection = new ArrayList<MedalAmount>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MedalAmount _item = MEDALAMOUNT__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(_item);
        }
        instance.medals = collection;
      } else {
        instance.medals = null;
      }
    } else if ("members_count".equals(fieldName)) {
      instance.members_count = jsonParser.getValueAsInt();
    } else if ("members_slots".equals(fieldName)) {
      instance.members_slots = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      // With a null default, a JSON null, object or array gives a null name.
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("rank".equals(fieldName)) {
      instance.rank = jsonParser.getValueAsInt();
    } else if ("rank_league".equals(fieldName)) {
      instance.rank_league = jsonParser.getValueAsInt();
    } else if ("rank_league_yesterday".equals(fieldName)) {
      instance.rank_league_yesterday = jsonParser.getValueAsInt();
    } else if ("_id".equals(fieldName)) {
      // The JSON key "_id" fills squad_id, so the key and the field name differ.
      instance.squad_id = jsonParser.getValueAsString((String) null);
    } else if ("statistics".equals(fieldName)) {
      instance.statistics = SQUADSTATS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(Squad object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the fields are written into an object the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // int and boolean fields are written every time. A Squad built from only an id and a name
    // still emits zeros and false for them.
    jsonGenerator.writeNumberField("activated", object.activated);
    if (object.getBattle() != null) {
      jsonGenerator.writeFieldName("battle");
      BATTLE__JSONOBJECTMAPPER.serialize(object.getBattle(), jsonGenerator, true);
    }
    List<Blason> lslocalblasons = object.blasons;
    if (lslocalblasons != null) {
      jsonGenerator.writeFieldName("blasons");
      jsonGenerator.writeStartArray();
      for (Blason element : lslocalblasons) {
        // Null items are left out of the output, so a list [a, null, b] is written as two
        // elements.
        if (element != null) {
          BLASON__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.company != null) {
      jsonGenerator.writeFieldName("company");
      COMPANY__JSONOBJECTMAPPER.serialize(object.company, jsonGenerator, true);
    }
    if (object.image != null) {
      jsonGenerator.writeFieldName("image");
      IMAGEINFO__JSONOBJECTMAPPER.serialize(object.image, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("is_full", object.is_full);
    jsonGenerator.writeBooleanField("is_max_capacity", object.is_max_capacity);
    jsonGenerator.writeBooleanField("is_open", object.is_open);
    jsonGenerator.writeNumberField("level", object.level);
    List<MedalAmount> lslocalmedals = object.medals;
    if (lslocalmedals != null) {
      jsonGenerator.writeFieldName("medals");
      jsonGenerator.writeStartArray();
      for (MedalAmount element : lslocalmedals) {
        if (element != null) {
          MEDALAMOUNT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("members_count", object.members_count);
    jsonGenerator.writeNumberField("members_slots", object.members_slots);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("rank", object.rank);
    jsonGenerator.writeNumberField("rank_league", object.rank_league);
    jsonGenerator.writeNumberField("rank_league_yesterday", object.rank_league_yesterday);
    // Null strings and objects are omitted rather than written as JSON null. Parsing that output
    // leaves those fields at their Java defaults.
    if (object.squad_id != null) {
      jsonGenerator.writeStringField("_id", object.squad_id);
    }
    if (object.statistics != null) {
      jsonGenerator.writeFieldName("statistics");
      SQUADSTATS__JSONOBJECTMAPPER.serialize(object.statistics, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
