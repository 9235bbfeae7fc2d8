package co.seldarel.squadr.models.search;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JSON keys match the field names except "imageid", which is stored in image_id.
 */
public final class SearchResult$$JsonObjectMapper extends JsonMapper<SearchResult> {

    @Override
    public SearchResult parse(JsonParser jsonParser) throws IOException {
        SearchResult instance = new SearchResult();
        if (jsonParser.c() == null) {
            jsonParser.a();
        }
        // Anything other than START_OBJECT here yields null rather than an empty SearchResult.
        if (jsonParser.c() != JsonToken.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        // Fields are read until END_OBJECT. parseField ignores names it does not know, so extra
        // keys in the payload are skipped.
        while (jsonParser.a() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.d();
            jsonParser.a();
            parseField(instance, fieldName, jsonParser);
            jsonParser.b();
        }
        return instance;
    }

    @Override
    public void parseField(SearchResult instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("favorite_location".equals(fieldName)) {
            instance.favorite_location = jsonParser.a((String) null);
        } else if ("imageid".equals(fieldName)) {
            instance.image_id = jsonParser.a((String) null);
        } else if ("is_open".equals(fieldName)) {
            instance.is_open = jsonParser.p();
        } else if ("members_count".equals(fieldName)) {
            instance.members_count = jsonParser.a((String) null);
        } else if ("members_slots".equals(fieldName)) {
            instance.members_slots = jsonParser.m();
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.a((String) null);
        } else if ("result_id".equals(fieldName)) {
            instance.result_id = jsonParser.a((String) null);
        } else if ("result_type".equals(fieldName)) {
            instance.result_type = jsonParser.a((String) null);
        }
    }

    @Override
    public void serialize(SearchResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        if (object.favorite_location != null) {
            jsonGenerator.a("favorite_location", object.favorite_location);
        }
        if (object.image_id != null) {
            jsonGenerator.a("imageid", object.image_id);
        }
        // is_open and members_slots are primitives and are always written, as false and 0 when
        // never set.
        jsonGenerator.a("is_open", object.is_open);
        if (object.members_count != null) {
            jsonGenerator.a("members_count", object.members_count);
        }
        jsonGenerator.a("members_slots", object.members_slots);
        // getName never returns null, so "name" is always written. A null name is written as ""
        // and comes back as "" when parsed again.
        if (object.getName() != null) {
            jsonGenerator.a("name", object.getName());
        }
        if (object.result_id != null) {
            jsonGenerator.a("result_id", object.result_id);
        }
        if (object.result_type != null) {
            jsonGenerator.a("result_type", object.result_type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
