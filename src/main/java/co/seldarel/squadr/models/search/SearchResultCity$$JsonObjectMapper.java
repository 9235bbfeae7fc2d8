/*
 * Reads and writes SearchResultCity as a JSON object with the keys "city" and "result_id". parse
 * checks that the input is an object and then passes each key and its value to parseField.
 * parseField fills the matching field and ignores every other key, and serialize writes the two
 * fields back.
 */
package co.seldarel.squadr.models.search;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchResultCity$$JsonObjectMapper extends JsonMapper<SearchResultCity> {

    @Override
    public SearchResultCity parse(JsonParser jsonParser) throws IOException {
        SearchResultCity instance = new SearchResultCity();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input, including JSON null, returns null after its contents are skipped.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips nested values under keys that parseField ignored, leaving the parser at the
            // end of each value.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SearchResultCity instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("city".equals(fieldName)) {
            // Values that are JSON null, objects or arrays are read as null.
            instance.city = jsonParser.getValueAsString((String) null);
        } else if ("result_id".equals(fieldName)) {
            instance.result_id = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public void serialize(SearchResultCity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null fields are left out, so an empty instance is written as bare braces, or as nothing
        // when writeStartAndEnd is false.
        if (object.city != null) {
            jsonGenerator.writeStringField("city", object.city);
        }
        if (object.result_id != null) {
            jsonGenerator.writeStringField("result_id", object.result_id);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
