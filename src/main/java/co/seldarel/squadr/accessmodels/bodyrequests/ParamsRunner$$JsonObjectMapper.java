/*
 * Moves the ParamsRunner profile body between JSON and its public fields through Jackson's
 * streaming API. parse checks that the input is an object, then for each key advances to the value
 * and lets parseField store it. serialize writes each set field under its JSON key, with hometown
 * taken from the information field and device_id from deviceID. The boxed number and flag fields
 * rely on the isNull test so that null stays distinct from 0 and false.
 */
package co.seldarel.squadr.accessmodels.bodyrequests;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JSON mapping for ParamsRunner. Null fields are never written; JSON null reads back as null.
 */
public final class ParamsRunner$$JsonObjectMapper extends JsonMapper<ParamsRunner> {

  @Override
  public ParamsRunner parse(JsonParser jsonParser) throws IOException {
    ParamsRunner instance = new ParamsRunner();
    // A parser that has not been read yet is stepped onto its first token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input, such as [1,2] or a bare string, is skipped and gives null rather than an
    // empty runner.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of any array or object value parseField left unread, such as an unknown key
      // with an object value, so the next token is the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ParamsRunner instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activated".equals(fieldName)) {
      // Without the null test, getValueAsBoolean would turn JSON null into false; here
      // {"activated": null} leaves activated null, so serialize omits it.
      instance.activated = isNull(jsonParser) ? null : Boolean.valueOf(jsonParser.getValueAsBoolean());
    } else if ("company_id".equals(fieldName)) {
      instance.companyId = jsonParser.getValueAsString((String) null);
    } else if ("device_id".equals(fieldName)) {
      instance.deviceID = jsonParser.getValueAsString((String) null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString((String) null);
    } else if ("enhancement_id".equals(fieldName)) {
      // The Integer fields follow the same pattern: {"enhancement_id": null} stays null, while
      // {"enhancement_id": "7"} reads as 7 because getValueAsInt converts numeric text.
      instance.enhancementId = isNull(jsonParser) ? null : Integer.valueOf(jsonParser.getValueAsInt());
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString((String) null);
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.getValueAsString((String) null);
    } else if ("hometown".equals(fieldName)) {
      // The JSON key hometown lands in the information field, and serialize writes it back under
      // the same key.
      instance.information = jsonParser.getValueAsString((String) null);
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString((String) null);
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString((String) null);
    } else if ("mission_id".equals(fieldName)) {
      instance.missionId = isNull(jsonParser) ? null : Integer.valueOf(jsonParser.getValueAsInt());
    } else if ("password".equals(fieldName)) {
      instance.password = jsonParser.getValueAsString((String) null);
    } else if ("speechOn".equals(fieldName)) {
      instance.speechOn = isNull(jsonParser) ? null : Integer.valueOf(jsonParser.getValueAsInt());
    } else if ("speedStyle".equals(fieldName)) {
      instance.speedStyle = jsonParser.getValueAsString((String) null);
    } else if ("stats_privacy".equals(fieldName)) {
      instance.statsPrivacy = isNull(jsonParser) ? null : Integer.valueOf(jsonParser.getValueAsInt());
    } else if ("unitSystem".equals(fieldName)) {
      instance.unitSystem = jsonParser.getValueAsString((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsString((String) null);
    }
  }

  /**
   * parseField calls this after the loop has advanced to the value, so it tests the value's token
   * and not the key's.
   */
  private static boolean isNull(JsonParser jsonParser) {
    return jsonParser.getCurrentToken() == JsonToken.VALUE_NULL;
  }

  @Override
  public void serialize(ParamsRunner object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, for a caller that has already
    // opened the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.activated != null) {
      // activated is unboxed here only after the null check above, so writing never meets a null
      // Boolean; the Integer fields below are handled the same way.
      jsonGenerator.writeBooleanField("activated", object.activated);
    }
    if (object.companyId != null) {
      jsonGenerator.writeStringField("company_id", object.companyId);
    }
    if (object.deviceID != null) {
      jsonGenerator.writeStringField("device_id", object.deviceID);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    if (object.enhancementId != null) {
      jsonGenerator.writeNumberField("enhancement_id", object.enhancementId);
    }
    if (object.firstName != null) {
      jsonGenerator.writeStringField("first_name", object.firstName);
    }
    if (object.gender != null) {
      jsonGenerator.writeStringField("gender", object.gender);
    }
    if (object.information != null) {
      jsonGenerator.writeStringField("hometown", object.information);
    }
    if (object.language != null) {
      jsonGenerator.writeStringField("language", object.language);
    }
    if (object.lastName != null) {
      jsonGenerator.writeStringField("last_name", object.lastName);
    }
    if (object.missionId != null) {
      jsonGenerator.writeNumberField("mission_id", object.missionId);
    }
    if (object.password != null) {
      jsonGenerator.writeStringField("password", object.password);
    }
    if (object.speechOn != null) {
      jsonGenerator.writeNumberField("speechOn", object.speechOn);
    }
    if (object.speedStyle != null) {
      jsonGenerator.writeStringField("speedStyle", object.speedStyle);
    }
    if (object.statsPrivacy != null) {
      jsonGenerator.writeNumberField("stats_privacy", object.statsPrivacy);
    }
    if (object.unitSystem != null) {
      jsonGenerator.writeStringField("unitSystem", object.unitSystem);
    }
    if (object.userId != null) {
      jsonGenerator.writeStringField("user_id", object.userId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
