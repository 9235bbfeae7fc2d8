/*
 * Reads and writes Sharing objects as JSON through Jackson's streaming parser and generator, under
 * the LoganSquare JsonMapper contract. parse checks that the input is one JSON object and walks
 * its fields, passing each one to parseField, which copies the six known string keys onto a fresh
 * instance. serialize does the reverse and writes only the fields that are not null.
 */
package co.seldarel.squadr.models.company

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Sharing$$JsonObjectMapper` : JsonMapper<Sharing>() {
    override fun parse(parser: JsonParser): Sharing? {
        var `instance`: Sharing? = Sharing()
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first token before the type check.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        // Input that is not an object, such as an array or a scalar, is skipped whole and gives
        // null instead of a partly filled instance.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            `instance` = null
        } else {
            // Each pass reads a field name and moves to its value. skipChildren then jumps over
            // any nested object or array under that key, so the next pass starts at a field name.
            while (parser.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName: String = parser.getCurrentName()
                parser.nextToken()
                parseField(`instance`!!, fieldName, parser)
                parser.skipChildren()
            }
        }
        return `instance`
    }

    override fun parseField(`instance`: Sharing, fieldName: String, jsonParser: JsonParser) {
        // Unknown keys fall through and are ignored. getValueAsString(null) yields null for JSON
        // null or for an object value, and text for numbers and booleans, so a value of 5 becomes
        // "5".
        when (fieldName) {
            "facebook" -> `instance`.facebook = jsonParser.getValueAsString(null as String?)
            "hashtag" -> `instance`.hashtag = jsonParser.getValueAsString(null as String?)
            "instagram" -> `instance`.instagram = jsonParser.getValueAsString(null as String?)
            "linkedin" -> `instance`.linkedin = jsonParser.getValueAsString(null as String?)
            "twitter" -> `instance`.twitter = jsonParser.getValueAsString(null as String?)
            "youtube" -> `instance`.youtube = jsonParser.getValueAsString(null as String?)
        }
    }

    override fun serialize(`object`: Sharing, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // When false, the caller has already opened the object, and only the fields are written
        // into it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null fields are left out of the output, and reading that output back leaves them at
        // their default of null.
        if (`object`.facebook != null) {
            jsonGenerator.writeStringField("facebook", `object`.facebook)
        }
        if (`object`.hashtag != null) {
            jsonGenerator.writeStringField("hashtag", `object`.hashtag)
        }
        if (`object`.instagram != null) {
            jsonGenerator.writeStringField("instagram", `object`.instagram)
        }
        if (`object`.linkedin != null) {
            jsonGenerator.writeStringField("linkedin", `object`.linkedin)
        }
        if (`object`.twitter != null) {
            jsonGenerator.writeStringField("twitter", `object`.twitter)
        }
        if (`object`.youtube != null) {
            jsonGenerator.writeStringField("youtube", `object`.youtube)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
