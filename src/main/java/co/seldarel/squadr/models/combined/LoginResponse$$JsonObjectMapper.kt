/*
 * Converts LoginResponse to and from JSON, reading the scalar fields err, message and token
 * directly and passing user to the LoganSquare User mapper. parse walks one object field by field
 * through parseField; serialize writes each non-null member, using the same keys so output can be
 * parsed back.
 */
package co.seldarel.squadr.models.combined

import co.seldarel.squadr.models.runner.User

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `LoginResponse$$JsonObjectMapper` : JsonMapper<LoginResponse>() {
    @Throws(IOException::class)
    override fun parseField(instance: LoginResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("err" == fieldName) {
            instance.err = jsonParser.getValueAsString(null)
        } else if ("message" == fieldName) {
            instance.message = jsonParser.getValueAsString(null)
        } else if ("token" == fieldName) {
            // The JSON key is "token" while the property is sessionToken; serialize uses the same
            // mapping.
            instance.sessionToken = jsonParser.getValueAsString(null)
        } else if ("user" == fieldName) {
            // A non-object value for "user", such as null, leaves user null.
            instance.user = userMapper.parse(jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: LoginResponse, jsonGenerator: JsonGenerator, isFieldName: Boolean) {
        if (isFieldName) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.err != null) {
            jsonGenerator.writeStringField("err", `object`.err)
        }
        if (`object`.message != null) {
            jsonGenerator.writeStringField("message", `object`.message)
        }
        if (`object`.sessionToken != null) {
            jsonGenerator.writeStringField("token", `object`.sessionToken)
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
    override fun parse(jsonParser: JsonParser): LoginResponse? {
        // Created before the token check so the loop can fill it; replaced by null if the input is
        // not an object.
        var instance: LoginResponse? = LoginResponse()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jsonParser.getCurrentName()
                // Advance from the field name to its value before parseField reads it.
                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                jsonParser.skipChildren()
            }
        }
        return instance
    }

    companion object {
        /**
         * Looked up once in the companion and reused by every parse and serialize call.
         */
        private val userMapper = LoganSquare.mapperFor(User::class.java)
    }
}
