/*
 * Converts CompanySquads to and from JSON and hands its nested values to the mappers for Company
 * and Squad. parse walks the outer object the same way the options mapper does, and parseField
 * passes the company object to companyMapper and reads the squads array element by element through
 * squadMapper. serialize writes each field name itself, then lets the nested mapper write a
 * complete object with its own braces.
 */
package co.seldarel.squadr.models.company

import co.seldarel.squadr.models.runner.Squad

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the "$$JsonObjectMapper" class name suffix
class `CompanySquads$$JsonObjectMapper` : JsonMapper<CompanySquads>() {
    /**
     * Both nested mappers are looked up once, when this mapper is built, and reused on every call.
     */
    private val squadMapper = LoganSquare.mapperFor(Squad::class.java)
    private val companyMapper = LoganSquare.mapperFor(Company::class.java)

    override fun parse(parser: JsonParser): CompanySquads? {
        val companySquads = CompanySquads()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(companySquads, fieldName, parser)
            parser.skipChildren()
        }
        return companySquads
    }

    override fun parseField(companySquads: CompanySquads, fieldName: String?, parser: JsonParser) {
        if ("company" == fieldName) {
            // companyMapper.parse returns null for a non-object value, so a JSON null company
            // clears the property.
            companySquads.company = companyMapper.parse(parser)
        } else if ("squads" == fieldName) {
            // An empty array gives an empty list, while any value that is not an array, including
            // JSON null, sets squads to null.
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                val squads = ArrayList<Squad>().apply {
                    // Each nextToken moves onto the next element, and squadMapper.parse consumes
                    // that element through its closing brace, so the following call lands on a new
                    // element or on the array's end.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        val item = squadMapper.parse(parser)
                        add(item)
                    }
                }
                companySquads.squads = squads
            } else {
                companySquads.squads = null
            }
        }
    }

    /**
     * Serializes `companySquads` and writes it to `generator`. If
     * `writeStartAndEnd` is true, then [JsonGenerator.c]
     * and [JsonGenerator.d] will be written. Otherwise, only the
     * field names and values are written to the existing object.
     */
    override fun serialize(companySquads: CompanySquads, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        companySquads.company?.let { company ->
            generator.writeFieldName("company")
            // Passing true makes the company mapper open and close its own object right after the
            // field name.
            companyMapper.serialize(company, generator, true)
        }
        companySquads.squads?.let { squads ->
            generator.writeFieldName("squads")
            generator.writeStartArray()
            squads.forEach { squad ->
                if (squad != null) {
                    squadMapper.serialize(squad, generator, true)
                }
            }
            generator.writeEndArray()
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
