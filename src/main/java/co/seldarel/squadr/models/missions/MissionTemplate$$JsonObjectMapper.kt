/*
 * Converts MissionTemplate to and from JSON using three string fields. parse checks for an opening
 * object, then passes each key with its value to parseField and skips whatever is left unread.
 * serialize leaves out null fields, so a round trip keeps them null rather than writing JSON null.
 */
package co.seldarel.squadr.models.missions

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare looks this mapper up by the "$$JsonObjectMapper" class name suffix
class `MissionTemplate$$JsonObjectMapper` : JsonMapper<MissionTemplate>() {
    override fun parse(jp: JsonParser): MissionTemplate? {
        val instance = MissionTemplate()
        // This first advance is needed when the parser has not yet been moved onto any token.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            // A top-level value that is not an object gives null, not a template with empty
            // fields.
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            // If a key appears twice, the later value overwrites the earlier one, because each
            // occurrence goes through parseField.
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: MissionTemplate, fieldName: String, jp: JsonParser) {
        if ("label_gain" == fieldName) {
            // A null default means a JSON null, object or array gives null, while a number or
            // boolean gives its text.
            instance.label_gain = jp.getValueAsString(null as String?)
        } else if ("_id" == fieldName) {
            // The JSON key "_id" is stored in missionTemplate_id, and serialize writes it back
            // under the same key.
            instance.missionTemplate_id = jp.getValueAsString(null as String?)
        } else if ("type_gain" == fieldName) {
            instance.type_gain = jp.getValueAsString(null as String?)
        }
    }

    override fun serialize(
        `object`: MissionTemplate,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.label_gain != null) {
            jsonGenerator.writeStringField("label_gain", `object`.label_gain)
        }
        if (`object`.missionTemplate_id != null) {
            jsonGenerator.writeStringField("_id", `object`.missionTemplate_id)
        }
        if (`object`.type_gain != null) {
            jsonGenerator.writeStringField("type_gain", `object`.type_gain)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
