/*
 * Converts CompanyActivities to and from JSON with a Jackson streaming parser and generator,
 * reading and writing the three nullable flags cycling, running and walking. parse walks one
 * object's fields, hands each value to parseField and, once the object ends, calls the model's
 * onParseComplete hook. serialize writes only the flags that are set.
 */
package co.seldarel.squadr.models.company

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

/**
 * CompanyActivities object mapper for LoganSquare.
 * The class name follows the pattern LoganSquare uses to find mappers by name.
 */
class `CompanyActivities$$JsonObjectMapper` : JsonMapper<CompanyActivities>() {

    /**
     * Parse object.
     * @param parser Parser.
     * @return CompanyActivities.
     */
    @Throws(IOException::class)
    override fun parse(parser: JsonParser): CompanyActivities? {
        var instance: CompanyActivities? = CompanyActivities()

        if (parser.currentToken == null) {
            parser.nextToken()
        }

        // Anything but an object yields null after its contents are skipped, and the completion
        // hook is then not called.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            instance = null
        } else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = parser.currentName
                parser.nextToken()
                parseField(instance, fieldName, parser)
                // Skips the whole value of any unknown field that holds an object or array.
                parser.skipChildren()
            }
            instance!!.onParseComplete()
        }
        return instance
    }

    /**
     * Parse field.
     * @param instance Instance.
     * @param fieldName Field name.
     * @param parser Parser.
     */
    @Throws(IOException::class)
    override fun parseField(instance: CompanyActivities?, fieldName: String?, parser: JsonParser) {
        if ("cycling" == fieldName) {
            // A JSON null keeps the flag null. Other tokens go through Jackson's boolean coercion,
            // so 1 gives true and 0 gives false.
            instance!!.cycling = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsBoolean else null
        } else if ("running" == fieldName) {
            instance!!.running = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsBoolean else null
        } else if ("walking" == fieldName) {
            instance!!.walking = if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsBoolean else null
        }
    }

    /**
     * Serialize object.
     * @param object Object.
     * @param generator Generator.
     * @param writeStartAndEnd Write start and end flag.
     */
    @Throws(IOException::class)
    override fun serialize(`object`: CompanyActivities, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false lets a caller write the flags into an object it opened itself.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        // A null flag is left out entirely while false is written, so null and false stay distinct
        // across a round trip.
        if (`object`.cycling != null) {
            generator.writeBooleanField("cycling", `object`.cycling!!)
        }

        if (`object`.running != null) {
            generator.writeBooleanField("running", `object`.running!!)
        }

        if (`object`.walking != null) {
            generator.writeBooleanField("walking", `object`.walking!!)
        }

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

}
