package co.seldarel.squadr.models.league;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles the JSON form of League, including the battles string list and the nested translations.
 */
public final class League$$JsonObjectMapper extends JsonMapper<League> {
  private static final JsonMapper<LeagueTranslation> leagueTranslationMapper = LoganSquare.mapperFor(LeagueTranslation.class);

  @Override
  public League parse(JsonParser jsonParser) throws IOException {
    League object = new League();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    // Any value other than an object yields null instead of a League.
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
  public void parseField(League object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("battles".equals(fieldName)) {
      // A non-array value sets battles to null rather than to an empty list.
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          collection1.add(jsonParser.a((String) null));
        }
        object.battles = collection1;
      } else {
        object.battles = null;
      }
    } else if ("_id".equals(fieldName)) {
      object.league_level_id = jsonParser.a((String) null);
    } else if ("league_type".equals(fieldName)) {
      object.league_type = jsonParser.a((String) null);
    } else if ("level".equals(fieldName)) {
      object.level = jsonParser.m();
    } else if ("names".equals(fieldName)) {
      // Same rule for names: only an array yields a list.
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        ArrayList<LeagueTranslation> collection2 = new ArrayList<LeagueTranslation>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          collection2.add(leagueTranslationMapper.parse(jsonParser));
        }
        object.names = collection2;
      } else {
        object.names = null;
      }
    } else if ("nb_divisions".equals(fieldName)) {
      object.nb_divisions = jsonParser.m();
    } else if ("nb_friends".equals(fieldName)) {
      object.nb_friends = jsonParser.m();
    } else if ("nb_locs".equals(fieldName)) {
      object.nb_locs = jsonParser.m();
    } else if ("nb_squads".equals(fieldName)) {
      object.nb_squads = jsonParser.m();
    } else if ("nb_squads_per_division".equals(fieldName)) {
      object.nb_squads_per_division = jsonParser.m();
    }
  }

  /**
   * With writeStartAndEnd false, only the fields are written, so an enclosing writer can supply
   * the surrounding object.
   */
  @Override
  public void serialize(League object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    ArrayList<String> lbattles = object.battles;
    // A null list is left out. Null strings and null translations inside the lists are skipped on
    // output.
    if (lbattles != null) {
      jsonGenerator.a("battles");
      jsonGenerator.a();
      for (String element3 : lbattles) {
        if (element3 != null) {
          jsonGenerator.b(element3);
        }
      }
      jsonGenerator.b();
    }
    if (object.league_level_id != null) {
      jsonGenerator.a("_id", object.league_level_id);
    }
    if (object.league_type != null) {
      jsonGenerator.a("league_type", object.league_type);
    }
    // Ints are always written, so a level of 0 appears as 0 rather than being left out.
    jsonGenerator.a("level", object.level);
    List<LeagueTranslation> lnames = object.names;
    if (lnames != null) {
      jsonGenerator.a("names");
      jsonGenerator.a();
      for (LeagueTranslation element3 : lnames) {
        if (element3 != null) {
          leagueTranslationMapper.serialize(element3, jsonGenerator, true);
        }
      }
      jsonGenerator.b();
    }
    jsonGenerator.a("nb_divisions", object.nb_divisions);
    jsonGenerator.a("nb_friends", object.nb_friends);
    jsonGenerator.a("nb_locs", object.nb_locs);
    jsonGenerator.a("nb_squads", object.nb_squads);
    jsonGenerator.a("nb_squads_per_division", object.nb_squads_per_division);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }

}
