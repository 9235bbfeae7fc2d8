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
        // Keys absent from the JSON leave their properties at the constructor default, which is
        // null for every field.
        var instance: QuizzRunner? = QuizzRunner()
        if (p.c() == null) {
            p.a()
        }
        // Input that is not a JSON object yields null rather than an empty instance.
        if (p.c() !== JsonToken.START_OBJECT) {
            p.b()
            return null
        }
        // Keys are read until the object closes; an unrecognised key matches no branch in
        // parseField and sets nothing.
        while (p.a() !== JsonToken.END_OBJECT) {
            val fieldName = p.d()
            p.a()
            parseField(instance!!, fieldName, p)
            p.b()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: QuizzRunner, fieldName: String, parser: JsonParser) {
        // These key strings must match the @JsonField names on QuizzRunner, for example "user"
        // fills userId.
        if ("answer" == fieldName) {
            instance.answer = parser.a(null as String?)
        } else if ("date_answered" == fieldName) {
            instance.dateAnswered = getDateTypeConverter().parse(parser)
        } else if ("good_answer" == fieldName) {
            // An explicit JSON null keeps goodAnswer null instead of reading a value.
            instance.goodAnswer = if(parser.c() ===JsonToken.VALUE_NULL) null else parser.p()
        } else if ("quizz" == fieldName) {
            instance.quizz = quizzMapper.parse(parser)
        } else if ("reward_gained" == fieldName) {
            instance.rewardGained = if(parser.c() ===JsonToken.VALUE_NULL) null else parser.m()
        } else if ("user" == fieldName) {
            instance.userId = parser.a(null as String?)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: QuizzRunner, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.c()
        }
        // Null properties are left out, so an explicit null becomes an absent key; both parse back
        // to null.
        val answer = `object`.answer
        if (answer != null) {
            jsonGenerator.a("answer", answer)
        }
        val dateAnswered = `object`.dateAnswered
        if (dateAnswered != null) {
            getDateTypeConverter().serialize(dateAnswered, "date_answered", true, jsonGenerator)
        }
        val goodAnswer = `object`.goodAnswer
        if (goodAnswer != null) {
            jsonGenerator.a("good_answer", goodAnswer)
        }
        val quizz = `object`.quizz
        if (quizz != null) {
            jsonGenerator.a("quizz")
            // Passing true makes the nested mapper write the whole Quizz object, since this mapper
            // writes only the key.
            quizzMapper.serialize(quizz, jsonGenerator, true)
        }
        val rewardGained = `object`.rewardGained
        if (rewardGained != null) {
            jsonGenerator.a("reward_gained", rewardGained)
        }
        val userId = `object`.userId
        if (userId != null) {
            jsonGenerator.a("user", userId)
        }
        if (writeStartAndEnd) {
            jsonGenerator.d()
        }
    }

    companion object {

        private var dateTypeConverter: TypeConverter<Date>? = null
        private val quizzMapper = LoganSquare.mapperFor(Quizz::class.java)

        /**
         * The Date converter is fetched on first use and cached, while quizzMapper is resolved
         * when the companion loads.
         */
        private fun getDateTypeConverter(): TypeConverter<Date> {
            if (dateTypeConverter == null) {
                dateTypeConverter = LoganSquare.typeConverterFor(Date::class.java)
            }
            return dateTypeConverter as TypeConverter<Date>
        }
    }
}
