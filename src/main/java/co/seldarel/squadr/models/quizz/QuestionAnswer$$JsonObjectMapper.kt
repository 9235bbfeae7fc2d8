package co.seldarel.squadr.models.quizz

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare looks this mapper up by the "$$JsonObjectMapper" class name suffix
class `QuestionAnswer$$JsonObjectMapper` : JsonMapper<QuestionAnswer>() {
    override fun parse(jp: JsonParser): QuestionAnswer? {
        val instance = QuestionAnswer()
        if (jp.c() == null) {
            jp.a()
        }
        // A non-object value yields null instead of an empty QuestionAnswer.
        if (jp.c() != JsonToken.START_OBJECT) {
            jp.b()
            return null
        }
        while (jp.a() != JsonToken.END_OBJECT) {
            val fieldName = jp.d()
            jp.a()
            parseField(instance, fieldName, jp)
            jp.b()
        }
        return instance
    }

    /**
     * The key "_id" fills id. Unmatched keys are ignored, and their fields stay null.
     */
    override fun parseField(instance: QuestionAnswer, fieldName: String, jp: JsonParser) {
        if ("_id" == fieldName) {
            instance.id = jp.a(null as String?)
        } else if ("language" == fieldName) {
            instance.language = jp.a(null as String?)
        } else if ("name" == fieldName) {
            instance.name = jp.a(null as String?)
        }
    }

    /**
     * Null properties are omitted. With writeStartAndEnd false, the caller opens and closes the
     * object.
     */
    override fun serialize(
        `object`: QuestionAnswer,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.c()
        }
        if (`object`.id != null) {
            jsonGenerator.a("_id", `object`.id)
        }
        if (`object`.language != null) {
            jsonGenerator.a("language", `object`.language)
        }
        if (`object`.name != null) {
            jsonGenerator.a("name", `object`.name)
        }
        if (writeStartAndEnd) {
            jsonGenerator.d()
        }
    }
}
