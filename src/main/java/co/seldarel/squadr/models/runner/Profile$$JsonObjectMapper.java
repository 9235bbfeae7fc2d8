/*
 * Converts Profile objects to and from JSON with Jackson's streaming API, delegating nested values
 * to other LoganSquare mappers. parse loops over one object's fields and hands each to parseField,
 * which matches JSON keys that sometimes differ from the Java field names and ignores any key it
 * does not know. Dates go through UnixTimestampConverter, and nested ChatUser, Company, News and
 * Squad values go through their own mappers. serialize writes the same keys in a fixed order,
 * leaving out null strings, lists and nested objects.
 */
package co.seldarel.squadr.models.runner;

import co.seldarel.squadr.models.chat.ChatUser;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.news.News;
import co.seldarel.squadr.tools.UnixTimestampConverter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Profile$$JsonObjectMapper extends JsonMapper<Profile> {
  /**
   * Static converter and mappers are looked up once when the class loads and shared by every parse
   * and serialize call.
   */
  protected static final UnixTimestampConverter timestampConverter = new UnixTimestampConverter();
  private static final JsonMapper<Squad> squadMapper = LoganSquare.mapperFor(Squad.class);
  private static final JsonMapper<Company> companyMapper = LoganSquare.mapperFor(Company.class);
  private static final JsonMapper<ChatUser> chatUserMapper = LoganSquare.mapperFor(ChatUser.class);
  private static final JsonMapper<News> newsMapper = LoganSquare.mapperFor(News.class);
  
  @Override
  public Profile parse(JsonParser jsonParser) throws IOException {
    Profile instance = new Profile();
    // A parser not yet advanced has no current token, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, is skipped and gives a null Profile.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested structure that parseField did not read, so unknown object or array
      // fields do not break the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(Profile instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON keys end in "_timestamp" while the Java fields do not, so each date key is matched
    // by its JSON name.
    if ("birth_date_timestamp".equals(fieldName)) {
      instance.birth_date = timestampConverter.parseDate(jsonParser);
    }
    else if ("boost_regenerated_timestamp".equals(fieldName)) {
      instance.boostRegenerated = timestampConverter.parseDate(jsonParser);
    }
    else if ("boost_charged".equals(fieldName)) {
      instance.boost_charged = jsonParser.getValueAsBoolean();
    }
    else if ("boost_list".equals(fieldName)) {
      // A JSON null, or any value that is not an array, sets boost_list to null rather than an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ChatUser> list = new ArrayList<ChatUser>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is read by the ChatUser mapper starting at its first token; a null
          // element makes that mapper return null, and the null is still added.
          ChatUser item = chatUserMapper.parse(jsonParser);
          list.add(item);
        }
        instance.boost_list = list;
      } else {
        instance.boost_list = null;
      }
    }
    else if ("challenge_success".equals(fieldName)) {
      instance.challenge_success = jsonParser.getValueAsBoolean();
    }
    else if ("company".equals(fieldName)) {
      instance.company = companyMapper.parse(jsonParser);
    }
    else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.getValueAsString((String) null);
    }
    else if ("hometown".equals(fieldName)) {
      // The JSON key "hometown" fills the field named information.
      instance.information = jsonParser.getValueAsString((String) null);
    }
    else if ("is_captain".equals(fieldName)) {
      instance.is_captain = jsonParser.getValueAsBoolean();
    }
    else if ("is_challenged".equals(fieldName)) {
      instance.is_challenged = jsonParser.getValueAsBoolean();
    }
    else if ("is_frozen".equals(fieldName)) {
      instance.is_frozen = jsonParser.getValueAsBoolean();
    }
    else if ("frozen_date_timestamp".equals(fieldName)) {
      instance.is_frozen_date = timestampConverter.parseDate(jsonParser);
    }
    else if ("is_onfire".equals(fieldName)) {
      instance.is_onfire = jsonParser.getValueAsBoolean();
    }
    else if ("onfire_date_timestamp".equals(fieldName)) {
      instance.is_onfire_date = timestampConverter.parseDate(jsonParser);
    }
    else if ("stamina_points".equals(fieldName)) {
      // The JSON key "stamina_points" fills the field named kiwis.
      instance.kiwis = jsonParser.getValueAsInt();
    }
    else if ("lastnotifspell".equals(fieldName)) {
      instance.lastnotifspell = newsMapper.parse(jsonParser);
    }
    else if ("nb_boosts".equals(fieldName)) {
      instance.nb_boosts = jsonParser.getValueAsInt();
    }
    else if ("squad".equals(fieldName)) {
      instance.squad = squadMapper.parse(jsonParser);
    }
  }
  
  @Override
  public void serialize(Profile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each date is written under the same JSON key that parseField reads it from, so the pair
    // round-trips.
    timestampConverter.serializeDate(object.birth_date, "birth_date_timestamp", true, jsonGenerator);
    timestampConverter.serializeDate(object.boostRegenerated, "boost_regenerated_timestamp", true, jsonGenerator);
    jsonGenerator.writeBooleanField("boost_charged", object.boost_charged);
    List<ChatUser> boostList = object.boost_list;
    if (boostList != null) {
      jsonGenerator.writeFieldName("boost_list");
      jsonGenerator.writeStartArray();
      // Null entries are skipped, so a list parsed with null elements is written back shorter than
      // it was read.
      for (ChatUser user : boostList) {
        if (user != null) {
          chatUserMapper.serialize(user, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("challenge_success", object.challenge_success);
    if (object.company != null) {
      jsonGenerator.writeFieldName("company");
      // Passing true makes the nested mapper write its own braces after the field name written
      // just before it.
      companyMapper.serialize(object.company, jsonGenerator, true);
    }
    if (object.gender != null) {
      jsonGenerator.writeStringField("gender", object.gender);
    }
    if (object.information != null) {
      jsonGenerator.writeStringField("hometown", object.information);
    }
    jsonGenerator.writeBooleanField("is_captain", object.is_captain);
    jsonGenerator.writeBooleanField("is_challenged", object.is_challenged);
    jsonGenerator.writeBooleanField("is_frozen", object.is_frozen);
    timestampConverter.serializeDate(object.is_frozen_date, "frozen_date_timestamp", true, jsonGenerator);
    jsonGenerator.writeBooleanField("is_onfire", object.is_onfire);
    timestampConverter.serializeDate(object.is_onfire_date, "onfire_date_timestamp", true, jsonGenerator);
    // kiwis goes out under its JSON name "stamina_points", matching parseField.
    jsonGenerator.writeNumberField("stamina_points", object.kiwis);
    if (object.lastnotifspell != null) {
      jsonGenerator.writeFieldName("lastnotifspell");
      newsMapper.serialize(object.lastnotifspell, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("nb_boosts", object.nb_boosts);
    if (object.squad != null) {
      jsonGenerator.writeFieldName("squad");
      squadMapper.serialize(object.squad, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
