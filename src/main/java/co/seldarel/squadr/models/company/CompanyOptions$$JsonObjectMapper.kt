package co.seldarel.squadr.models.company

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the "$$JsonObjectMapper" class name suffix
class `CompanyOptions$$JsonObjectMapper` : JsonMapper<CompanyOptions>() {

    override fun parse(parser: JsonParser): CompanyOptions? {
        val options = CompanyOptions()
        if (parser.c() == null) {
            parser.a()
        }
        // Any value other than an object start, such as a JSON null or an array, makes parse
        // return null instead of an empty CompanyOptions.
        if (parser.c() != JsonToken.START_OBJECT) {
            parser.b()
            return null
        }
        // Each key/value pair goes through parseField until the object's END_OBJECT is reached.
        while (parser.a() != JsonToken.END_OBJECT) {
            val fieldName = parser.d()
            parser.a()
            parseField(options, fieldName, parser)
            parser.b()
        }
        return options
    }

    /**
     * Keys are matched against the JSON names ("squadcreation", "boost_mode"), not the property
     * names, and unknown keys are ignored. If a key repeats, the later value wins.
     */
    override fun parseField(options: CompanyOptions, fieldName: String?, parser: JsonParser) {
        if ("boost" == fieldName) {
            // A JSON null clears the field rather than leaving any earlier value in place.
            options.boost = if (parser.c() != JsonToken.VALUE_NULL) parser.p() else null
        } else if ("boost_mode" == fieldName) {
            // Only boost_mode and medals_mode are read as Int; all other options are Boolean.
            options.boostMode = if (parser.c() != JsonToken.VALUE_NULL) parser.m() else null
        } else if ("medals_mode" == fieldName) {
            options.medalsMode = if (parser.c() != JsonToken.VALUE_NULL) parser.m() else null
        } else if ("missions" == fieldName) {
            options.missions = if (parser.c() != JsonToken.VALUE_NULL) parser.p() else null
        } else if ("newsfeed" == fieldName) {
            options.newsfeed = if (parser.c() != JsonToken.VALUE_NULL) parser.p() else null
        } else if ("quizz" == fieldName) {
            options.quizz = if (parser.c() != JsonToken.VALUE_NULL) parser.p() else null
        } else if ("share" == fieldName) {
            options.share = if (parser.c() != JsonToken.VALUE_NULL) parser.p() else null
        } else if ("sponsoredranking" == fieldName) {
            options.sponsoredRanking = if (parser.c() != JsonToken.VALUE_NULL) parser.p() else null
        } else if ("squadcreation" == fieldName) {
            options.squadCreation = if (parser.c() != JsonToken.VALUE_NULL) parser.p() else null
        } else if ("squadinvitation" == fieldName) {
            options.squadInvitation = if (parser.c() != JsonToken.VALUE_NULL) parser.p() else null
        } else if ("trackers" == fieldName) {
            options.trackers = if (parser.c() != JsonToken.VALUE_NULL) parser.p() else null
        }
    }

    /**
     * Serializes `options` and writes it to `generator`. If
     * `writeStartAndEnd` is true, then [JsonGenerator.c]
     * and [JsonGenerator.d] will be written. Otherwise, only the
     * field names and values are written to the existing object.
     */
    override fun serialize(options: CompanyOptions, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.c()
        }
        // Keys are written in alphabetical order, not declaration order. A null option is left out
        // entirely, so an explicit JSON null on input comes back out as a missing key.
        options.boost?.let { option ->
            generator.a("boost", option)
        }
        options.boostMode?.let { option ->
            generator.a("boost_mode", option)
        }
        options.medalsMode?.let { option ->
            generator.a("medals_mode", option)
        }
        options.missions?.let { option ->
            generator.a("missions", option)
        }
        options.newsfeed?.let { option ->
            generator.a("newsfeed", option)
        }
        options.quizz?.let { option ->
            generator.a("quizz", option)
        }
        options.share?.let { option ->
            generator.a("share", option)
        }
        options.sponsoredRanking?.let { option ->
            generator.a("sponsoredranking", option)
        }
        options.squadCreation?.let { option ->
            generator.a("squadcreation", option)
        }
        options.squadInvitation?.let { option ->
            generator.a("squadinvitation", option)
        }
        options.trackers?.let { option ->
            generator.a("trackers", option)
        }
        if (writeStartAndEnd) {
            generator.d()
        }
    }
}
