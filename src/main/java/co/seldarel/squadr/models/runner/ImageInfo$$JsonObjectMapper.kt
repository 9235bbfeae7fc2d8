/*
 * Converts ImageInfo to and from JSON with the streaming Jackson parser and generator. parse walks
 * one object's fields and hands each to parseField, and serialize writes the single imageid field.
 */
package co.seldarel.squadr.models.runner

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

// LoganSquare finds this mapper by the "$$JsonObjectMapper" class name suffix
class `ImageInfo$$JsonObjectMapper` : JsonMapper<ImageInfo>() {
    @Throws(IOException::class)
    override fun parse(jp: JsonParser): ImageInfo? {
        var instance: ImageInfo? = ImageInfo()
        // A fresh parser has not read a token yet, so it advances to the first one.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            // Any non-object value makes the result null, and skipChildren consumes it if it is an
            // array.
            jp.skipChildren()
            instance = null
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                parseField(instance!!, fieldName, jp)
                // Skips the nested content of fields that parseField ignores, so unknown object or
                // array values do not derail the loop.
                jp.skipChildren()
            }
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ImageInfo, fieldName: String, jp: JsonParser) {
        if ("imageid" == fieldName) {
            instance.imageid = jp.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: ImageInfo, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // A null imageid is left out entirely rather than written as JSON null.
        if (instance.imageid != null) {
            jgen.writeStringField("imageid", instance.imageid)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
