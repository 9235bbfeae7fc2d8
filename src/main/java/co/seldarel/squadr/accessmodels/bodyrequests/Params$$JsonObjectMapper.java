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

/**
 * JSON mapping for Params. Every key name lives here, so a field added to Params needs a matching
 * branch in parseField and a write in serialize.
 */
public final class Params$$JsonObjectMapper extends JsonMapper<Params> {
  /**
   * Looked up once when the class loads and shared by all instances.
   */
  private static final JsonMapper<ServerDateSteps> SERVER_DATE_STEPS_MAPPER = LoganSquare.mapperFor(ServerDateSteps.class);

  private static TypeConverter<Date> dateTypeConverter;

  @Override
  public Params parse(JsonParser jsonParser) throws IOException {
    Params instance = new Params();
    if (jsonParser.c() == null) {
      jsonParser.a();
    }
    if (jsonParser.c() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Each key is read, then its value is handed to parseField, until END_OBJECT.
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.d();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(Params instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("access_token".equals(fieldName)) {
      instance.accessToken = jsonParser.a((String) null);
    } else if ("action".equals(fieldName)) {
      instance.action = jsonParser.a((String) null);
    } else if ("activated".equals(fieldName)) {
      instance.activated = jsonParser.m();
    } else if ("ad_type".equals(fieldName)) {
      instance.adType = jsonParser.a((String) null);
    } else if ("answer".equals(fieldName)) {
      instance.answer = jsonParser.a((String) null);
    } else if ("battle_id".equals(fieldName)) {
      instance.battleId = jsonParser.a((String) null);
    } else if ("chat_id".equals(fieldName)) {
      instance.chatId = jsonParser.a((String) null);
    } else if ("cities".equals(fieldName)) {
      // Any non-array value, including JSON null, sets cities to null. Null elements are kept here
      // but dropped by serialize, so ["a", null] parses to two entries and is written back as
      // ["a"].
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        ArrayList<String> citiesList = new ArrayList<String>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          String city;
          city = jsonParser.a((String) null);
          citiesList.add(city);
        }
         instance.cities = citiesList;
      } else {
         instance.cities = null;
      }
    } else if ("city_query".equals(fieldName)) {
      instance.cityQuery = jsonParser.a((String) null);
    } else if ("company_code".equals(fieldName)) {
      instance.companyCode = jsonParser.a((String) null);
    } else if ("company_id".equals(fieldName)) {
      instance.companyId = jsonParser.a((String) null);
    } else if ("company_name".equals(fieldName)) {
      instance.companyName = jsonParser.a((String) null);
    } else if ("coupon_code".equals(fieldName)) {
      instance.couponCode = jsonParser.a((String) null);
    } else if ("device_id".equals(fieldName)) {
      instance.deviceId = jsonParser.a((String) null);
    } else if ("device_model".equals(fieldName)) {
      instance.deviceModel = jsonParser.a((String) null);
    } else if ("device_os".equals(fieldName)) {
      instance.deviceOs = jsonParser.a((String) null);
    } else if ("enhancement_id".equals(fieldName)) {
      instance.enhancementId = jsonParser.a((String) null);
    } else if ("first_time".equals(fieldName)) {
      instance.firstTime = jsonParser.p();
    } else if ("from_datetime".equals(fieldName)) {
      // Date format handling is left entirely to the shared converter.
      instance.fromDatetime = (Date) getDateTypeConverter().parse(jsonParser);
    } else if ("from_runner".equals(fieldName)) {
      instance.fromRunner = jsonParser.a((String) null);
    } else if ("from_user_id".equals(fieldName)) {
      instance.fromUserId = jsonParser.a((String) null);
    } else if ("gcm_token".equals(fieldName)) {
      instance.gcmToken = jsonParser.a((String) null);
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.a((String) null);
    } else if ("invited_user_id".equals(fieldName)) {
      instance.invitedUserId = jsonParser.a((String) null);
    } else if ("is_open".equals(fieldName)) {
      instance.isOpen = jsonParser.p();
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.a((String) null);
    } else if ("league_id".equals(fieldName)) {
      instance.leagueId = jsonParser.a((String) null);
    } else if ("level".equals(fieldName)) {
      instance.level = jsonParser.m();
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.a((String) null);
    } else if ("messages_id".equals(fieldName)) {
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        ArrayList<String> messageIdsList = new ArrayList<String>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          String messageId;
          messageId = jsonParser.a((String) null);
          messageIdsList.add(messageId);
        }
         instance.messageIds = messageIdsList;
      } else {
         instance.messageIds = null;
      }
    } else if ("mission_id".equals(fieldName)) {
      instance.missionId = jsonParser.a((String) null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.a((String) null);
    } else if ("notif_type".equals(fieldName)) {
      instance.notifType = jsonParser.a((String) null);
    } else if ("notification_id".equals(fieldName)) {
      instance.notificationId = jsonParser.a((String) null);
    } else if ("oauth_token".equals(fieldName)) {
      instance.oauthToken = jsonParser.a((String) null);
    } else if ("oauth_verifier".equals(fieldName)) {
      instance.oauthVerifier = jsonParser.a((String) null);
    } else if ("offset".equals(fieldName)) {
      instance.offset = jsonParser.m();
    } else if ("origin".equals(fieldName)) {
      instance.origin = jsonParser.a((String) null);
    } else if ("passcode".equals(fieldName)) {
      instance.passcode = jsonParser.a((String) null);
    } else if ("perf_category".equals(fieldName)) {
      instance.perfCategory = jsonParser.a((String) null);
    } else if ("quizz_id".equals(fieldName)) {
      instance.quizzId = jsonParser.a((String) null);
    } else if ("run_id".equals(fieldName)) {
      instance.runId = jsonParser.a((String) null);
    } else if ("search_text".equals(fieldName)) {
      instance.searchText = jsonParser.a((String) null);
    } else if ("sponsored_id".equals(fieldName)) {
      instance.sponsoredId = jsonParser.a((String) null);
    } else if ("squad_id".equals(fieldName)) {
      instance.squadId = jsonParser.a((String) null);
    } else if ("squad_name".equals(fieldName)) {
      instance.squadName = jsonParser.a((String) null);
    } else if ("squads_per_page".equals(fieldName)) {
      instance.squadsPerPage = jsonParser.m();
    } else if ("stamina_lot_id".equals(fieldName)) {
      instance.staminaLotId = jsonParser.a((String) null);
    } else if ("stats".equals(fieldName)) {
      if (jsonParser.c() == JsonToken.START_ARRAY) {
        ArrayList<ServerDateSteps> statsList = new ArrayList<ServerDateSteps>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          ServerDateSteps steps;
          steps = SERVER_DATE_STEPS_MAPPER.parse(jsonParser);
          statsList.add(steps);
        }
         instance.stats = statsList;
      } else {
         instance.stats = null;
      }
    } else if ("to".equals(fieldName)) {
      instance.to = jsonParser.a((String) null);
    } else if ("to_runner".equals(fieldName)) {
      instance.toRunner = jsonParser.a((String) null);
    } else if ("to_user_id".equals(fieldName)) {
      instance.toUserId = jsonParser.a((String) null);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.a((String) null);
    } else if ("tracker_type".equals(fieldName)) {
      instance.trackerType = jsonParser.a((String) null);
    } else if ("transaction_code".equals(fieldName)) {
      instance.transactionCode = jsonParser.a((String) null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.a((String) null);
    } else if ("update_time".equals(fieldName)) {
      instance.updateTime = (Date) getDateTypeConverter().parse(jsonParser);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.a((String) null);
    } else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.a((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jsonParser.a((String) null);
    } else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.a((String) null);
    } else if ("phone_number".equals(fieldName)) {
      instance.phoneNumber = jsonParser.a((String) null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.m();
    } else if ("version_android".equals(fieldName)) {
      instance.versionAndroid = jsonParser.a((String) null);
    } else if ("with_notif".equals(fieldName)) {
      instance.withNotif = jsonParser.p();
    }
  }

  @Override
  public void serialize(Params object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    if (object.accessToken != null) {
      jsonGenerator.a("access_token", object.accessToken);
    }

    if (object.action != null) {
      jsonGenerator.a("action", object.action);
    }

    // Primitive fields have no unset state and are written even when 0.
    jsonGenerator.a("activated", object.activated);

    if (object.adType != null) {
      jsonGenerator.a("ad_type", object.adType);
    }

    if (object.answer != null) {
      jsonGenerator.a("answer", object.answer);
    }

    if (object.battleId != null) {
      jsonGenerator.a("battle_id", object.battleId);
    }

    if (object.chatId != null) {
      jsonGenerator.a("chat_id", object.chatId);
    }

    List<String> lcities = object.cities;
    if (lcities != null) {
      jsonGenerator.a("cities");
      jsonGenerator.a();

      // Null elements are skipped, so the array sent can be shorter than the list.
      for (String stringcitiesElement : lcities) {
        if (stringcitiesElement != null) {
          jsonGenerator.b(stringcitiesElement);
        }
      }

      jsonGenerator.b();
    }

    if (object.cityQuery != null) {
      jsonGenerator.a("city_query", object.cityQuery);
    }

    if (object.companyCode != null) {
      jsonGenerator.a("company_code", object.companyCode);
    }

    if (object.companyId != null) {
      jsonGenerator.a("company_id", object.companyId);
    }

    if (object.companyName != null) {
      jsonGenerator.a("company_name", object.companyName);
    }

    if (object.couponCode != null) {
      jsonGenerator.a("coupon_code", object.couponCode);
    }

    if (object.deviceId != null) {
      jsonGenerator.a("device_id", object.deviceId);
    }

    if (object.deviceModel != null) {
      jsonGenerator.a("device_model", object.deviceModel);
    }

    if (object.deviceOs != null) {
      jsonGenerator.a("device_os", object.deviceOs);
    }

    if (object.enhancementId != null) {
      jsonGenerator.a("enhancement_id", object.enhancementId);
    }

    jsonGenerator.a("first_time", object.firstTime);

    if (object.fromDatetime != null) {
      // true makes the converter write the "from_datetime" key itself.
      getDateTypeConverter().serialize(object.fromDatetime, "from_datetime", true, jsonGenerator);
    }

    if (object.fromRunner != null) {
      jsonGenerator.a("from_runner", object.fromRunner);
    }

    if (object.fromUserId != null) {
      jsonGenerator.a("from_user_id", object.fromUserId);
    }

    if (object.gcmToken != null) {
      jsonGenerator.a("gcm_token", object.gcmToken);
    }

    if (object.image != null) {
      jsonGenerator.a("image", object.image);
    }

    if (object.invitedUserId != null) {
      jsonGenerator.a("invited_user_id", object.invitedUserId);
    }

    jsonGenerator.a("is_open", object.isOpen);

    if (object.language != null) {
      jsonGenerator.a("language", object.language);
    }

    if (object.leagueId != null) {
      jsonGenerator.a("league_id", object.leagueId);
    }

    jsonGenerator.a("level", object.level);

    if (object.message != null) {
      jsonGenerator.a("message", object.message);
    }

    List<String> lmessageIds = object.messageIds;
    if (lmessageIds != null) {
      jsonGenerator.a("messages_id");
      jsonGenerator.a();

      for (String stringmessageIdsElement : lmessageIds) {
        if (stringmessageIdsElement != null) {
          jsonGenerator.b(stringmessageIdsElement);
        }
      }

      jsonGenerator.b();
    }

    if (object.missionId != null) {
      jsonGenerator.a("mission_id", object.missionId);
    }

    if (object.name != null) {
      jsonGenerator.a("name", object.name);
    }

    if (object.notifType != null) {
      jsonGenerator.a("notif_type", object.notifType);
    }

    if (object.notificationId != null) {
      jsonGenerator.a("notification_id", object.notificationId);
    }

    if (object.oauthToken != null) {
      jsonGenerator.a("oauth_token", object.oauthToken);
    }

    if (object.oauthVerifier != null) {
      jsonGenerator.a("oauth_verifier", object.oauthVerifier);
    }

    jsonGenerator.a("offset", object.offset);

    if (object.origin != null) {
      jsonGenerator.a("origin", object.origin);
    }

    if (object.passcode != null) {
      jsonGenerator.a("passcode", object.passcode);
    }

    if (object.perfCategory != null) {
      jsonGenerator.a("perf_category", object.perfCategory);
    }

    if (object.quizzId != null) {
      jsonGenerator.a("quizz_id", object.quizzId);
    }

    if (object.runId != null) {
      jsonGenerator.a("run_id", object.runId);
    }

    if (object.searchText != null) {
      jsonGenerator.a("search_text", object.searchText);
    }

    if (object.sponsoredId != null) {
      jsonGenerator.a("sponsored_id", object.sponsoredId);
    }

    if (object.squadId != null) {
      jsonGenerator.a("squad_id", object.squadId);
    }

    if (object.squadName != null) {
      jsonGenerator.a("squad_name", object.squadName);
    }

    jsonGenerator.a("squads_per_page", object.squadsPerPage);

    if (object.staminaLotId != null) {
      jsonGenerator.a("stamina_lot_id", object.staminaLotId);
    }

    ArrayList<ServerDateSteps> lstats = object.stats;
    if (lstats != null) {
      jsonGenerator.a("stats");
      jsonGenerator.a();

      for (ServerDateSteps serverdatestepsstatsElement : lstats) {
        if (serverdatestepsstatsElement != null) {
          // true makes each element write its own enclosing object.
          SERVER_DATE_STEPS_MAPPER.serialize(serverdatestepsstatsElement, jsonGenerator, true);
        }
      }

      jsonGenerator.b();
    }

    if (object.to != null) {
      jsonGenerator.a("to", object.to);
    }

    if (object.toRunner != null) {
      jsonGenerator.a("to_runner", object.toRunner);
    }

    if (object.toUserId != null) {
      jsonGenerator.a("to_user_id", object.toUserId);
    }

    if (object.token != null) {
      jsonGenerator.a("token", object.token);
    }

    if (object.trackerType != null) {
      jsonGenerator.a("tracker_type", object.trackerType);
    }

    if (object.transactionCode != null) {
      jsonGenerator.a("transaction_code", object.transactionCode);
    }

    if (object.type != null) {
      jsonGenerator.a("type", object.type);
    }

    if (object.updateTime != null) {
      getDateTypeConverter().serialize(object.updateTime, "update_time", true, jsonGenerator);
    }

    if (object.email != null) {
      jsonGenerator.a("email", object.email);
    }

    if (object.firstName != null) {
      jsonGenerator.a("first_name", object.firstName);
    }

    if (object.userId != null) {
      jsonGenerator.a("user_id", object.userId);
    }

    if (object.lastName != null) {
      jsonGenerator.a("last_name", object.lastName);
    }

    if (object.phoneNumber != null) {
      jsonGenerator.a("phone_number", object.phoneNumber);
    }

    jsonGenerator.a("version", object.version);

    if (object.versionAndroid != null) {
      jsonGenerator.a("version_android", object.versionAndroid);
    }

    jsonGenerator.a("with_notif", object.withNotif);

    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }

  /**
   * Looked up on the first date field that is used. Being static, it is shared by every mapper
   * instance.
   */
  private static final TypeConverter<Date> getDateTypeConverter() {
    if (dateTypeConverter == null) {
      dateTypeConverter = LoganSquare.typeConverterFor(Date.class);
    }
    return dateTypeConverter;
  }
}
