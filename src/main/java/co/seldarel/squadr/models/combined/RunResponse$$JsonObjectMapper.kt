/*
 * Converts RunResponse to and from JSON with a Jackson streaming parser and generator, passing
 * each of the three nested values to a mapper obtained from LoganSquare. parse walks one object's
 * fields and hands each value to parseField, while serialize writes the non-null properties in the
 * order err, run, then user.
 */
package co.seldarel.squadr.models.combined

import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.runner.User

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

/**
 * RunResponse object mapper for LoganSquare.
 * The class name follows the pattern LoganSquare uses to find mappers by name.
 */
class `RunResponse$$JsonObjectMapper` : JsonMapper<RunResponse>() {

    /**
     * Parse object.
     * @param parser Parser.
     * @return RunResponse.
     */
    @Throws(IOException::class)
    override fun parse(parser: JsonParser): RunResponse? {
        var instance: RunResponse? = RunResponse()

        // A fresh parser has no current token yet, so step onto the first one.
        if (parser.currentToken == null) {
            parser.nextToken()
        }

        // Anything but an object, such as a JSON null or an array, yields null after its contents
        // are skipped.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            instance = null
        } else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = parser.currentName
                parser.nextToken()
                parseField(instance, fieldName, parser)
                // Skips the whole value of any unknown field that holds an object or array; after
                // a known nested object the parser already sits on its end, and this does nothing.
                parser.skipChildren()
            }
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
    override fun parseField(instance: RunResponse?, fieldName: String?, parser: JsonParser) {
        // Unknown names are ignored. A JSON null value makes the nested mapper return null, so
        // "run": null leaves run null.
        if ("err" == fieldName) {
            instance!!.err = errorMapper.parse(parser)
        } else if ("run" == fieldName) {
            instance!!.run = runMapper.parse(parser)
        } else if ("user" == fieldName) {
            instance!!.user = userMapper.parse(parser)
        }
    }

    /**
     * Serialize object.
     * @param object Object.
     * @param generator Generator.
     * @param writeStartAndEnd Write start and end flag.
     */
    @Throws(IOException::class)
    override fun serialize(`object`: RunResponse, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false lets a caller write these fields into an object it opened itself.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        // Null properties are left out rather than written as JSON null.
        if (`object`.err != null) {
            generator.writeFieldName("err")
            errorMapper.serialize(`object`.err!!, generator, true)
        }

        if (`object`.run != null) {
            generator.writeFieldName("run")
            runMapper.serialize(`object`.run!!, generator, true)
        }

        if (`object`.user != null) {
            generator.writeFieldName("user")
            userMapper.serialize(`object`.user!!, generator, true)
        }

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {

        private val userMapper = LoganSquare.mapperFor(User::class.java)

        private val errorMapper = LoganSquare.mapperFor(Error::class.java)

        private val runMapper = LoganSquare.mapperFor(Run::class.java)
    }
}
