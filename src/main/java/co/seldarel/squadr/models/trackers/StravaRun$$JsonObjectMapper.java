/*
 * Converts activity JSON into StravaRun and back, mapping "total_elevation_gain" to altitude,
 * "moving_time" to duration, "start_date_local" to start_time and "id" to run_id. parse calls
 * parseField once per key, and the "path" array is handed element by element to the shared
 * RunLocation mapper. "manual" is a nullable Boolean, so a missing key or JSON null stays distinct
 * from false, both in the model and in the output.
 */
package co.seldarel.squadr.models.trackers;

import co.seldarel.squadr.models.run.RunLocation;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class StravaRun$$JsonObjectMapper extends JsonMapper<StravaRun> {
    /**
     * Fetched once from LoganSquare and shared by parse and serialize for every path point.
     */
    private static final JsonMapper<RunLocation> CO_SELDAREL_SQUADR_MODELS_RUN_RUNLOCATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RunLocation.class);

    @Override
    public StravaRun parse(JsonParser jsonParser) throws IOException {
        StravaRun instance = new StravaRun();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input, including JSON null, is skipped and returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips nested content under ignored keys; after a parsed "path" the parser already
            // sits on END_ARRAY, which this leaves alone.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(StravaRun instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("total_elevation_gain".equals(fieldName)) {
            // The double is narrowed to float.
            instance.altitude = (float) jsonParser.getValueAsDouble();
        } else if ("distance".equals(fieldName)) {
            instance.distance = jsonParser.getValueAsDouble();
        } else if ("moving_time".equals(fieldName)) {
            // A fractional moving_time is truncated, so 61.9 becomes 61.
            instance.duration = jsonParser.getValueAsInt();
        } else if ("manual".equals(fieldName)) {
            Boolean valueOf;
            // JSON null becomes a null Boolean rather than false; other values go through
            // getValueAsBoolean, where a non-zero integer reads as true.
            if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
                valueOf = Boolean.valueOf(jsonParser.getValueAsBoolean());
            } else {
                valueOf = null;
            }
            instance.manual = valueOf;
        } else if ("path".equals(fieldName)) {
            ArrayList<RunLocation> list3;
            // Each element is parsed by the RunLocation mapper until END_ARRAY; a value that is
            // not an array sets path to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                list3 = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list3.add(CO_SELDAREL_SQUADR_MODELS_RUN_RUNLOCATION__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.path = list3;
                return;
            }
            instance.path = null;
        } else if ("id".equals(fieldName)) {
            // A numeric id is stored as its text, so 12345 becomes "12345".
            instance.run_id = jsonParser.getValueAsString((String) null);
        } else if ("start_date_local".equals(fieldName)) {
            instance.start_time = jsonParser.getValueAsString((String) null);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public void serialize(StravaRun object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("total_elevation_gain", object.altitude);
        jsonGenerator.writeNumberField("distance", object.distance);
        // Numeric fields are always written, as zero when they were never set.
        jsonGenerator.writeNumberField("moving_time", object.duration);
        // Omitted when null, so a JSON null read earlier is written back as a missing key.
        if (object.manual != null) {
            jsonGenerator.writeBooleanField("manual", object.manual.booleanValue());
        }
        List<RunLocation> llist = object.path;
        if (llist != null) {
            jsonGenerator.writeFieldName("path");
            jsonGenerator.writeStartArray();
            for (RunLocation runlocation : llist) {
                // Null entries are dropped from the written array.
                if (runlocation != null) {
                    CO_SELDAREL_SQUADR_MODELS_RUN_RUNLOCATION__JSONOBJECTMAPPER.serialize(runlocation, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.run_id != null) {
            jsonGenerator.writeStringField("id", object.run_id);
        }
        if (object.start_time != null) {
            jsonGenerator.writeStringField("start_date_local", object.start_time);
        }
        if (object.type != null) {
            jsonGenerator.writeStringField("type", object.type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
