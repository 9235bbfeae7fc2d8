package co.seldarel.squadr.models.company

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * The JSON keys here are the property names of Sharing itself. Renaming a property changes the key
 * that is read and written.
 */
class `Sharing$$JsonObjectMapper` : JsonMapper<Sharing>() {
    /**
     * Returns null when the input is not an object. Otherwise it reads keys until the object
     * closes.
     */
    override fun parse(parser: JsonParser): Sharing? {
        var `instance`: Sharing? = Sharing()
        if (parser.c() == null) {
            parser.a()
        }
        if (parser.c() != JsonToken.START_OBJECT) {
            parser.b()
            `instance` = null
        } else {
            while (parser.a() !== JsonToken.END_OBJECT) {
                val fieldName: String = parser.d()
                parser.a()
                parseField(`instance`!!, fieldName, parser)
                parser.b()
            }
        }
        return `instance`
    }

    override fun parseField(`instance`: Sharing, fieldName: String, jsonParser: JsonParser) {
        // Keys not listed here are ignored, so extra keys from the server do not fail the parse.
        when (fieldName) {
            "facebook" -> `instance`.facebook = jsonParser.a(null as String?)
            "hashtag" -> `instance`.hashtag = jsonParser.a(null as String?)
            "instagram" -> `instance`.instagram = jsonParser.a(null as String?)
            "linkedin" -> `instance`.linkedin = jsonParser.a(null as String?)
            "twitter" -> `instance`.twitter = jsonParser.a(null as String?)
            "youtube" -> `instance`.youtube = jsonParser.a(null as String?)
        }
    }

    /**
     * Null fields are left out rather than written as JSON null. Parsing the output again gives
     * the same nulls.
     */
    override fun serialize(`object`: Sharing, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // When writeStartAndEnd is false, only the fields are written, so the caller can embed
        // them in an enclosing object.
        if (writeStartAndEnd) {
            jsonGenerator.c()
        }
        if (`object`.facebook != null) {
            jsonGenerator.a("facebook", `object`.facebook)
        }
        if (`object`.hashtag != null) {
            jsonGenerator.a("hashtag", `object`.hashtag)
        }
        if (`object`.instagram != null) {
            jsonGenerator.a("instagram", `object`.instagram)
        }
        if (`object`.linkedin != null) {
            jsonGenerator.a("linkedin", `object`.linkedin)
        }
        if (`object`.twitter != null) {
            jsonGenerator.a("twitter", `object`.twitter)
        }
        if (`object`.youtube != null) {
            jsonGenerator.a("youtube", `object`.youtube)
        }
        if (writeStartAndEnd) {
            jsonGenerator.d()
        }
    }
}
