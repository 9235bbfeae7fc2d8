/*
 * Converts between JSON objects and SearchResult using Jackson streaming calls, as the LoganSquare
 * mapper for that model. parse walks the object one key at a time and hands each value to
 * parseField, which copies the eight recognised keys into the public fields. serialize writes
 * those fields back under the same keys. The JSON key "imageid" maps to the image_id field, so key
 * and field names differ in both directions.
 */
package co.seldarel.squadr.models.search;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchResult$$JsonObjectMapper extends JsonMapper<SearchResult> {

    @Override
    public SearchResult parse(JsonParser jsonParser) throws IOException {
        SearchResult instance = new SearchResult();
        // A fresh parser has no current token yet, so it is advanced once; a parser that a caller
        // has already placed on START_OBJECT is used as is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null or an array, is skipped whole and
        // yields null rather than an empty SearchResult.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested object or array still under the parser, so keys that parseField
            // ignores don't throw the loop out of step; after a scalar value it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SearchResult instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("favorite_location".equals(fieldName)) {
            // getValueAsString returns null for JSON null and for objects or arrays, and returns
            // the text of numbers and booleans.
            instance.favorite_location = jsonParser.getValueAsString((String) null);
        } else if ("imageid".equals(fieldName)) {
            instance.image_id = jsonParser.getValueAsString((String) null);
        } else if ("is_open".equals(fieldName)) {
            // getValueAsBoolean gives false for JSON null or values it can't convert, and a
            // missing key leaves the field false.
            instance.is_open = jsonParser.getValueAsBoolean();
        } else if ("members_count".equals(fieldName)) {
            instance.members_count = jsonParser.getValueAsString((String) null);
        } else if ("members_slots".equals(fieldName)) {
            instance.members_slots = jsonParser.getValueAsInt();
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString((String) null);
        } else if ("result_id".equals(fieldName)) {
            instance.result_id = jsonParser.getValueAsString((String) null);
        } else if ("result_type".equals(fieldName)) {
            instance.result_type = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public void serialize(SearchResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.favorite_location != null) {
            jsonGenerator.writeStringField("favorite_location", object.favorite_location);
        }
        if (object.image_id != null) {
            jsonGenerator.writeStringField("imageid", object.image_id);
        }
        // Primitives are always written, so a result parsed without is_open or members_slots
        // serialises them as false and 0.
        jsonGenerator.writeBooleanField("is_open", object.is_open);
        if (object.members_count != null) {
            jsonGenerator.writeStringField("members_count", object.members_count);
        }
        jsonGenerator.writeNumberField("members_slots", object.members_slots);
        // getName() turns a null name into "", so this check always passes and "name" is always
        // written, possibly as an empty string.
        if (object.getName() != null) {
            jsonGenerator.writeStringField("name", object.getName());
        }
        if (object.result_id != null) {
            jsonGenerator.writeStringField("result_id", object.result_id);
        }
        if (object.result_type != null) {
            jsonGenerator.writeStringField("result_type", object.result_type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
