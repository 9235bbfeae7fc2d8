/*
 * Converts Tokens to and from JSON for LoganSquare, mapping "oauth_token" to token and
 * "oauth_token_secret" to tokenSecret. parse steps through one object, sends each field to
 * parseField and skips values it does not recognise. serialize leaves out null fields.
 */
package co.seldarel.squadr.models.trackers

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Tokens$$JsonObjectMapper` : JsonMapper<Tokens>() {
    override fun parse(jsonParser: JsonParser): Tokens? {
        var instance: Tokens? = null
        // A parser with no current token is advanced onto its first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Any value that is not an object is skipped and null is returned.
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        instance = Tokens()
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)
            // Nested content under an unknown key is skipped so the next token read is a field
            // name or the end.
            jsonParser.skipChildren()
        }
        return instance
    }


    /**
     * A null or unknown field name matches neither branch and is ignored.
     */
    override fun parseField(instance: Tokens, fieldName: String?, jsonParser: JsonParser) {
        if ("oauth_token".equals(fieldName)) {
            instance.token = jsonParser.getValueAsString(null)
        } else if ("oauth_token_secret".equals(fieldName)) {
            instance.tokenSecret = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(`object`: Tokens, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Set to false when the fields are written into an object the caller has already started.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.token != null) {
            jsonGenerator.writeStringField("oauth_token", `object`.token)
        }
        if (`object`.tokenSecret != null) {
            jsonGenerator.writeStringField("oauth_token_secret", `object`.tokenSecret)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
