/*
 * Converts Mission objects to and from JSON with LoganSquare's mapper contract over Jackson's
 * streaming parser and generator. parse walks one JSON object and hands each key to parseField,
 * which writes the matching Mission field. Nested values go to the static ImageInfo, Translation,
 * MissionTemplate and Sponsor mappers, and the three timestamp keys go through one shared
 * UnixTimestampConverter. serialize writes the keys back in the same order parseField checks them.
 * It skips null strings, objects and lists, but always writes the boolean and int fields.
 */
package co.seldarel.squadr.models.missions;

import co.seldarel.squadr.models.Translation;
import co.seldarel.squadr.models.company.Sponsor;
import co.seldarel.squadr.models.runner.ImageInfo;
import co.seldarel.squadr.tools.UnixTimestampConverter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Mission$$JsonObjectMapper extends JsonMapper<Mission> {

    protected static final UnixTimestampConverter UNIX_TIMESTAMP_CONVERTER = new UnixTimestampConverter();
    /**
     * Nested-type mappers are looked up once when the class loads and are shared by every parse
     * and serialize call.
     */
    private static final JsonMapper<ImageInfo> IMAGE_INFO_MAPPER = LoganSquare.mapperFor(ImageInfo.class);
    private static final JsonMapper<Translation> TRANSLATION_MAPPER = LoganSquare.mapperFor(Translation.class);
    private static final JsonMapper<MissionTemplate> MISSION_TEMPLATE_MAPPER = LoganSquare.mapperFor(MissionTemplate.class);
    private static final JsonMapper<Sponsor> SPONSOR_MAPPER = LoganSquare.mapperFor(Sponsor.class);

    @Override
    public Mission parse(JsonParser jsonParser) throws IOException {
        Mission instance = new Mission();
        // A parser that has not been advanced has no current token, so move onto the first one
        // before testing for an object.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything but an object returns null; skipChildren consumes an array value so the caller
        // can keep reading after it.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the key onto its value, which parseField reads as the current token.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Consumes any nested value that parseField did not read, for example an object under
            // an unknown key, so the next nextToken is a key or the closing brace.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Mission instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        // Keys are compared one by one; a key that matches none of them changes nothing, and its
        // value is skipped by parse.
        if ("date_joined_timestamp".equals(fieldName)) {
            instance.date_joined = UNIX_TIMESTAMP_CONVERTER.parseDate(jsonParser);
        } else if ("desc".equals(fieldName)) {
            instance.desc = jsonParser.getValueAsString(null);
        } else if ("end_date_timestamp".equals(fieldName)) {
            instance.end_date = UNIX_TIMESTAMP_CONVERTER.parseDate(jsonParser);
        } else if ("extra_bonus".equals(fieldName)) {
            // Only an array fills the list; each element is handed to the Translation mapper while
            // the parser sits on it. A JSON null or any other scalar here sets the list to null
            // instead.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Translation> collection1 = new ArrayList<Translation>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(TRANSLATION_MAPPER.parse(jsonParser));
                }
                instance.extraBonus = collection1;
            } else {
                instance.extraBonus = null;
            }
        } else if ("has_subscribed".equals(fieldName)) {
            // Jackson's getValueAsBoolean yields false for values it cannot read as a boolean.
            instance.has_subscribed = jsonParser.getValueAsBoolean();
        } else if ("image".equals(fieldName)) {
            instance.image = IMAGE_INFO_MAPPER.parse(jsonParser);
        } else if ("you_loose".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Translation> collection1 = new ArrayList<Translation>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(TRANSLATION_MAPPER.parse(jsonParser));
                }
                instance.loseMsg = collection1;
            } else {
                instance.loseMsg = null;
            }
        } else if ("missionTemplate_id".equals(fieldName)) {
            // The value under this key is passed to the MissionTemplate mapper, and the field
            // holds whatever that mapper returns for it.
            instance.missionTemplate = MISSION_TEMPLATE_MAPPER.parse(jsonParser);
        } else if ("_id".equals(fieldName)) {
            instance.mission_id = jsonParser.getValueAsString(null);
        } else if ("mission_processed".equals(fieldName)) {
            instance.mission_processed = jsonParser.getValueAsBoolean();
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if ("progress".equals(fieldName)) {
            // getValueAsInt gives 0 when the value is not numeric. Mission treats 100 as complete.
            instance.progress = jsonParser.getValueAsInt();
        } else if ("progress_label".equals(fieldName)) {
            instance.progress_label = jsonParser.getValueAsString(null);
        } else if ("reward".equals(fieldName)) {
            instance.reward = jsonParser.getValueAsInt();
        } else if ("reward_gained".equals(fieldName)) {
            instance.reward_gained = jsonParser.getValueAsInt();
        } else if ("sponsor".equals(fieldName)) {
            instance.sponsor = SPONSOR_MAPPER.parse(jsonParser);
        } else if ("start_date_timestamp".equals(fieldName)) {
            instance.start_date = UNIX_TIMESTAMP_CONVERTER.parseDate(jsonParser);
        } else if ("value_label".equals(fieldName)) {
            instance.value_label = jsonParser.getValueAsString(null);
        } else if ("you_win".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Translation> collection1 = new ArrayList<Translation>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(TRANSLATION_MAPPER.parse(jsonParser));
                }
                instance.winMsg = collection1;
            } else {
                instance.winMsg = null;
            }
        }
    }

    @Override
    public void serialize(Mission object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // The timestamp fields are passed to the converter on every call, with no null check here.
        UNIX_TIMESTAMP_CONVERTER.serializeDate(object.date_joined, "date_joined_timestamp", true, jsonGenerator);
        if (object.desc != null) {
            jsonGenerator.writeStringField("desc", object.desc);
        }
        UNIX_TIMESTAMP_CONVERTER.serializeDate(object.end_date, "end_date_timestamp", true, jsonGenerator);

        // A null list leaves the extra_bonus key out entirely. Null elements are skipped, so a
        // list of three with one null writes an array of two objects.
        List<Translation> collection = object.extraBonus;
        if (collection != null) {
            jsonGenerator.writeFieldName("extra_bonus");
            jsonGenerator.writeStartArray();
            for (Translation collection_item : collection) {
                if (collection_item != null) {
                    TRANSLATION_MAPPER.serialize(collection_item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Primitives have no null state, so has_subscribed, mission_processed, progress, reward
        // and reward_gained are written on every call, as false or 0 when unset.
        jsonGenerator.writeBooleanField("has_subscribed", object.has_subscribed);
        if (object.image != null) {
            jsonGenerator.writeFieldName("image");
            IMAGE_INFO_MAPPER.serialize(object.image, jsonGenerator, true);
        }
        List<Translation> collection1 = object.loseMsg;
        if (collection1 != null) {
            jsonGenerator.writeFieldName("you_loose");
            jsonGenerator.writeStartArray();
            for (Translation collection1_item : collection1) {
                if (collection1_item != null) {
                    TRANSLATION_MAPPER.serialize(collection1_item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.missionTemplate != null) {
            // The template object is written under missionTemplate_id, the same key parseField
            // reads it from.
            jsonGenerator.writeFieldName("missionTemplate_id");
            MISSION_TEMPLATE_MAPPER.serialize(object.missionTemplate, jsonGenerator, true);
        }
        if (object.mission_id != null) {
            jsonGenerator.writeStringField("_id", object.mission_id);
        }
        jsonGenerator.writeBooleanField("mission_processed", object.mission_processed);
        // getName and getProgress return the name and progress fields unchanged, so these match
        // direct field access.
        if (object.getName() != null) {
            jsonGenerator.writeStringField("name", object.getName());
        }
        jsonGenerator.writeNumberField("progress", object.getProgress());
        if (object.progress_label != null) {
            jsonGenerator.writeStringField("progress_label", object.progress_label);
        }
        jsonGenerator.writeNumberField("reward", object.reward);
        jsonGenerator.writeNumberField("reward_gained", object.reward_gained);
        if (object.sponsor != null) {
            jsonGenerator.writeFieldName("sponsor");
            SPONSOR_MAPPER.serialize(object.sponsor, jsonGenerator, true);
        }
        UNIX_TIMESTAMP_CONVERTER.serializeDate(object.start_date, "start_date_timestamp", true, jsonGenerator);
        if (object.value_label != null) {
            jsonGenerator.writeStringField("value_label", object.value_label);
        }
        // Same rule as the other lists: the key is written only for a non-null list, and null
        // items are dropped from the array.
        List<Translation> collection2 = object.winMsg;
        if (collection2 != null) {
            jsonGenerator.writeFieldName("you_win");
            jsonGenerator.writeStartArray();
            for (Translation collection2_item : collection2) {
                if (collection2_item != null) {
                    TRANSLATION_MAPPER.serialize(collection2_item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Closes the object only when this call opened it.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
