/*
 * Converts the ParamsRankingsSection body to and from JSON for LoganSquare, going through the
 * bean's getters and setters because its fields are private. parse reads one object key by key.
 * parseField matches exact, case-sensitive key names and ignores the rest, and serialize writes
 * the keys in alphabetical order.
 */
package co.seldarel.squadr.accessmodels.bodyrequests;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ParamsRankingsSection$$JsonObjectMapper extends JsonMapper<ParamsRankingsSection> {

  @Override
  public ParamsRankingsSection parse(JsonParser jsonParser) throws IOException {
    ParamsRankingsSection instance = new ParamsRankingsSection();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input returns null, while an empty object {} returns an instance with both
    // ranks 0 and null strings.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an array or object value that parseField left unread, so the loop stays at the outer
      // object's level.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ParamsRankingsSection instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("company_id".equals(fieldName)) {
      instance.setCompanyId(jsonParser.getValueAsString((String) null));
    } else if ("maxRank".equals(fieldName)) {
      instance.setMaxRank(jsonParser.getValueAsInt());
    } else if ("minRank".equals(fieldName)) {
      instance.setMinRank(jsonParser.getValueAsInt());
    } else if ("sort".equals(fieldName)) {
      instance.setSort(jsonParser.getValueAsString((String) null));
    } else if ("user_id".equals(fieldName)) {
      instance.setUserId(jsonParser.getValueAsString((String) null));
    }
  }

  @Override
  public void serialize(ParamsRankingsSection object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCompanyId() != null) {
      jsonGenerator.writeStringField("company_id", object.getCompanyId());
    }
    // Both ranks are primitives and are always written, so a section whose ranks were never set
    // goes out as minRank 0 and maxRank 0.
    jsonGenerator.writeNumberField("maxRank", object.getMaxRank());
    jsonGenerator.writeNumberField("minRank", object.getMinRank());
    if (object.getSort() != null) {
      jsonGenerator.writeStringField("sort", object.getSort());
    }
    if (object.getUserId() != null) {
      jsonGenerator.writeStringField("user_id", object.getUserId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
