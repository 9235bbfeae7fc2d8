package co.seldarel.squadr.models.referentials

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `MedalTranslation$$JsonObjectMapper` : JsonMapper<MedalTranslation>() {
    @Throws(IOException::class)
    override fun parse(parser: JsonParser): MedalTranslation? {
        val instance = MedalTranslation()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Any non-object value, JSON null included, yields null.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: MedalTranslation, fieldName: String?, parser: JsonParser) {
        when (fieldName) {
            "language" -> instance.language = parser.getValueAsString(null)
            "name" -> instance.name = parser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: MedalTranslation, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Null fields are left out.
        if (`object`.language != null) {
            generator.writeStringField("language", `object`.language)
        }
        if (`object`.name != null) {
            generator.writeStringField("name", `object`.name)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
