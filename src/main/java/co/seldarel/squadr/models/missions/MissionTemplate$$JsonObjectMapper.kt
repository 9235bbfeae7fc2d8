package co.seldarel.squadr.models.missions

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare looks this mapper up by the "$$JsonObjectMapper" class name suffix
class `MissionTemplate$$JsonObjectMapper` : JsonMapper<MissionTemplate>() {
    override fun parse(jp: JsonParser): MissionTemplate? {
        val instance = MissionTemplate()
        if (jp.c() == null) {
            jp.a()
        }
        // A non-object value yields null, not an empty MissionTemplate.
        if (jp.c() != JsonToken.START_OBJECT) {
            jp.b()
            return null
        }
        // Fields are matched by name, so their order in the JSON does not matter. Unrecognised
        // keys are ignored.
        while (jp.a() != JsonToken.END_OBJECT) {
            val fieldName = jp.d()
            jp.a()
            parseField(instance, fieldName, jp)
            jp.b()
        }
        return instance
    }

    /**
     * A field missing from the JSON keeps its null default.
     */
    override fun parseField(instance: MissionTemplate, fieldName: String, jp: JsonParser) {
        if ("label_gain" == fieldName) {
            instance.label_gain = jp.a(null as String?)
        } else if ("_id" == fieldName) {
            instance.missionTemplate_id = jp.a(null as String?)
        } else if ("type_gain" == fieldName) {
            instance.type_gain = jp.a(null as String?)
        }
    }

    /**
     * Null properties are omitted from the output. With writeStartAndEnd false, the caller opens
     * and closes the surrounding object.
     */
    override fun serialize(
        `object`: MissionTemplate,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.c()
        }
        if (`object`.label_gain != null) {
            jsonGenerator.a("label_gain", `object`.label_gain)
        }
        if (`object`.missionTemplate_id != null) {
            jsonGenerator.a("_id", `object`.missionTemplate_id)
        }
        if (`object`.type_gain != null) {
            jsonGenerator.a("type_gain", `object`.type_gain)
        }
        if (writeStartAndEnd) {
            jsonGenerator.d()
        }
    }
}
