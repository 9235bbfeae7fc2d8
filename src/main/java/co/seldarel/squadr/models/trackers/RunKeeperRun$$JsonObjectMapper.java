/*
 * Converts activity JSON into RunKeeperRun and back, renaming keys on the way: "climb" becomes
 * altitude, "total_distance" becomes distance and "duration" becomes durationSec. The "path" array
 * is handed element by element to the shared RunLocation mapper, both when parsing and when
 * serialising. parse calls parseField once per key, and serialize writes the same keys, so a
 * parsed run can be written out again.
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

public final class RunKeeperRun$$JsonObjectMapper extends JsonMapper<RunKeeperRun> {
    /**
     * Looked up from LoganSquare once, when the class loads, and reused for every path point.
     */
    private static final JsonMapper<RunLocation> CO_SELDAREL_SQUADR_MODELS_RUN_RUNLOCATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RunLocation.class);

    @Override
    public RunKeeperRun parse(JsonParser jsonParser) throws IOException {
        RunKeeperRun instance = new RunKeeperRun();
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
            // After "path" the parser sits on END_ARRAY, which skipChildren leaves alone; for
            // ignored keys it skips their nested content.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(RunKeeperRun instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("climb".equals(fieldName)) {
            // The double is narrowed to float, so extra digits are lost; for example, 123.456789
            // is stored as about 123.45679.
            instance.altitude = (float) jsonParser.getValueAsDouble();
        } else if ("total_distance".equals(fieldName)) {
            instance.distance = jsonParser.getValueAsDouble();
        } else if ("duration".equals(fieldName)) {
            // getValueAsLong gives 0 for null or non-numeric values.
            instance.durationSec = jsonParser.getValueAsLong();
        } else if ("path".equals(fieldName)) {
            ArrayList<RunLocation> list3;
            // Each loop step moves to the next element and lets the RunLocation mapper consume it
            // whole, stopping at END_ARRAY. Anything that is not an array, such as JSON null, sets
            // path to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                list3 = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list3.add(CO_SELDAREL_SQUADR_MODELS_RUN_RUNLOCATION__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.path = list3;
                // Returning here only skips the null assignment below; no other branch would run
                // after a match anyway.
                return;
            }
            instance.path = null;
        } else if ("start_time".equals(fieldName)) {
            instance.start_time = jsonParser.getValueAsString((String) null);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString((String) null);
        } else if ("utc_offset".equals(fieldName)) {
            // A fractional value is truncated, so 5.5 becomes 5.
            instance.utc_offset = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(RunKeeperRun object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Numbers are always written, as zero when they were never set.
        jsonGenerator.writeNumberField("climb", object.altitude);
        jsonGenerator.writeNumberField("total_distance", object.distance);
        jsonGenerator.writeNumberField("duration", object.durationSec);
        List<RunLocation> llist = object.path;
        if (llist != null) {
            jsonGenerator.writeFieldName("path");
            jsonGenerator.writeStartArray();
            for (RunLocation runlocation : llist) {
                // Null entries are dropped, so the list [a, null, b] is written as a two-element
                // array.
                if (runlocation != null) {
                    CO_SELDAREL_SQUADR_MODELS_RUN_RUNLOCATION__JSONOBJECTMAPPER.serialize(runlocation, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.start_time != null) {
            jsonGenerator.writeStringField("start_time", object.start_time);
        }
        if (object.type != null) {
            jsonGenerator.writeStringField("type", object.type);
        }
        jsonGenerator.writeNumberField("utc_offset", object.utc_offset);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
