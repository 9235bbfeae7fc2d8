/*
 * Maps SquadMembers to and from JSON. parse walks the object's fields, and parseField builds the
 * members list item by item with the User mapper and the squad with the Squad mapper. serialize
 * writes each present part back in the same shapes. The mappers for the nested types are fetched
 * once in the companion and reused.
 */
package co.seldarel.squadr.models.runner

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

// LoganSquare finds this mapper by the "$$JsonObjectMapper" class name suffix
class `SquadMembers$$JsonObjectMapper` : JsonMapper<SquadMembers>() {
    companion object {

        private val squadMapper = LoganSquare.mapperFor(Squad::class.java)
        private val userMapper = LoganSquare.mapperFor(User::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): SquadMembers? {
        var instance: SquadMembers? = SquadMembers()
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
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: SquadMembers, fieldName: String, jp: JsonParser) {
        if ("members" == fieldName) {
            // Only a JSON array fills the list; any other value, including null, sets members to
            // null instead of the default empty list.
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val collection = mutableListOf<User>()
                // Each nextToken moves to the next element's first token, and userMapper.parse
                // reads that element.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val item = userMapper.parse(jp)
                    collection.add(item)
                }
                // A fresh list replaces any earlier one, so a repeated members key keeps only the
                // last array.
                instance.members = collection
            } else {
                instance.members = null
            }
        } else if ("squad" == fieldName) {
            instance.squad = squadMapper.parse(jp)
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: SquadMembers, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        val lmembers = instance.members
        // A null list leaves out the key, while an empty list is written as [].
        if (lmembers != null) {
            jgen.writeFieldName("members")
            jgen.writeStartArray()
            for (`object` in lmembers) {
                // Null entries are dropped from the output array rather than written as JSON null.
                if (`object` != null) {
                    userMapper.serialize(`object`, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (instance.squad != null) {
            jgen.writeFieldName("squad")
            squadMapper.serialize(instance.squad, jgen, true)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
