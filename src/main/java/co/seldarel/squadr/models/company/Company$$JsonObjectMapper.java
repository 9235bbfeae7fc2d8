/*
 * Converts between JSON and Company objects with a Jackson streaming parser and generator. parse
 * walks the top-level object key by key and hands each value to parseField, which fills the
 * matching field. The nested activities, options, sharing and support objects go to mappers that
 * are resolved once in static fields. challengeEnd goes through a Date converter that is fetched
 * on first use. serialize writes the fields back under the same keys, with "_id" for company_id,
 * and reuses the same nested mappers, while any key parseField does not know is read past and
 * dropped.
 */
package co.seldarel.squadr.models.company;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Company$$JsonObjectMapper extends JsonMapper<Company> {
    /**
     * These mappers are resolved when the class loads and are shared by every parse and serialize
     * call, so a nested model's key names are decided in its own mapper.
     */
    private static final JsonMapper<CompanyOptions> OPTIONS_MAPPER = LoganSquare.mapperFor(CompanyOptions.class);
    private static final JsonMapper<CompanyActivities> ACTIVITIES_MAPPER = LoganSquare.mapperFor(CompanyActivities.class);
    private static final JsonMapper<Support> SUPPORT_MAPPER = LoganSquare.mapperFor(Support.class);
    private static final JsonMapper<Sharing> SHARING_MAPPER = LoganSquare.mapperFor(Sharing.class);

    /**
     * This stays null until the first date is parsed or written, when getDateTypeConverter fills
     * it.
     */
    private static TypeConverter<Date> dateTypeConverter;

    @Override
    public Company parse(JsonParser jsonParser) throws IOException {
        Company instance = new Company();
        // A fresh parser has no current token yet, so it is advanced once. When a parent mapper
        // calls this, the parser already sits on this value's first token and is not moved.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value, JSON null included, yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // skipChildren steps over a whole array, so the caller's parser ends on that value's
            // last token and the caller can go on to its next key.
            jsonParser.skipChildren();
            return null;
        }
        // On each pass the current token is a field name. The next token is the value, and
        // skipChildren then passes over any object or array that parseField left unread, so the
        // loop resumes at the following key or at END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Company instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are matched case-sensitively. A repeated key overwrites the earlier value, and a
        // JSON null string gives null.
        if ("_id".equals(fieldName)) {
            instance.company_id = jsonParser.getValueAsString((String) null);
        } else if ("activities".equals(fieldName)) {
            instance.activities = ACTIVITIES_MAPPER.parse(jsonParser);
        } else if ("challengeEnd".equals(fieldName)) {
            instance.challengeEnd = getDateTypeConverter().parse(jsonParser);
        } else if ("code".equals(fieldName)) {
            instance.code = jsonParser.getValueAsString((String) null);
        } else if ("color".equals(fieldName)) {
            instance.color = jsonParser.getValueAsString((String) null);
        } else if ("description".equals(fieldName)) {
            instance.description = jsonParser.getValueAsString((String) null);
        } else if ("emails".equals(fieldName)) {
            // A value that is not an array, JSON null included, leaves the list null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> list = new ArrayList<String>();
                // Each element is read as a string, so ["a", null] gives a list of "a" and null,
                // and serialize later writes it back as ["a"].
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(jsonParser.getValueAsString((String) null));
                }
                instance.emails = list;
            } else {
                instance.emails = null;
            }
        } else if ("logoid".equals(fieldName)) {
            instance.logoid = jsonParser.getValueAsString((String) null);
        } else if ("options".equals(fieldName)) {
            instance.options = OPTIONS_MAPPER.parse(jsonParser);
        } else if ("passcode".equals(fieldName)) {
            instance.passcode = jsonParser.getValueAsString((String) null);
        } else if ("sharing".equals(fieldName)) {
            instance.sharing = SHARING_MAPPER.parse(jsonParser);
        } else if ("support".equals(fieldName)) {
            instance.support = SUPPORT_MAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(Company object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened
        // itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null fields are left out; null emails are dropped from the list.
        if (object.company_id != null) {
            jsonGenerator.writeStringField("_id", object.company_id);
        }
        if (object.activities != null) {
            // The key is written here, and passing true makes the nested mapper write the braces
            // around its own fields.
            jsonGenerator.writeFieldName("activities");
            ACTIVITIES_MAPPER.serialize(object.activities, jsonGenerator, true);
        }
        if (object.challengeEnd != null) {
            // The converter writes the "challengeEnd" key itself because true is passed as its
            // write-field-name flag.
            getDateTypeConverter().serialize(object.challengeEnd, "challengeEnd", true, jsonGenerator);
        }
        if (object.code != null) {
            jsonGenerator.writeStringField("code", object.code);
        }
        if (object.color != null) {
            jsonGenerator.writeStringField("color", object.color);
        }
        if (object.description != null) {
            jsonGenerator.writeStringField("description", object.description);
        }
        List<String> emails = object.emails;
        if (emails != null) {
            // An empty list is still written, as "emails": [].
            jsonGenerator.writeFieldName("emails");
            jsonGenerator.writeStartArray();
            for (String email : emails) {
                if (email != null) {
                    jsonGenerator.writeString(email);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.logoid != null) {
            jsonGenerator.writeStringField("logoid", object.logoid);
        }
        if (object.options != null) {
            jsonGenerator.writeFieldName("options");
            OPTIONS_MAPPER.serialize(object.options, jsonGenerator, true);
        }
        if (object.passcode != null) {
            jsonGenerator.writeStringField("passcode", object.passcode);
        }
        if (object.sharing != null) {
            jsonGenerator.writeFieldName("sharing");
            SHARING_MAPPER.serialize(object.sharing, jsonGenerator, true);
        }
        if (object.support != null) {
            jsonGenerator.writeFieldName("support");
            SUPPORT_MAPPER.serialize(object.support, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    private static final TypeConverter<Date> getDateTypeConverter() {
        if (dateTypeConverter == null) {
            dateTypeConverter = LoganSquare.typeConverterFor(Date.class);
        }
        return dateTypeConverter;
    }
}
