/*
 * Reads and writes Session objects with the Jackson streaming API for LoganSquare, mapping the
 * JSON keys "err" and "salt". parse walks one object field by field and passes each value to
 * parseField. serialize writes only non-null fields.
 */
package co.seldarel.squadr.models.session

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Session$$JsonObjectMapper` : JsonMapper<Session>() {
    override fun parse(jsonParser: JsonParser): Session? {
        var instance: Session? = null
        // A parser that has not started yet is moved onto its first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object, such as an array, is skipped and yields null.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        instance = Session()
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips the nested object or array of an unrecognised key so the loop resumes at the
            // next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Session, fieldName: String, jsonParser: JsonParser) {
        if ("err".equals(fieldName)) {
            instance.err = jsonParser.getValueAsString(null)
        } else if ("salt".equals(fieldName)) {
            instance.salt = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(`object`: Session, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // When false, the caller has already opened the enclosing object and only the fields are
        // written.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.err != null) {
            jsonGenerator.writeStringField("err", `object`.err)
        }
        if (`object`.salt != null) {
            jsonGenerator.writeStringField("salt", `object`.salt)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
