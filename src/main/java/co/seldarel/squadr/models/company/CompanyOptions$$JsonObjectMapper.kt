/*
 * Converts CompanyOptions to and from JSON with Jackson's streaming parser and generator, one
 * token at a time. parse checks that the stream sits on an object, then walks its fields and hands
 * each name and value to parseField, which matches the JSON name to a property and ignores unknown
 * names. serialize writes the same JSON names back but leaves out any property that is null, so a
 * field that was missing or explicitly null in the input is absent from the output. parse relies
 * on parseField stopping on the value's token, after which skipChildren finishes any object or
 * array it did not read.
 */
package co.seldarel.squadr.models.company

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the "$$JsonObjectMapper" class name suffix
class `CompanyOptions$$JsonObjectMapper` : JsonMapper<CompanyOptions>() {

    override fun parse(parser: JsonParser): CompanyOptions? {
        val options = CompanyOptions()
        // A fresh parser has no current token yet, so the first call advances to it; a parser that
        // an enclosing mapper has already placed on this object is left where it is.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        // Anything other than an object, including JSON null or an array, is skipped whole and
        // yields null rather than an empty CompanyOptions.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass reads a field name and then steps onto its value; the loop stops on the
        // object's closing brace, which leaves the parser there for any enclosing mapper.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(options, fieldName, parser)
            // This does nothing for scalar values; for an object or array under an unknown name it
            // skips to the matching close, so the next nextToken lands on a field name.
            parser.skipChildren()
        }
        return options
    }

    override fun parseField(options: CompanyOptions, fieldName: String?, parser: JsonParser) {
        // Names match case-sensitively against the JSON keys, so "boostMode" would be ignored;
        // JSON null sets the property to null, and other tokens go through Jackson's coercion,
        // where for example 1 reads as true and a value it cannot convert reads as false.
        if ("boost" == fieldName) {
            options.boost = if (parser.getCurrentToken() != JsonToken.VALUE_NULL) parser.getValueAsBoolean() else null
        } else if ("boost_mode" == fieldName) {
            // getValueAsInt returns 0 for values it cannot convert, so a non-numeric boost_mode
            // becomes 0, not null.
            options.boostMode = if (parser.getCurrentToken() != JsonToken.VALUE_NULL) parser.getValueAsInt() else null
        } else if ("medals_mode" == fieldName) {
            options.medalsMode = if (parser.getCurrentToken() != JsonToken.VALUE_NULL) parser.getValueAsInt() else null
        } else if ("missions" == fieldName) {
            options.missions = if (parser.getCurrentToken() != JsonToken.VALUE_NULL) parser.getValueAsBoolean() else null
        } else if ("newsfeed" == fieldName) {
            options.newsfeed = if (parser.getCurrentToken() != JsonToken.VALUE_NULL) parser.getValueAsBoolean() else null
        } else if ("quizz" == fieldName) {
            options.quizz = if (parser.getCurrentToken() != JsonToken.VALUE_NULL) parser.getValueAsBoolean() else null
        } else if ("share" == fieldName) {
            options.share = if (parser.getCurrentToken() != JsonToken.VALUE_NULL) parser.getValueAsBoolean() else null
        } else if ("sponsoredranking" == fieldName) {
            options.sponsoredRanking = if (parser.getCurrentToken() != JsonToken.VALUE_NULL) parser.getValueAsBoolean() else null
        } else if ("squadcreation" == fieldName) {
            options.squadCreation = if (parser.getCurrentToken() != JsonToken.VALUE_NULL) parser.getValueAsBoolean() else null
        } else if ("squadinvitation" == fieldName) {
            options.squadInvitation = if (parser.getCurrentToken() != JsonToken.VALUE_NULL) parser.getValueAsBoolean() else null
        } else if ("trackers" == fieldName) {
            options.trackers = if (parser.getCurrentToken() != JsonToken.VALUE_NULL) parser.getValueAsBoolean() else null
        }
    }

    /**
     * Serializes `options` and writes it to `generator`. If
     * `writeStartAndEnd` is true, then [JsonGenerator.c]
     * and [JsonGenerator.d] will be written. Otherwise, only the
     * field names and values are written to the existing object.
     */
    override fun serialize(options: CompanyOptions, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        // When writeStartAndEnd is false, the fields are appended to an object the caller has
        // already opened and must close.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Null properties are omitted rather than written as JSON null, and the fields come out in
        // alphabetical order of their JSON names, not in constructor order.
        options.boost?.let { option ->
            generator.writeBooleanField("boost", option)
        }
        options.boostMode?.let { option ->
            generator.writeNumberField("boost_mode", option)
        }
        options.medalsMode?.let { option ->
            generator.writeNumberField("medals_mode", option)
        }
        options.missions?.let { option ->
            generator.writeBooleanField("missions", option)
        }
        options.newsfeed?.let { option ->
            generator.writeBooleanField("newsfeed", option)
        }
        options.quizz?.let { option ->
            generator.writeBooleanField("quizz", option)
        }
        options.share?.let { option ->
            generator.writeBooleanField("share", option)
        }
        options.sponsoredRanking?.let { option ->
            generator.writeBooleanField("sponsoredranking", option)
        }
        options.squadCreation?.let { option ->
            generator.writeBooleanField("squadcreation", option)
        }
        options.squadInvitation?.let { option ->
            generator.writeBooleanField("squadinvitation", option)
        }
        options.trackers?.let { option ->
            generator.writeBooleanField("trackers", option)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
