/*
 * Reads and writes QuestionAnswer as a flat JSON object of three strings, with id stored under
 * "_id". parse first puts the parser on an opening brace and then passes each field to parseField,
 * which ignores unknown keys. serialize writes only the non-null properties and adds braces only
 * when asked to.
 */
package co.seldarel.squadr.models.quizz

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare looks this mapper up by the "$$JsonObjectMapper" class name suffix
class `QuestionAnswer$$JsonObjectMapper` : JsonMapper<QuestionAnswer>() {
    override fun parse(jp: JsonParser): QuestionAnswer? {
        val instance = QuestionAnswer()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // For anything other than an object, the value is skipped and null is returned, so callers
        // must allow for a missing answer.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // This skips any nested value under an ignored key, so the loop then reads the next
            // field name.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: QuestionAnswer, fieldName: String, jp: JsonParser) {
        if ("_id" == fieldName) {
            // A JSON null, object or array gives null here, because null is the default passed in.
            instance.id = jp.getValueAsString(null as String?)
        } else if ("language" == fieldName) {
            instance.language = jp.getValueAsString(null as String?)
        } else if ("name" == fieldName) {
            instance.name = jp.getValueAsString(null as String?)
        }
    }

    override fun serialize(
        `object`: QuestionAnswer,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null property is left out entirely, not written as JSON null.
        if (`object`.id != null) {
            jsonGenerator.writeStringField("_id", `object`.id)
        }
        if (`object`.language != null) {
            jsonGenerator.writeStringField("language", `object`.language)
        }
        if (`object`.name != null) {
            jsonGenerator.writeStringField("name", `object`.name)
        }
        // This is paired with the start check, so braces are written either both or neither.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
