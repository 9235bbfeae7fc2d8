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
        if (jsonParser.c() == null) {
            jsonParser.a();
        }
        if (jsonParser.c() != JsonToken.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        while (jsonParser.a() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.d();
            jsonParser.a();
            parseField(instance, fieldName, jsonParser);
            jsonParser.b();
        }
        return instance;
    }

    /**
     * No fields are mapped, so every key in the object is skipped and parse returns an empty Auth.
     */
    @Override
    public void parseField(Auth instance, String fieldName, JsonParser jsonParser) throws IOException {
    }

    /**
     * Only the wrapping steps run, and only when writeStartAndEnd is true; otherwise nothing is
     * written.
     */
    @Override
    public void serialize(Auth object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
