/*
 * Reads and writes BattleResult JSON with Jackson streaming and serves as LoganSquare's mapper for
 * that class. parse checks for an opening object, then for each key advances to the value and
 * calls parseField, which fills the matching field. Blason and medal array entries are passed one
 * by one to the mappers LoganSquare holds for Blason and MedalAmount, and result_type goes through
 * BattleResultTypeConverter. serialize writes the same keys, handing list entries to those same
 * mappers.
 */
package co.seldarel.squadr.models.league;

import co.seldarel.squadr.models.runner.Blason;
import co.seldarel.squadr.models.runner.MedalAmount;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BattleResult$$JsonObjectMapper extends JsonMapper<BattleResult> {
  /**
   * One converter instance, shared by parseField and serialize, that turns result_type between its
   * enum value and its text.
   */
  protected static final BattleResultTypeConverter battleResultTypeConverter = new BattleResultTypeConverter();
  /**
   * Fetched once when this class initialises and reused for every array element in both
   * directions.
   */
  private static final JsonMapper<Blason> blasonMapper = LoganSquare.mapperFor(Blason.class);
  private static final JsonMapper<MedalAmount> medalAmountMapper = LoganSquare.mapperFor(MedalAmount.class);

  @Override
  public BattleResult parse(JsonParser jsonParser) throws IOException {
    BattleResult object = new BattleResult();
    // A fresh parser has no current token, so advance once before checking for the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input such as a JSON null is skipped and returns null, which keeps the parser
    // aligned for the caller.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Consumes any nested value that parseField left unread under an unknown key, so the loop's
      // next token is a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(BattleResult object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("blasons".equals(fieldName)) {
      // Only a JSON array fills the list. Any other value, including null, sets blasons to null,
      // while an empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Blason> collection1 = new ArrayList<Blason>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each nextToken lands on the start of one element, which the Blason mapper reads
          // through to its end, so the loop stops on the closing bracket.
          collection1.add(blasonMapper.parse(jsonParser));
        }
        object.blasons = collection1;
      } else {
        object.blasons = null;
      }
    } else if ("gender".equals(fieldName)) {
      object.gender = jsonParser.getValueAsString((String) null);
    } else if ("imageid".equals(fieldName)) {
      object.image_id = jsonParser.getValueAsString((String) null);
    } else if ("medals".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MedalAmount> collection2 = new ArrayList<MedalAmount>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection2.add(medalAmountMapper.parse(jsonParser));
        }
        object.medals = collection2;
      } else {
        object.medals = null;
      }
    } else if ("members_count".equals(fieldName)) {
      object.members_count = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      object.name = jsonParser.getValueAsString((String) null);
    } else if ("nbFBFriends".equals(fieldName)) {
      object.nb_fb_friends = jsonParser.getValueAsInt();
    } else if ("nb_locs".equals(fieldName)) {
      object.nb_locs = jsonParser.getValueAsInt();
    } else if ("points".equals(fieldName)) {
      // Points arrive as doubles. BattleResult's display getters later truncate them and divide by
      // 100.
      object.points = jsonParser.getValueAsDouble();
    } else if ("points_league".equals(fieldName)) {
      object.points_league = jsonParser.getValueAsDouble();
    } else if ("rank".equals(fieldName)) {
      object.rank = jsonParser.getValueAsInt();
    } else if ("rank_league".equals(fieldName)) {
      object.rank_league = jsonParser.getValueAsInt();
    } else if ("rank_league_yesterday".equals(fieldName)) {
      // The key rank_league_yesterday fills rank_yesterday, and serialize writes it back under the
      // same key, so both places must change together.
      object.rank_yesterday = jsonParser.getValueAsInt();
    } else if ("_id".equals(fieldName)) {
      object.result_id = jsonParser.getValueAsString((String) null);
    } else if ("result_type".equals(fieldName)) {
      // The converter maps the string onto a BattleResultType constant by its name.
      object.result_type = battleResultTypeConverter.parse(jsonParser);
    }
  }

  @Override
  public void serialize(BattleResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Blason> lblasons = object.blasons;
    // A null list writes no key at all, while an empty list writes "blasons": []. Null entries
    // inside are dropped, so [a, null, b] serializes as two objects.
    if (lblasons != null) {
      jsonGenerator.writeFieldName("blasons");
      jsonGenerator.writeStartArray();
      for (Blason element2 : lblasons) {
        if (element2 != null) {
          blasonMapper.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.gender != null) {
      jsonGenerator.writeStringField("gender", object.gender);
    }
    if (object.image_id != null) {
      jsonGenerator.writeStringField("imageid", object.image_id);
    }
    List<MedalAmount> lmedals = object.medals;
    if (lmedals != null) {
      jsonGenerator.writeFieldName("medals");
      jsonGenerator.writeStartArray();
      for (MedalAmount element2 : lmedals) {
        if (element2 != null) {
          medalAmountMapper.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Numeric fields are written unconditionally, so a count missing from the input, parsed as 0,
    // comes back out as 0.
    jsonGenerator.writeNumberField("members_count", object.members_count);
    // name is read through its getter, which returns the field unchanged.
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    jsonGenerator.writeNumberField("nbFBFriends", object.nb_fb_friends);
    jsonGenerator.writeNumberField("nb_locs", object.nb_locs);
    jsonGenerator.writeNumberField("points", object.points);
    jsonGenerator.writeNumberField("points_league", object.points_league);
    jsonGenerator.writeNumberField("rank", object.getRank());
    jsonGenerator.writeNumberField("rank_league", object.rank_league);
    jsonGenerator.writeNumberField("rank_league_yesterday", object.rank_yesterday);
    if (object.result_id != null) {
      jsonGenerator.writeStringField("_id", object.result_id);
    }
    // The converter writes the enum as its text, so BattleResultType.squad becomes "squad".
    battleResultTypeConverter.serialize(object.result_type, "result_type", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
