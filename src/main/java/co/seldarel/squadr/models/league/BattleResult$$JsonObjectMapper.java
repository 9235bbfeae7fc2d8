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

/**
 * Handles the JSON form of BattleResult, including the nested Blason and MedalAmount lists and the
 * result_type string.
 */
public final class BattleResult$$JsonObjectMapper extends JsonMapper<BattleResult> {
  protected static final BattleResultTypeConverter battleResultTypeConverter = new BattleResultTypeConverter();
  /**
   * Mappers for the element types are fetched once, when the class loads.
   */
  private static final JsonMapper<Blason> blasonMapper = LoganSquare.mapperFor(Blason.class);
  private static final JsonMapper<MedalAmount> medalAmountMapper = LoganSquare.mapperFor(MedalAmount.class);

  @Override
  public BattleResult parse(JsonParser jsonParser) throws IOException {
    BattleResult object = new BattleResult();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Any value other than an object yields null instead of a BattleResult.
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

  @Override
  public void parseField(BattleResult object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("blasons".equals(fieldName)) {
      // A non-array value, such as JSON null, sets the list to null rather than to an empty list.
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        ArrayList<Blason> collection1 = new ArrayList<Blason>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          collection1.add(blasonMapper.parse(jsonParser));
        }
        object.blasons = collection1;
      } else {
        object.blasons = null;
      }
    } else if ("gender".equals(fieldName)) {
      object.gender = jsonParser.a((String) null);
    } else if ("imageid".equals(fieldName)) {
      object.image_id = jsonParser.a((String) null);
    } else if ("medals".equals(fieldName)) {
      // Same rule as for blasons: only an array yields a list.
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        ArrayList<MedalAmount> collection2 = new ArrayList<MedalAmount>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          collection2.add(medalAmountMapper.parse(jsonParser));
        }
        object.medals = collection2;
      } else {
        object.medals = null;
      }
    } else if ("members_count".equals(fieldName)) {
      object.members_count = jsonParser.m();
    } else if ("name".equals(fieldName)) {
      object.name = jsonParser.a((String) null);
    } else if ("nbFBFriends".equals(fieldName)) {
      object.nb_fb_friends = jsonParser.m();
    } else if ("nb_locs".equals(fieldName)) {
      object.nb_locs = jsonParser.m();
    } else if ("points".equals(fieldName)) {
      // Points are read as doubles, and getPoints divides them by 100 for display.
      object.points = jsonParser.o();
    } else if ("points_league".equals(fieldName)) {
      object.points_league = jsonParser.o();
    } else if ("rank".equals(fieldName)) {
      object.rank = jsonParser.m();
    } else if ("rank_league".equals(fieldName)) {
      object.rank_league = jsonParser.m();
    } else if ("rank_league_yesterday".equals(fieldName)) {
      object.rank_yesterday = jsonParser.m();
    } else if ("_id".equals(fieldName)) {
      object.result_id = jsonParser.a((String) null);
    } else if ("result_type".equals(fieldName)) {
      // Text is mapped through BattleResultType.valueOf, so only "solo" and "squad" match.
      object.result_type = battleResultTypeConverter.parse(jsonParser);
    }
  }

  @Override
  public void serialize(BattleResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // A null list is left out entirely. Null elements inside a list are skipped, so the written
    // array can be shorter than the list.
    List<Blason> lblasons = object.blasons;
    if (lblasons != null) {
      jsonGenerator.a("blasons");
      jsonGenerator.a();
      for (Blason element2 : lblasons) {
        if (element2 != null) {
          blasonMapper.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.b();
    }
    if (object.gender != null) {
      jsonGenerator.a("gender", object.gender);
    }
    if (object.image_id != null) {
      jsonGenerator.a("imageid", object.image_id);
    }
    List<MedalAmount> lmedals = object.medals;
    if (lmedals != null) {
      jsonGenerator.a("medals");
      jsonGenerator.a();
      for (MedalAmount element2 : lmedals) {
        if (element2 != null) {
          medalAmountMapper.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.b();
    }
    // Numeric fields are always written, even when they are 0.
    jsonGenerator.a("members_count", object.members_count);
    if (object.getName() != null) {
      jsonGenerator.a("name", object.getName());
    }
    jsonGenerator.a("nbFBFriends", object.nb_fb_friends);
    jsonGenerator.a("nb_locs", object.nb_locs);
    jsonGenerator.a("points", object.points);
    jsonGenerator.a("points_league", object.points_league);
    jsonGenerator.a("rank", object.getRank());
    jsonGenerator.a("rank_league", object.rank_league);
    jsonGenerator.a("rank_league_yesterday", object.rank_yesterday);
    if (object.result_id != null) {
      jsonGenerator.a("_id", object.result_id);
    }
    // Unlike the other object fields, result_type is passed to the converter even when it is null.
    battleResultTypeConverter.serialize(object.result_type, "result_type", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }

}
