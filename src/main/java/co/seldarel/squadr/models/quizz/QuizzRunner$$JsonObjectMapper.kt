/*
 * Converts QuizzRunner objects to and from JSON with Jackson's streaming parser and generator.
 * parse checks that the input is an object, then hands each key's value to parseField, which fills
 * the matching property and ignores keys it does not know. serialize writes only the properties
 * that are non-null. Dates go through LoganSquare's registered Date converter and the nested quizz
 * through the Quizz mapper; both are kept in the companion object and shared by every call.
 */
package co.seldarel.squadr.models.quizz

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.util.Date

// LoganSquare finds this mapper by its "<Model>$$JsonObjectMapper" class name
class `QuizzRunner$$JsonObjectMapper` : JsonMapper<QuizzRunner>() {


    @Throws(IOException::class)
    override fun parse(p: JsonParser): QuizzRunner? {
        var instance: QuizzRunner? = QuizzRunner()
        // A parser that has not been advanced yet has no current token, so it is moved once onto
        // the first token.
        if (p.getCurrentToken() == null) {
            p.nextToken()
        }
        // A value that is not an object, such as a JSON null or an array, yields null;
        // skipChildren first skips any array contents so the caller's parser stays in step.
        if (p.getCurrentToken() !== JsonToken.START_OBJECT) {
            p.skipChildren()
            return null
        }
        while (p.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = p.getCurrentName()
            // Moves onto the value so parseField reads the value and not the key.
            p.nextToken()
            parseField(instance!!, fieldName, p)
            // A value that parseField did not read, such as an object under an unknown key, is
            // skipped here so the next loop step lands on a key.
            p.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: QuizzRunner, fieldName: String, parser: JsonParser) {
        if ("answer" == fieldName) {
            instance.answer = parser.getValueAsString(null as String?)
        } else if ("date_answered" == fieldName) {
            instance.dateAnswered = getDateTypeConverter().parse(parser)
        } else if ("good_answer" == fieldName) {
            // An explicit JSON null stays null instead of becoming false, so "not answered yet"
            // can be told apart from a wrong answer.
            instance.goodAnswer = if(parser.getCurrentToken() ===JsonToken.VALUE_NULL) null else parser.getValueAsBoolean()
        } else if ("quizz" == fieldName) {
            instance.quizz = quizzMapper.parse(parser)
        } else if ("reward_gained" == fieldName) {
            instance.rewardGained = if(parser.getCurrentToken() ===JsonToken.VALUE_NULL) null else parser.getValueAsInt()
        } else if ("user" == fieldName) {
            instance.userId = parser.getValueAsString(null as String?)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: QuizzRunner, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // When false, the caller has already opened the enclosing object, and only the fields are
        // written into it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val answer = `object`.answer
        if (answer != null) {
            jsonGenerator.writeStringField("answer", answer)
        }
        val dateAnswered = `object`.dateAnswered
        if (dateAnswered != null) {
            // The converter is given the key and writes it itself, so no writeFieldName call comes
            // before it.
            getDateTypeConverter().serialize(dateAnswered, "date_answered", true, jsonGenerator)
        }
        val goodAnswer = `object`.goodAnswer
        if (goodAnswer != null) {
            jsonGenerator.writeBooleanField("good_answer", goodAnswer)
        }
        val quizz = `object`.quizz
        if (quizz != null) {
            jsonGenerator.writeFieldName("quizz")
            quizzMapper.serialize(quizz, jsonGenerator, true)
        }
        val rewardGained = `object`.rewardGained
        if (rewardGained != null) {
            jsonGenerator.writeNumberField("reward_gained", rewardGained)
        }
        val userId = `object`.userId
        if (userId != null) {
            jsonGenerator.writeStringField("user", userId)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        /**
         * Stays null until the first date is read or written, and is then kept for later calls.
         */
        private var dateTypeConverter: TypeConverter<Date>? = null
        private val quizzMapper = LoganSquare.mapperFor(Quizz::class.java)

        private fun getDateTypeConverter(): TypeConverter<Date> {
            if (dateTypeConverter == null) {
                dateTypeConverter = LoganSquare.typeConverterFor(Date::class.java)
            }
            return dateTypeConverter as TypeConverter<Date>
        }
    }
}
