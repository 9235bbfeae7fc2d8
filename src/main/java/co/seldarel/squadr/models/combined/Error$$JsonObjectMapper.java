/*
 * Reads and writes the Error model's single err string as JSON for LoganSquare. parse walks one
 * object and keeps only err; serialize writes err only when it is set.
 */
package co.seldarel.squadr.models.combined;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Error$$JsonObjectMapper extends JsonMapper<Error> {

    @Override
    public Error parse(JsonParser jsonParser) throws IOException {
        Error instance = new Error();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value, JSON null included, yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Error instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Every other key is ignored, and any object or array under such a key is skipped by
        // skipChildren in parse.
        if ("err".equals(fieldName)) {
            // JSON null, an object or an array under err leaves err null; a number or boolean
            // becomes its text.
            instance.err = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public void serialize(Error object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null err produces {} when writeStartAndEnd is true, and nothing at all when it is
        // false.
        if (object.err != null) {
            jsonGenerator.writeStringField("err", object.err);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
