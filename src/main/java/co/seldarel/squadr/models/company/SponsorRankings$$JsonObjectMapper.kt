/*
 * Converts SponsorRankings to and from JSON for LoganSquare using Jackson streaming calls. parse
 * first checks that the parser sits on an object. It then reads each key and passes the value
 * token to parseField, which fills the matching property; unknown keys do nothing. Translation
 * arrays go to the shared Translation mapper, and dates go to a Date type converter that is
 * fetched lazily. Both are held in the companion object. serialize writes only the non-null
 * properties and wraps them in braces when asked.
 */
package co.seldarel.squadr.models.company

import co.seldarel.squadr.models.Translation

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.util.Date

class `SponsorRankings$$JsonObjectMapper`:JsonMapper<SponsorRankings>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): SponsorRankings? {
        var instance: SponsorRankings? = SponsorRankings()
        // A fresh parser has no current token yet, so it is advanced once to make the START_OBJECT
        // check below meaningful.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any other value, such as a JSON null or an array, is skipped whole and returns null
        // instead of throwing.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        // Each pass starts on a FIELD_NAME token: the name is read there, then the parser steps
        // onto the value so parseField always sees the value token.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance!!, fieldName, jsonParser)
            // Under an unknown key, an object or array value is skipped whole, so the next
            // nextToken lands on the following key; after a scalar or a fully read array this does
            // nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: SponsorRankings, fieldName: String?, jsonParser: JsonParser) {
        // Keys not matched here leave the property at its constructor default: null for strings
        // and dates, an empty list for the Translation lists.
        when (fieldName) {
            "desc" -> if (jsonParser.currentToken == JsonToken.START_ARRAY) {

                // Each element is parsed by the Translation mapper from its own token until
                // END_ARRAY; for example "desc": [] gives an empty list, while "desc": null or a
                // non-array value sets descText to null.
                val collection1 = ArrayList<Translation>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(translationMapper.parse(jsonParser))
                }
                instance.descText = collection1

            } else {
                instance.descText = null
            }
            "end_date" -> instance.endDate = getDateTypeConverter().parse(jsonParser)
            "explanation" -> if (jsonParser.currentToken == JsonToken.START_ARRAY) {

                val collection2 = ArrayList<Translation>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection2.add(translationMapper.parse(jsonParser))
                }
                instance.explanation = collection2

            } else {
                instance.explanation = null
            }
            "how" -> if (jsonParser.currentToken == JsonToken.START_ARRAY) {

                val collection3 = ArrayList<Translation>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection3.add(translationMapper.parse(jsonParser))
                }
                instance.howText = collection3

            } else {
                instance.howText = null
            }
            "sponsor_logo_id" -> instance.logoId = jsonParser.getValueAsString(null)
            "sponsor_name" -> instance.name = jsonParser.getValueAsString(null)
            "primary_logo_id" -> instance.primaryLogoId = jsonParser.getValueAsString(null)
            "secondary_logo_id" -> instance.secondaryLogoId = jsonParser.getValueAsString(null)
            "start_date" -> instance.startDate = getDateTypeConverter().parse(jsonParser)
            "title" -> if (jsonParser.currentToken == JsonToken.START_ARRAY) {

                val collection5 = ArrayList<Translation>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection5.add(translationMapper.parse(jsonParser))
                }
                instance.title = collection5

            } else {
                instance.title = null
            }
            "url" -> instance.url = jsonParser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: SponsorRankings, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // Null properties are left out entirely rather than written as JSON null, but an empty
        // list still emits "desc": [].
        if (`object`.descText != null) {
            jsonGenerator.writeFieldName("desc")
            jsonGenerator.writeStartArray()

            for (collection1Element in `object`.descText!!) {
                // Null elements are dropped, so a three-element list holding one null is written
                // as a two-element array; true gives each Translation its own braces.
                if (collection1Element != null) {
                    translationMapper.serialize(collection1Element, jsonGenerator, true)
                }
            }

            jsonGenerator.writeEndArray()
        }

        if (`object`.endDate != null) {
            // The converter writes the "end_date" key itself because of the true flag, so no
            // writeFieldName call comes first.
            getDateTypeConverter().serialize(`object`.endDate, "end_date", true, jsonGenerator)
        }

        if (`object`.explanation != null) {
            jsonGenerator.writeFieldName("explanation")
            jsonGenerator.writeStartArray()

            for (collection2Element in `object`.explanation!!) {
                if (collection2Element != null) {
                    translationMapper.serialize(collection2Element, jsonGenerator, true)
                }
            }

            jsonGenerator.writeEndArray()
        }

        if (`object`.howText != null) {
            jsonGenerator.writeFieldName("how")
            jsonGenerator.writeStartArray()

            for (collection3Element in `object`.howText!!) {
                if (collection3Element != null) {
                    translationMapper.serialize(collection3Element, jsonGenerator, true)
                }
            }

            jsonGenerator.writeEndArray()
        }

        if (`object`.logoId != null) {
            jsonGenerator.writeStringField("sponsor_logo_id", `object`.logoId)
        }

        if (`object`.name != null) {
            jsonGenerator.writeStringField("sponsor_name", `object`.name)
        }

        if (`object`.primaryLogoId != null) {
            jsonGenerator.writeStringField("primary_logo_id", `object`.primaryLogoId)
        }

        if (`object`.secondaryLogoId != null) {
            jsonGenerator.writeStringField("secondary_logo_id", `object`.secondaryLogoId)
        }

        if (`object`.startDate != null) {
            getDateTypeConverter().serialize(`object`.startDate, "start_date", true, jsonGenerator)
        }

        if (`object`.title != null) {
            jsonGenerator.writeFieldName("title")
            jsonGenerator.writeStartArray()

            for (collection5Element in `object`.title!!) {
                if (collection5Element != null) {
                    translationMapper.serialize(collection5Element, jsonGenerator, true)
                }
            }

            jsonGenerator.writeEndArray()
        }

        if (`object`.url != null) {
            jsonGenerator.writeStringField("url", `object`.url)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Stays null until the first date field is parsed or written, then is reused for every
         * later call.
         */
        private var dateTypeConverter: TypeConverter<Date>? = null

        /**
         * Looked up once when the companion initializes and shared by all parse and serialize
         * calls.
         */
        private val translationMapper = LoganSquare.mapperFor(Translation::class.java)

        private fun getDateTypeConverter(): TypeConverter<Date> {
            if (dateTypeConverter == null) {
                dateTypeConverter = LoganSquare.typeConverterFor(Date::class.java)
            }
            return dateTypeConverter!!
        }
    }
}
