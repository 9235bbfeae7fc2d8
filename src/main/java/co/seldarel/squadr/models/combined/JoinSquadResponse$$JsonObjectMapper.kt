/*
 * Converts JoinSquadResponse to and from JSON by delegating its two nested objects to the
 * LoganSquare mappers for Squad and User. parse loops over the fields of one object and parseField
 * routes "squad" and "user" to those mappers; serialize writes each non-null member under the same
 * key.
 */
package co.seldarel.squadr.models.combined

import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.runner.User

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `JoinSquadResponse$$JsonObjectMapper` : JsonMapper<JoinSquadResponse>() {
    @Throws(IOException::class)
    override fun parseField(instance: JoinSquadResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("squad" == fieldName) {
            // The Squad mapper consumes the whole nested object and returns null when the value is
            // not an object.
            instance.squad = objectMapper.parse(jsonParser)
        } else if ("user" == fieldName) {
            instance.user = userMapper.parse(jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: JoinSquadResponse, jsonGenerator: JsonGenerator, isFieldName: Boolean) {
        // When true, this object's braces are written; the nested calls below pass true so each
        // child writes its own braces.
        if (isFieldName) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.squad != null) {
            jsonGenerator.writeFieldName("squad")
            objectMapper.serialize(`object`.squad, jsonGenerator, true)
        }
        if (`object`.user != null) {
            jsonGenerator.writeFieldName("user")
            userMapper.serialize(`object`.user, jsonGenerator, true)
        }
        if (isFieldName) {
            jsonGenerator.writeEndObject()
        }
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): JoinSquadResponse? {
        var instance: JoinSquadResponse? = JoinSquadResponse()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jsonParser.getCurrentName()
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                // After a nested parse the parser sits on that child's END_OBJECT, so this skip
                // does nothing; it matters for unknown fields holding objects or arrays.
                jsonParser.skipChildren()
            }
        }
        return instance
    }

    companion object {
        private val objectMapper = LoganSquare.mapperFor(Squad::class.java)
        private val userMapper = LoganSquare.mapperFor(User::class.java)
    }
}
