/*
 * Converts User objects to and from JSON with Jackson's streaming parser and generator, following
 * LoganSquare's JsonMapper contract. parse walks one JSON object and passes each field name, with
 * the parser on its value, to parseField, which fills the matching User field; unknown names are
 * ignored. Nested values are handed to the Profile, UserStats, ImageInfo and FacebookFriend
 * mappers, and the join date goes to a UnixTimestampConverter. serialize writes the same keys back
 * in a fixed order, omitting null references but always writing booleans and ints. The converter
 * and nested mappers are static and shared by every call.
 */
package co.seldarel.squadr.models.runner;

import co.seldarel.squadr.tools.UnixTimestampConverter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class User$$JsonObjectMapper extends JsonMapper<User> {

	/**
	 * Reads "date_joined_timestamp" into date_joined and writes it back under the same key, so a
	 * parsed user round-trips its join date.
	 */
	protected static final UnixTimestampConverter TIMESTAMP_DATE_CONVERTER = new UnixTimestampConverter();

  /**
   * Looked up once from LoganSquare when the class loads, and reused for every nested value in
   * parse and serialize.
   */
  private static final JsonMapper<Profile> PROFILE_MAPPER = LoganSquare.mapperFor(Profile.class);
  private static final JsonMapper<UserStats> USER_STATS_MAPPER = LoganSquare.mapperFor(UserStats.class);
  private static final JsonMapper<ImageInfo> IMAGE_INFO_MAPPER = LoganSquare.mapperFor(ImageInfo.class);
  private static final JsonMapper<FacebookFriend> FACEBOOK_FRIEND_MAPPER = LoganSquare.mapperFor(FacebookFriend.class);

  @Override
  public User parse(JsonParser jsonParser) throws IOException {
    User instance = new User();
    // A fresh top-level parser has no current token yet, so it is advanced once; when another
    // mapper calls parse, the parser already sits on this object's START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or a string, yields null, and skipChildren steps
    // over an array if one is found here.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token; the name is read, then the parser moves onto the
    // value before dispatch.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on an unconsumed START_OBJECT or START_ARRAY (for example an
      // unknown field holding an object), this skips the whole value so the loop resumes at the
      // next field name; after a nested mapper has consumed its value, the parser is on an END
      // token and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(User instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Several JSON keys differ from the Java names, e.g. "_id" fills user_id and "facebookID"
    // fills facebook_id; getValueAsString(null) gives null for JSON null or non-scalar values.
    if ("activated".equals(fieldName)) {
      instance.activated = jsonParser.getValueAsBoolean();
    } else if ("cgu_validated".equals(fieldName)) {
      instance.cgu_validated = jsonParser.getValueAsBoolean();
    } else if ("coupon_code".equals(fieldName)) {
      instance.coupon_code = jsonParser.getValueAsString(null);
    } else if ("date_joined_timestamp".equals(fieldName)) {
      instance.date_joined = TIMESTAMP_DATE_CONVERTER.parseDate(jsonParser);
    } else if ("email".equals(fieldName)) {
      instance.setEmail(jsonParser.getValueAsString(null));
    } else if ("err".equals(fieldName)) {
      instance.err = jsonParser.getValueAsString(null);
    } else if ("facebookFriends".equals(fieldName)) {
      // Only an array is parsed; any other value, including JSON null, clears the list. A null
      // element inside the array makes the friend mapper return null, so a null entry is added.
      if(jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<FacebookFriend> friends = new ArrayList<FacebookFriend>();
          while(jsonParser.nextToken() != JsonToken.END_ARRAY) {
              friends.add(FACEBOOK_FRIEND_MAPPER.parse(jsonParser));
          }
          instance.facebookFriends = friends;
      } else {
          instance.facebookFriends = null;
      }
    } else if ("facebookID".equals(fieldName)) {
      instance.facebook_id = jsonParser.getValueAsString(null);
    } else if ("first_name".equals(fieldName)) {
      instance.first_name = jsonParser.getValueAsString(null);
    } else if ("image".equals(fieldName)) {
      instance.image = IMAGE_INFO_MAPPER.parse(jsonParser);
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString(null);
    } else if ("last_name".equals(fieldName)) {
      instance.last_name = jsonParser.getValueAsString(null);
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("profile".equals(fieldName)) {
      instance.profile = PROFILE_MAPPER.parse(jsonParser);
    } else if ("speechOn".equals(fieldName)) {
      // getValueAsInt returns 0 when the value cannot be converted, so a missing or malformed
      // value leaves 0.
      instance.speech_on = jsonParser.getValueAsInt();
    } else if ("speedStyle".equals(fieldName)) {
      instance.speed_style = jsonParser.getValueAsString(null);
    } else if ("statistics".equals(fieldName)) {
      instance.statistics = USER_STATS_MAPPER.parse(jsonParser);
    } else if ("stats_privacy".equals(fieldName)) {
      instance.stats_privacy = jsonParser.getValueAsInt();
    } else if ("unitSystem".equals(fieldName)) {
      instance.unit_system = jsonParser.getValueAsString(null);
    } else if ("_id".equals(fieldName)) {
      instance.user_id = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("activated", object.activated);
    jsonGenerator.writeBooleanField("cgu_validated", object.cgu_validated);
    if (object.getCoupon_code() !=null) jsonGenerator.writeStringField("coupon_code", object.getCoupon_code());
    TIMESTAMP_DATE_CONVERTER.serializeDate(object.date_joined, "date_joined_timestamp", true, jsonGenerator);
    if (object.getEmail() !=null) jsonGenerator.writeStringField("email", object.getEmail());
    if (object.err != null) {
      jsonGenerator.writeStringField("err", object.err);
    }
    // A null list omits the key entirely, while null elements are dropped from the array, so a
    // list parsed with null entries is written back shorter.
    List<FacebookFriend> lista = object.facebookFriends;
    if(lista != null) {
      jsonGenerator.writeFieldName("facebookFriends");
      jsonGenerator.writeStartArray();
      for(FacebookFriend facebookFriends_element : lista) {
        if(facebookFriends_element != null) {
          FACEBOOK_FRIEND_MAPPER.serialize(facebookFriends_element, jsonGenerator, true);
          }
        }
      jsonGenerator.writeEndArray();
      }
    if (object.facebook_id != null) {
      jsonGenerator.writeStringField("facebookID", object.facebook_id);
    }
    if (object.first_name != null) {
      jsonGenerator.writeStringField("first_name", object.first_name);
    }
    // Nested objects are written with their own braces by passing true to the nested mapper.
    if (object.image != null) {
      jsonGenerator.writeFieldName("image");
      IMAGE_INFO_MAPPER.serialize(object.image, jsonGenerator, true);
    }
    if (object.language != null) {
      jsonGenerator.writeStringField("language", object.language);
    }
    if (object.last_name != null) {
      jsonGenerator.writeStringField("last_name", object.last_name);
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (object.profile != null) {
      jsonGenerator.writeFieldName("profile");
      PROFILE_MAPPER.serialize(object.profile, jsonGenerator, true);
    }
    // speechOn and stats_privacy are primitives and are always written, so a user parsed without
    // them is written back with 0.
    jsonGenerator.writeNumberField("speechOn", object.speech_on);
    if (object.speed_style != null) {
      jsonGenerator.writeStringField("speedStyle", object.speed_style);
    }
    if (object.statistics != null) {
      jsonGenerator.writeFieldName("statistics");
      USER_STATS_MAPPER.serialize(object.statistics, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("stats_privacy", object.stats_privacy);
    if (object.unit_system != null) {
      jsonGenerator.writeStringField("unitSystem", object.unit_system);
    }
    if (object.user_id != null) {
      jsonGenerator.writeStringField("_id", object.user_id);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
