/*
 * Converts Translation objects to and from JSON with Jackson's streaming parser and generator
 * under LoganSquare's JsonMapper contract. parse checks for an object, then hands each field to
 * parseField, which fills id from the "_id" key plus language and name; serialize writes the same
 * keys back, so a round trip keeps them.
 */
package co.seldarel.squadr.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `Translation$$JsonObjectMapper` : JsonMapper<Translation>() {
    @Throws(IOException::class)
    override fun parseField(translation: Translation, fieldName: String?, parser: JsonParser) {
        if ("_id" == fieldName) {
            // getValueAsString(null) yields null for a JSON null or a non-scalar value.
            translation.id = parser.getValueAsString(null)
        } else if ("language" == fieldName) {
            translation.language = parser.getValueAsString(null)
        } else if ("name" == fieldName) {
            translation.name = parser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(translation: Translation, generator: JsonGenerator, writeStartEnd: Boolean) {
        if (writeStartEnd) {
            generator.writeStartObject()
        }

        // Null fields are left out rather than written as JSON null.
        if (translation.id != null) {
            generator.writeStringField("_id", translation.id)
        }
        if (translation.language != null) {
            generator.writeStringField("language", translation.language)
        }
        if (translation.name != null) {
            generator.writeStringField("name", translation.name)
        }

        if (writeStartEnd) {
            generator.writeEndObject()
        }
    }

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): Translation? {
        var instance: Translation? = Translation()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        // Input that is not an object, such as JSON null, is skipped and parse returns null.
        if (parser.getCurrentToken() !== JsonToken.START_OBJECT) {
            parser.skipChildren()
            instance = null
        } else {
            while (parser.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = parser.getCurrentName()
                parser.nextToken()
                parseField(instance!!, fieldName, parser)
                // Skips any nested object or array a branch left unread, so the next nextToken
                // lands on a field name.
                parser.skipChildren()
            }
        }
        return instance
    }
}
