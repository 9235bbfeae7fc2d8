/*
 * Maps Support objects to and from JSON. parse checks that the parser sits on an object, then
 * passes each key's value token to parseField, which sets name or email and ignores every other
 * key. serialize writes only the non-null properties and adds braces only when writeStartAndEnd is
 * true.
 */
package co.seldarel.squadr.models.company

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `Support$$JsonObjectMapper`:JsonMapper<Support>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Support? {
        var instance: Support? = Support()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            // A non-object value such as JSON null returns null instead of a Support.
            return null
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance!!, fieldName, jsonParser)
            // Skips a nested object or array under an unrecognized key so the loop resumes at the
            // next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: Support, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "email" -> instance.email = jsonParser.getValueAsString(null)
            "name" -> instance.name = jsonParser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: Support, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.email != null) {
            // A null email is left out of the output entirely rather than written as JSON null.
            jsonGenerator.writeStringField("email", `object`.email)
        }

        if (`object`.name != null) {
            jsonGenerator.writeStringField("name", `object`.name)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
