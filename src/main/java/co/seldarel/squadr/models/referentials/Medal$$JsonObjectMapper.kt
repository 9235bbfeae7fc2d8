/*
 * Converts Medal objects to and from JSON with Jackson's streaming API. parse walks the object's
 * keys and passes each value to parseField, then calls the medal's onParseComplete once every
 * field has been read. The translated "name" is a JSON array whose elements are parsed and written
 * by the shared MedalTranslation mapper. serialize leaves out null properties and writes the name
 * list as an array.
 */
package co.seldarel.squadr.models.referentials

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.util.ArrayList

// LoganSquare finds this mapper by its "<Model>$$JsonObjectMapper" class name
class `Medal$$JsonObjectMapper` : JsonMapper<Medal>() {

    @Throws(IOException::class)
    override fun parse(p: JsonParser): Medal? {
        var instance: Medal? = Medal()
        if (p.getCurrentToken() == null) {
            p.nextToken()
        }
        if (p.getCurrentToken() !== JsonToken.START_OBJECT) {
            p.skipChildren()
            return null
        }
        while (p.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = p.getCurrentName()
            p.nextToken()
            parseField(instance!!, fieldName, p)
            // Skips the body of any object or array value that parseField left unread, so the loop
            // resumes at the next key.
            p.skipChildren()
        }

        // onParseComplete
        instance!!.onParseComplete()

        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: Medal, fieldName: String, parser: JsonParser) {
        if ("code" == fieldName) {
            instance.code = parser.getValueAsString(null as String?)
        } else if ("image_disable_id" == fieldName) {
            instance.imageDisableId = parser.getValueAsString(null as String?)
        } else if ("image_id" == fieldName) {
            instance.imageId = parser.getValueAsString(null as String?)
        } else if ("max_rank" == fieldName) {
            instance.maxRank = if(parser.getCurrentToken() ===JsonToken.VALUE_NULL) null else parser.getValueAsInt()
        } else if ("min_rank" == fieldName) {
            instance.minRank = if(parser.getCurrentToken() ===JsonToken.VALUE_NULL) null else parser.getValueAsInt()
        } else if ("name" == fieldName) {
            // Each loop step moves onto the next element's START_OBJECT, and the translation
            // mapper reads up to that element's END_OBJECT; an empty array gives an empty list,
            // not null.
            if (parser.getCurrentToken() === JsonToken.START_ARRAY) {
                val list = ArrayList<MedalTranslation>()
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    val translation = medalTranslationMapper.parse(parser)
                    list.add(translation)
                }
                instance.name = list
            } else {
                // Any value that is not an array, including a single object, sets name to null;
                // the skipChildren call in parse then passes over that object's contents.
                instance.name = null
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: Medal, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val code = `object`.code
        if (code != null) {
            jsonGenerator.writeStringField("code", code)
        }
        val imageDisableId = `object`.imageDisableId
        if (imageDisableId != null) {
            jsonGenerator.writeStringField("image_disable_id", imageDisableId)
        }
        val imageId = `object`.imageId
        if (imageId != null) {
            jsonGenerator.writeStringField("image_id", imageId)
        }
        val maxRank = `object`.maxRank
        if (maxRank != null) {
            jsonGenerator.writeNumberField("max_rank", maxRank)
        }
        val minRank = `object`.minRank
        if (minRank != null) {
            jsonGenerator.writeNumberField("min_rank", minRank)
        }
        val name = `object`.name
        if (name != null) {
            jsonGenerator.writeFieldName("name")
            // An empty list is written as [], so the key stays present.
            jsonGenerator.writeStartArray()
            for (medalTranslation in name) {
                // Null entries are left out, so the written array can be shorter than the list.
                if (medalTranslation != null) {
                    medalTranslationMapper.serialize(medalTranslation, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        /**
         * Resolved once when the companion object is first used, then shared by parse and
         * serialize.
         */
        private val medalTranslationMapper = LoganSquare.mapperFor(MedalTranslation::class.java)
    }
}
