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
        if (jsonParser.c() == null) {
            jsonParser.a();
        }
        // Anything other than START_OBJECT yields null rather than an empty SearchResultCity.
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

    @Override
    public void parseField(SearchResultCity instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Only "city" and "result_id" are read; all other keys are ignored.
        if ("city".equals(fieldName)) {
            instance.city = jsonParser.a((String) null);
        } else if ("result_id".equals(fieldName)) {
            instance.result_id = jsonParser.a((String) null);
        }
    }

    @Override
    public void serialize(SearchResultCity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // Null fields are left out of the output rather than written as JSON null.
        if (object.city != null) {
            jsonGenerator.a("city", object.city);
        }
        if (object.result_id != null) {
            jsonGenerator.a("result_id", object.result_id);
        }
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
