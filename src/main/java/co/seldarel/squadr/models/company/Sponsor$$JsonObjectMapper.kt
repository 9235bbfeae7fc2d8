/*
 * Reads and writes Sponsor objects as JSON with the keys sponsor_logo_id, sponsor_name,
 * is_sponsored and sponsor_url, which map onto logoId, name, sponsored and url. parse checks for
 * an object start, feeds each key and its value to parseField, and skips whatever parseField left
 * unread. serialize writes only the non-null fields back under the same keys.
 */
package co.seldarel.squadr.models.company

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

public class `Sponsor$$JsonObjectMapper` : JsonMapper<Sponsor>() {
    /**
     * Returns null for any input that is not an object. Otherwise it reads keys until the object
     * closes.
     */
    public override fun parse(parser: JsonParser): Sponsor? {
        // The instance is created before the token check and is dropped to null when the input
        // turns out not to be an object.
        var `instance`: Sponsor? = Sponsor()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() !== JsonToken.START_OBJECT) {
            parser.skipChildren()
            `instance` = null
        } else {
            while (parser.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName: String = parser.getCurrentName()
                parser.nextToken()
                // The !! holds because this branch runs only when instance was not reset to null.
                parseField(`instance`!!, fieldName, parser)
                // This passes over an object or array under an unknown key, so the next nextToken
                // lands on the following key or on END_OBJECT.
                parser.skipChildren()
            }
        }
        return `instance`
    }

    public override fun parseField(`instance`: Sponsor, fieldName: String, jsonParser: JsonParser) {
        // Unknown keys are ignored. A JSON null for is_sponsored stays null instead of becoming
        // false.
        when (fieldName) {
            "sponsor_logo_id" -> `instance`.logoId = jsonParser.getValueAsString(null as String?)
            "sponsor_name" -> `instance`.name = jsonParser.getValueAsString(null as String?)
            "is_sponsored" -> `instance`.sponsored = if (jsonParser.getCurrentToken() !== JsonToken.VALUE_NULL) jsonParser.getValueAsBoolean() else null
            "sponsor_url" -> `instance`.url = jsonParser.getValueAsString(null as String?)
        }
    }

    /**
     * Keys are written in a fixed order of logo, name, flag and url, whatever order they had in
     * the parsed input.
     */
    public override fun serialize(`object`: Sponsor, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.logoId != null) {
            jsonGenerator.writeStringField("sponsor_logo_id", `object`.logoId)
        }
        if (`object`.name != null) {
            jsonGenerator.writeStringField("sponsor_name", `object`.name)
        }
        // A null sponsored flag is omitted rather than written as false.
        if (`object`.sponsored != null) {
            jsonGenerator.writeBooleanField("is_sponsored", `object`.sponsored!!)
        }
        if (`object`.url != null) {
            jsonGenerator.writeStringField("sponsor_url", `object`.url)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
