/*
 * Maps Auth, which has no fields, to and from JSON. parse accepts any object and discards all its
 * keys, returning an empty Auth, or null when the input is not an object. serialize writes an
 * empty object.
 */
package co.seldarel.squadr.models.session;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Auth$$JsonObjectMapper extends JsonMapper<Auth> {

    @Override
    public Auth parse(JsonParser jsonParser) throws IOException {
        Auth instance = new Auth();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // parseField reads nothing, so this call skips each key's nested object or array;
            // scalar values are passed over by the nextToken at the top of the loop.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Accepts every key and stores nothing.
     */
    @Override
    public void parseField(Auth instance, String fieldName, JsonParser jsonParser) throws IOException {
    }

    @Override
    public void serialize(Auth object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // With writeStartAndEnd false, nothing at all is written.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
