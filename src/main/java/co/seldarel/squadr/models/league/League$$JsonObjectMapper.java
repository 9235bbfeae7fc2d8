/*
 * Reads and writes League JSON through Jackson's streaming parser and generator, and serves as
 * LoganSquare's mapper for League. parse confirms an opening object, then for each key moves to
 * its value and calls parseField, which fills the matching public field. battles is read as a list
 * of strings, and names as a list of LeagueTranslation objects handled by that class's mapper.
 * serialize emits the same keys, leaving out null strings and lists while always writing the int
 * fields.
 */
package co.seldarel.squadr.models.league;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class League$$JsonObjectMapper extends JsonMapper<League> {
  /**
   * Obtained once when this class initialises and used for every names entry in both directions.
   */
  private static final JsonMapper<LeagueTranslation> leagueTranslationMapper = LoganSquare.mapperFor(LeagueTranslation.class);

  @Override
  public League parse(JsonParser jsonParser) throws IOException {
    League object = new League();
    // With a parser that has not started, move to the first token before checking it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a JSON null, is skipped and yields null so the caller's parser
    // stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips a nested value that parseField left unread, so an unknown object or array key does
      // not break the field loop.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(League object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("battles".equals(fieldName)) {
      // Only an array fills battles. A null or scalar value sets it to null instead of an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is read as text: a number becomes its digits and a JSON null adds a null
          // entry.
          collection1.add(jsonParser.getValueAsString((String) null));
        }
        object.battles = collection1;
      } else {
        object.battles = null;
      }
    } else if ("_id".equals(fieldName)) {
      // The "_id" key fills league_level_id.
      object.league_level_id = jsonParser.getValueAsString((String) null);
    } else if ("league_type".equals(fieldName)) {
      object.league_type = jsonParser.getValueAsString((String) null);
    } else if ("level".equals(fieldName)) {
      object.level = jsonParser.getValueAsInt();
    } else if ("names".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LeagueTranslation> collection2 = new ArrayList<LeagueTranslation>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes to the LeagueTranslation mapper, which reads one object and leaves
          // the parser on its closing brace, ready for the next nextToken.
          collection2.add(leagueTranslationMapper.parse(jsonParser));
        }
        object.names = collection2;
      } else {
        object.names = null;
      }
    } else if ("nb_divisions".equals(fieldName)) {
      object.nb_divisions = jsonParser.getValueAsInt();
    } else if ("nb_friends".equals(fieldName)) {
      object.nb_friends = jsonParser.getValueAsInt();
    } else if ("nb_locs".equals(fieldName)) {
      object.nb_locs = jsonParser.getValueAsInt();
    } else if ("nb_squads".equals(fieldName)) {
      object.nb_squads = jsonParser.getValueAsInt();
    } else if ("nb_squads_per_division".equals(fieldName)) {
      object.nb_squads_per_division = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(League object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    ArrayList<String> lbattles = object.battles;
    if (lbattles != null) {
      jsonGenerator.writeFieldName("battles");
      jsonGenerator.writeStartArray();
      // Null entries are dropped when writing, so ["a", null] serializes as ["a"] and reads back
      // one element shorter.
      for (String element3 : lbattles) {
        if (element3 != null) {
          jsonGenerator.writeString(element3);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.league_level_id != null) {
      jsonGenerator.writeStringField("_id", object.league_level_id);
    }
    if (object.league_type != null) {
      jsonGenerator.writeStringField("league_type", object.league_type);
    }
    // Ints are written unconditionally, so values absent from the parsed input come out as 0.
    jsonGenerator.writeNumberField("level", object.level);
    List<LeagueTranslation> lnames = object.names;
    if (lnames != null) {
      jsonGenerator.writeFieldName("names");
      jsonGenerator.writeStartArray();
      for (LeagueTranslation element3 : lnames) {
        if (element3 != null) {
          // Passing true makes the nested mapper write each translation's own braces.
          leagueTranslationMapper.serialize(element3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("nb_divisions", object.nb_divisions);
    jsonGenerator.writeNumberField("nb_friends", object.nb_friends);
    jsonGenerator.writeNumberField("nb_locs", object.nb_locs);
    jsonGenerator.writeNumberField("nb_squads", object.nb_squads);
    jsonGenerator.writeNumberField("nb_squads_per_division", object.nb_squads_per_division);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
