/*
 * Converts NotificationResponse to and from JSON, reading err as a string and passing the nested
 * notification to the LoganSquare Notification mapper. parse loops over one object's fields via
 * parseField, ignoring unknown keys; serialize writes only non-null members under the keys
 * parseField reads.
 */
package co.seldarel.squadr.models.combined

import co.seldarel.squadr.models.notification.Notification

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `NotificationResponse$$JsonObjectMapper` : JsonMapper<NotificationResponse>() {
    @Throws(IOException::class)
    override fun parseField(instance: NotificationResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("err" == fieldName) {
            // A JSON null here sets err to null.
            instance.err = jsonParser.getValueAsString(null)
        } else if ("notification" == fieldName) {
            instance.notification = objectMapper.parse(jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: NotificationResponse, jsonGenerator: JsonGenerator, isFieldName: Boolean) {
        if (isFieldName) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.err != null) {
            jsonGenerator.writeStringField("err", `object`.err)
        }
        if (`object`.notification != null) {
            jsonGenerator.writeFieldName("notification")
            // Passing true makes the notification write its own braces inside this object.
            objectMapper.serialize(`object`.notification, jsonGenerator, true)
        }
        if (isFieldName) {
            jsonGenerator.writeEndObject()
        }
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): NotificationResponse? {
        var instance: NotificationResponse? = NotificationResponse()
        // A fresh parser has no current token yet; one nextToken moves it onto the first token.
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
                // Skips a nested object or array left unread by parseField; for scalars and
                // already parsed objects it does nothing.
                jsonParser.skipChildren()
            }
        }
        return instance
    }

    companion object {
        private val objectMapper = LoganSquare.mapperFor(Notification::class.java)
    }
}
