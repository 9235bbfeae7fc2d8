/*
 * Converts Params to and from JSON under LoganSquare's JsonMapper contract, driving a Jackson
 * streaming parser or generator. parse walks one JSON object and hands each field to parseField,
 * which matches the snake_case key and stores the value on the matching Params field. serialize
 * writes the fields back under the same keys. Reference fields are left out when null, while int
 * and boolean fields are always written, so an unset int goes out as 0 and an unset boolean as
 * false. ServerDateSteps entries and Date values are delegated to a mapper and a type converter
 * obtained from LoganSquare.
 */
package co.seldarel.squadr.accessmodels.bodyrequests;

import co.seldarel.squadr.models.localsteps.ServerDateSteps;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Params$$JsonObjectMapper extends JsonMapper<Params> {
  /**
   * Obtained once when the class loads, and used for every element of the stats array in both
   * directions.
   */
  private static final JsonMapper<ServerDateSteps> SERVER_DATE_STEPS_MAPPER = LoganSquare.mapperFor(ServerDateSteps.class);

  /**
   * Filled lazily by getDateTypeConverter and read only through that method.
   */
  private static TypeConverter<Date> dateTypeConverter;

  @Override
  public Params parse(JsonParser jsonParser) throws IOException {
    Params instance = new Params();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one before the type check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as an array or a scalar, is skipped whole and yields
    // null instead of a Params.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves to its value and lets parseField consume it. Keys that
    // parseField does not know are ignored, and skipChildren then skips their nested object or
    // array, so the loop always resumes at the next field name. For
    // {"chat_id":"c1","extra":{"a":1}}, chatId becomes "c1" and the extra object is skipped.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Params instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are compared exactly, so matching is case-sensitive and an unmatched key changes
    // nothing. String fields use getValueAsString with a null default, which gives null for JSON
    // null and for an object or array value.
    if ("access_token".equals(fieldName)) {
      instance.accessToken = jsonParser.getValueAsString((String) null);
    } else if ("action".equals(fieldName)) {
      instance.action = jsonParser.getValueAsString((String) null);
    } else if ("activated".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as a number, such as null or an
      // object. A numeric string like "3" is converted to 3.
      instance.activated = jsonParser.getValueAsInt();
    } else if ("ad_type".equals(fieldName)) {
      instance.adType = jsonParser.getValueAsString((String) null);
    } else if ("answer".equals(fieldName)) {
      instance.answer = jsonParser.getValueAsString((String) null);
    } else if ("battle_id".equals(fieldName)) {
      instance.battleId = jsonParser.getValueAsString((String) null);
    } else if ("chat_id".equals(fieldName)) {
      instance.chatId = jsonParser.getValueAsString((String) null);
    } else if ("cities".equals(fieldName)) {
      // A non-array value, including JSON null, leaves cities null, while an empty array gives an
      // empty list. Each element is read as a string, so a null element is kept as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> citiesList = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String city;
          city = jsonParser.getValueAsString((String) null);
          citiesList.add(city);
        }
         instance.cities = citiesList;
      } else {
         instance.cities = null;
      }
    } else if ("city_query".equals(fieldName)) {
      instance.cityQuery = jsonParser.getValueAsString((String) null);
    } else if ("company_code".equals(fieldName)) {
      instance.companyCode = jsonParser.getValueAsString((String) null);
    } else if ("company_id".equals(fieldName)) {
      instance.companyId = jsonParser.getValueAsString((String) null);
    } else if ("company_name".equals(fieldName)) {
      instance.companyName = jsonParser.getValueAsString((String) null);
    } else if ("coupon_code".equals(fieldName)) {
      instance.couponCode = jsonParser.getValueAsString((String) null);
    } else if ("device_id".equals(fieldName)) {
      instance.deviceId = jsonParser.getValueAsString((String) null);
    } else if ("device_model".equals(fieldName)) {
      instance.deviceModel = jsonParser.getValueAsString((String) null);
    } else if ("device_os".equals(fieldName)) {
      instance.deviceOs = jsonParser.getValueAsString((String) null);
    } else if ("enhancement_id".equals(fieldName)) {
      instance.enhancementId = jsonParser.getValueAsString((String) null);
    } else if ("first_time".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, a non-zero integer or the string "true". Null
      // and values it cannot convert give false.
      instance.firstTime = jsonParser.getValueAsBoolean();
    } else if ("from_datetime".equals(fieldName)) {
      // Both date fields, from_datetime and update_time, go through the shared Date converter,
      // which decides the accepted format.
      instance.fromDatetime = (Date) getDateTypeConverter().parse(jsonParser);
    } else if ("from_runner".equals(fieldName)) {
      instance.fromRunner = jsonParser.getValueAsString((String) null);
    } else if ("from_user_id".equals(fieldName)) {
      instance.fromUserId = jsonParser.getValueAsString((String) null);
    } else if ("gcm_token".equals(fieldName)) {
      instance.gcmToken = jsonParser.getValueAsString((String) null);
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString((String) null);
    } else if ("invited_user_id".equals(fieldName)) {
      instance.invitedUserId = jsonParser.getValueAsString((String) null);
    } else if ("is_open".equals(fieldName)) {
      instance.isOpen = jsonParser.getValueAsBoolean();
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString((String) null);
    } else if ("league_id".equals(fieldName)) {
      instance.leagueId = jsonParser.getValueAsString((String) null);
    } else if ("level".equals(fieldName)) {
      instance.level = jsonParser.getValueAsInt();
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString((String) null);
    } else if ("messages_id".equals(fieldName)) {
      // The JSON key is "messages_id", not "message_ids", and serialize uses the same key. Array
      // handling matches cities: a non-array value gives null, and null elements are kept.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> messageIdsList = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String messageId;
          messageId = jsonParser.getValueAsString((String) null);
          messageIdsList.add(messageId);
        }
         instance.messageIds = messageIdsList;
      } else {
         instance.messageIds = null;
      }
    } else if ("mission_id".equals(fieldName)) {
      instance.missionId = jsonParser.getValueAsString((String) null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    } else if ("notif_type".equals(fieldName)) {
      instance.notifType = jsonParser.getValueAsString((String) null);
    } else if ("notification_id".equals(fieldName)) {
      instance.notificationId = jsonParser.getValueAsString((String) null);
    } else if ("oauth_token".equals(fieldName)) {
      instance.oauthToken = jsonParser.getValueAsString((String) null);
    } else if ("oauth_verifier".equals(fieldName)) {
      instance.oauthVerifier = jsonParser.getValueAsString((String) null);
    } else if ("offset".equals(fieldName)) {
      instance.offset = jsonParser.getValueAsInt();
    } else if ("origin".equals(fieldName)) {
      instance.origin = jsonParser.getValueAsString((String) null);
    } else if ("passcode".equals(fieldName)) {
      instance.passcode = jsonParser.getValueAsString((String) null);
    } else if ("perf_category".equals(fieldName)) {
      instance.perfCategory = jsonParser.getValueAsString((String) null);
    } else if ("quizz_id".equals(fieldName)) {
      instance.quizzId = jsonParser.getValueAsString((String) null);
    } else if ("run_id".equals(fieldName)) {
      instance.runId = jsonParser.getValueAsString((String) null);
    } else if ("search_text".equals(fieldName)) {
      instance.searchText = jsonParser.getValueAsString((String) null);
    } else if ("sponsored_id".equals(fieldName)) {
      instance.sponsoredId = jsonParser.getValueAsString((String) null);
    } else if ("squad_id".equals(fieldName)) {
      instance.squadId = jsonParser.getValueAsString((String) null);
    } else if ("squad_name".equals(fieldName)) {
      instance.squadName = jsonParser.getValueAsString((String) null);
    } else if ("squads_per_page".equals(fieldName)) {
      instance.squadsPerPage = jsonParser.getValueAsInt();
    } else if ("stamina_lot_id".equals(fieldName)) {
      instance.staminaLotId = jsonParser.getValueAsString((String) null);
    } else if ("stats".equals(fieldName)) {
      // Each element is handed to the ServerDateSteps mapper from LoganSquare. A non-array value
      // leaves stats null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ServerDateSteps> statsList = new ArrayList<ServerDateSteps>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ServerDateSteps steps;
          steps = SERVER_DATE_STEPS_MAPPER.parse(jsonParser);
          statsList.add(steps);
        }
         instance.stats = statsList;
      } else {
         instance.stats = null;
      }
    } else if ("to".equals(fieldName)) {
      instance.to = jsonParser.getValueAsString((String) null);
    } else if ("to_runner".equals(fieldName)) {
      instance.toRunner = jsonParser.getValueAsString((String) null);
    } else if ("to_user_id".equals(fieldName)) {
      instance.toUserId = jsonParser.getValueAsString((String) null);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString((String) null);
    } else if ("tracker_type".equals(fieldName)) {
      instance.trackerType = jsonParser.getValueAsString((String) null);
    } else if ("transaction_code".equals(fieldName)) {
      instance.transactionCode = jsonParser.getValueAsString((String) null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString((String) null);
    } else if ("update_time".equals(fieldName)) {
      instance.updateTime = (Date) getDateTypeConverter().parse(jsonParser);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString((String) null);
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsString((String) null);
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString((String) null);
    } else if ("phone_number".equals(fieldName)) {
      instance.phoneNumber = jsonParser.getValueAsString((String) null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsInt();
    } else if ("version_android".equals(fieldName)) {
      instance.versionAndroid = jsonParser.getValueAsString((String) null);
    } else if ("with_notif".equals(fieldName)) {
      instance.withNotif = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(Params object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened an object append these fields to it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.accessToken != null) {
      jsonGenerator.writeStringField("access_token", object.accessToken);
    }

    if (object.action != null) {
      jsonGenerator.writeStringField("action", object.action);
    }

    // Written even when never set, so the default 0 goes out.
    jsonGenerator.writeNumberField("activated", object.activated);

    if (object.adType != null) {
      jsonGenerator.writeStringField("ad_type", object.adType);
    }

    if (object.answer != null) {
      jsonGenerator.writeStringField("answer", object.answer);
    }

    if (object.battleId != null) {
      jsonGenerator.writeStringField("battle_id", object.battleId);
    }

    if (object.chatId != null) {
      jsonGenerator.writeStringField("chat_id", object.chatId);
    }

    // A null list is omitted, and null elements inside a list are skipped, so ["a", null, "b"] is
    // written as ["a","b"]. parse keeps null elements, so a round trip can shorten a list.
    List<String> lcities = object.cities;
    if (lcities != null) {
      jsonGenerator.writeFieldName("cities");
      jsonGenerator.writeStartArray();

      for (String stringcitiesElement : lcities) {
        if (stringcitiesElement != null) {
          jsonGenerator.writeString(stringcitiesElement);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.cityQuery != null) {
      jsonGenerator.writeStringField("city_query", object.cityQuery);
    }

    if (object.companyCode != null) {
      jsonGenerator.writeStringField("company_code", object.companyCode);
    }

    if (object.companyId != null) {
      jsonGenerator.writeStringField("company_id", object.companyId);
    }

    if (object.companyName != null) {
      jsonGenerator.writeStringField("company_name", object.companyName);
    }

    if (object.couponCode != null) {
      jsonGenerator.writeStringField("coupon_code", object.couponCode);
    }

    if (object.deviceId != null) {
      jsonGenerator.writeStringField("device_id", object.deviceId);
    }

    if (object.deviceModel != null) {
      jsonGenerator.writeStringField("device_model", object.deviceModel);
    }

    if (object.deviceOs != null) {
      jsonGenerator.writeStringField("device_os", object.deviceOs);
    }

    if (object.enhancementId != null) {
      jsonGenerator.writeStringField("enhancement_id", object.enhancementId);
    }

    // Boolean fields such as first_time are always written, as false when unset.
    jsonGenerator.writeBooleanField("first_time", object.firstTime);

    if (object.fromDatetime != null) {
      // The converter writes the field name itself (the true argument) together with the value.
      // The field is omitted when null.
      getDateTypeConverter().serialize(object.fromDatetime, "from_datetime", true, jsonGenerator);
    }

    if (object.fromRunner != null) {
      jsonGenerator.writeStringField("from_runner", object.fromRunner);
    }

    if (object.fromUserId != null) {
      jsonGenerator.writeStringField("from_user_id", object.fromUserId);
    }

    if (object.gcmToken != null) {
      jsonGenerator.writeStringField("gcm_token", object.gcmToken);
    }

    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }

    if (object.invitedUserId != null) {
      jsonGenerator.writeStringField("invited_user_id", object.invitedUserId);
    }

    jsonGenerator.writeBooleanField("is_open", object.isOpen);

    if (object.language != null) {
      jsonGenerator.writeStringField("language", object.language);
    }

    if (object.leagueId != null) {
      jsonGenerator.writeStringField("league_id", object.leagueId);
    }

    jsonGenerator.writeNumberField("level", object.level);

    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }

    List<String> lmessageIds = object.messageIds;
    if (lmessageIds != null) {
      jsonGenerator.writeFieldName("messages_id");
      jsonGenerator.writeStartArray();

      for (String stringmessageIdsElement : lmessageIds) {
        if (stringmessageIdsElement != null) {
          jsonGenerator.writeString(stringmessageIdsElement);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.missionId != null) {
      jsonGenerator.writeStringField("mission_id", object.missionId);
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    if (object.notifType != null) {
      jsonGenerator.writeStringField("notif_type", object.notifType);
    }

    if (object.notificationId != null) {
      jsonGenerator.writeStringField("notification_id", object.notificationId);
    }

    if (object.oauthToken != null) {
      jsonGenerator.writeStringField("oauth_token", object.oauthToken);
    }

    if (object.oauthVerifier != null) {
      jsonGenerator.writeStringField("oauth_verifier", object.oauthVerifier);
    }

    jsonGenerator.writeNumberField("offset", object.offset);

    if (object.origin != null) {
      jsonGenerator.writeStringField("origin", object.origin);
    }

    if (object.passcode != null) {
      jsonGenerator.writeStringField("passcode", object.passcode);
    }

    if (object.perfCategory != null) {
      jsonGenerator.writeStringField("perf_category", object.perfCategory);
    }

    if (object.quizzId != null) {
      jsonGenerator.writeStringField("quizz_id", object.quizzId);
    }

    if (object.runId != null) {
      jsonGenerator.writeStringField("run_id", object.runId);
    }

    if (object.searchText != null) {
      jsonGenerator.writeStringField("search_text", object.searchText);
    }

    if (object.sponsoredId != null) {
      jsonGenerator.writeStringField("sponsored_id", object.sponsoredId);
    }

    if (object.squadId != null) {
      jsonGenerator.writeStringField("squad_id", object.squadId);
    }

    if (object.squadName != null) {
      jsonGenerator.writeStringField("squad_name", object.squadName);
    }

    jsonGenerator.writeNumberField("squads_per_page", object.squadsPerPage);

    if (object.staminaLotId != null) {
      jsonGenerator.writeStringField("stamina_lot_id", object.staminaLotId);
    }

    ArrayList<ServerDateSteps> lstats = object.stats;
    if (lstats != null) {
      jsonGenerator.writeFieldName("stats");
      jsonGenerator.writeStartArray();

      // Each non-null entry is written as a complete object with its own braces, because
      // writeStartAndEnd is true.
      for (ServerDateSteps serverdatestepsstatsElement : lstats) {
        if (serverdatestepsstatsElement != null) {
          SERVER_DATE_STEPS_MAPPER.serialize(serverdatestepsstatsElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.to != null) {
      jsonGenerator.writeStringField("to", object.to);
    }

    if (object.toRunner != null) {
      jsonGenerator.writeStringField("to_runner", object.toRunner);
    }

    if (object.toUserId != null) {
      jsonGenerator.writeStringField("to_user_id", object.toUserId);
    }

    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }

    if (object.trackerType != null) {
      jsonGenerator.writeStringField("tracker_type", object.trackerType);
    }

    if (object.transactionCode != null) {
      jsonGenerator.writeStringField("transaction_code", object.transactionCode);
    }

    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }

    if (object.updateTime != null) {
      getDateTypeConverter().serialize(object.updateTime, "update_time", true, jsonGenerator);
    }

    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }

    if (object.firstName != null) {
      jsonGenerator.writeStringField("first_name", object.firstName);
    }

    if (object.userId != null) {
      jsonGenerator.writeStringField("user_id", object.userId);
    }

    if (object.lastName != null) {
      jsonGenerator.writeStringField("last_name", object.lastName);
    }

    if (object.phoneNumber != null) {
      jsonGenerator.writeStringField("phone_number", object.phoneNumber);
    }

    jsonGenerator.writeNumberField("version", object.version);

    if (object.versionAndroid != null) {
      jsonGenerator.writeStringField("version_android", object.versionAndroid);
    }

    // Always written. The chat fetch request sets it true, and other Params instances send false
    // unless set.
    jsonGenerator.writeBooleanField("with_notif", object.withNotif);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Asks LoganSquare for the Date converter on the first call and keeps it for later calls. Both
   * date fields in parse and serialize go through here.
   */
  private static final TypeConverter<Date> getDateTypeConverter() {
    if (dateTypeConverter == null) {
      dateTypeConverter = LoganSquare.typeConverterFor(Date.class);
    }
    return dateTypeConverter;
  }
}
