/*
 * Converts MissionResults to and from JSON with Jackson streaming, passing both nested missions to
 * the Mission mapper that LoganSquare supplies. parse walks the object's fields and hands each one
 * to parseField, which reads "lastMission" and "mission" and ignores any other key; serialize
 * writes only the fields that are non-null.
 */
package co.seldarel.squadr.models.missions

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare looks this mapper up by the "$$JsonObjectMapper" class name suffix
class `MissionResults$$JsonObjectMapper` : JsonMapper<MissionResults>() {
    override fun parse(jp: JsonParser): MissionResults? {
        val instance = MissionResults()
        // A parser that has just been created has no current token, so it advances once to reach
        // the opening brace.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // A value that is not an object, such as an array or null, is skipped whole and gives
            // null rather than an empty instance.
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // This moves past any object or array value that parseField left unread, such as an
            // unknown field's nested object, so that nextToken then reaches the next field name.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: MissionResults, fieldName: String, jp: JsonParser) {
        if ("lastMission" == fieldName) {
            instance.last_mission = missionMapper.parse(jp)
        } else if ("mission" == fieldName) {
            instance.mission = missionMapper.parse(jp)
        }
    }

    override fun serialize(
        `object`: MissionResults,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // When false, only the fields are written, with no enclosing braces.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.last_mission != null) {
            jsonGenerator.writeFieldName("lastMission")
            // Passing true makes the nested mapper write its own braces, so the mission appears as
            // a nested object.
            missionMapper.serialize(`object`.last_mission, jsonGenerator, true)
        }
        if (`object`.mission != null) {
            jsonGenerator.writeFieldName("mission")
            missionMapper.serialize(`object`.mission, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val missionMapper = LoganSquare.mapperFor(Mission::class.java)
    }
}
