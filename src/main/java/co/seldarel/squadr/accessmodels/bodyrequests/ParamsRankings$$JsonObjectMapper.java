/*
 * Reads and writes the ParamsRankings request body as JSON for LoganSquare, through Jackson's
 * streaming parser and generator. parse walks one object key by key and hands each value to
 * parseField, which stores the known keys in the public fields. serialize writes those fields back
 * in alphabetical key order and leaves out null strings.
 */
package co.seldarel.squadr.accessmodels.bodyrequests;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ParamsRankings$$JsonObjectMapper extends JsonMapper<ParamsRankings> {

  @Override
  public ParamsRankings parse(JsonParser jsonParser) throws IOException {
    ParamsRankings instance = new ParamsRankings();
    // A parser that has not been read yet sits before its first token, so it is stepped onto that
    // token for the object check below.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as an array or a bare number, is skipped whole and yields null
    // instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested value unread, for instance an unknown key holding an object,
      // this moves past it so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ParamsRankings instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("battle_id".equals(fieldName)) {
      instance.battleId = jsonParser.getValueAsString((String) null);
    } else if ("company_id".equals(fieldName)) {
      instance.companyId = jsonParser.getValueAsString((String) null);
    } else if ("page".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or unconvertible text, and an absent key leaves the
      // field at 0, so either case reads as page 0.
      instance.page = jsonParser.getValueAsInt();
    } else if ("sort".equals(fieldName)) {
      instance.sort = jsonParser.getValueAsString((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsString((String) null);
    } else if ("withTeams".equals(fieldName)) {
      instance.withTeams = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(ParamsRankings object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.battleId != null) {
      jsonGenerator.writeStringField("battle_id", object.battleId);
    }
    if (object.companyId != null) {
      jsonGenerator.writeStringField("company_id", object.companyId);
    }
    jsonGenerator.writeNumberField("page", object.page);
    if (object.sort != null) {
      jsonGenerator.writeStringField("sort", object.sort);
    }
    if (object.userId != null) {
      jsonGenerator.writeStringField("user_id", object.userId);
    }
    jsonGenerator.writeBooleanField("withTeams", object.withTeams);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
