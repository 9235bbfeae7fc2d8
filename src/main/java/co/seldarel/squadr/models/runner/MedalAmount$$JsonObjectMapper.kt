/*
 * Reads and writes MedalAmount JSON. parse loops over an object's fields, and parseField fills
 * medal through the Medal mapper and nb_medals as an integer. serialize writes back whichever of
 * the two is non-null. After an object parse, the model's onParseComplete hook is called.
 */
package co.seldarel.squadr.models.runner

import co.seldarel.squadr.models.referentials.Medal

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

// LoganSquare finds this mapper by the "$$JsonObjectMapper" class name suffix
class `MedalAmount$$JsonObjectMapper` : JsonMapper<MedalAmount>() {
    companion object {

        /**
         * Looked up once and shared by every call, so nested medal objects go through
         * LoganSquare's registered Medal mapper.
         */
        private val medalMapper= LoganSquare.mapperFor(Medal::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): MedalAmount? {
        var instance: MedalAmount? = MedalAmount()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            instance = null
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                parseField(instance!!, fieldName, jp)
                jp.skipChildren()
            }
            // Runs only when an object was actually read, so a non-object input returns null
            // without calling the hook.
            instance!!.onParseComplete()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: MedalAmount, fieldName: String, jp: JsonParser) {
        if ("medal" == fieldName) {
            instance.medal = medalMapper.parse(jp)
        } else if ("nb_medals" == fieldName) {
            // A JSON null keeps nbMedals null; otherwise the current number token is read as an
            // Int.
            instance.nbMedals = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: MedalAmount, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (instance.medal != null) {
            jgen.writeFieldName("medal")
            // Passing true makes the Medal mapper wrap its own fields in braces as a nested
            // object.
            medalMapper.serialize(instance.medal, jgen, true)
        }
        if (instance.nbMedals != null) {
            jgen.writeNumberField("nb_medals", instance.nbMedals!!)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
