/*
 * Converts Quizz objects to and from JSON as the LoganSquare mapper for that class, using
 * Jackson's streaming parser and generator. parse walks the top-level object key by key and passes
 * each value to parseField, which fills the matching property. Translations, the image and the
 * sponsor are handed to mapper instances that the companion object looks up once and every call
 * shares. serialize writes only the properties that are not null, so a null list or number is left
 * out rather than written as JSON null.
 */
package co.seldarel.squadr.models.quizz

import co.seldarel.squadr.models.Translation
import co.seldarel.squadr.models.company.Sponsor
import co.seldarel.squadr.models.runner.ImageInfo
import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves this mapper by its class name
class `Quizz$$JsonObjectMapper` : JsonMapper<Quizz>() {
	/**
	 * Returns null when the current token does not start an object, after skipping that value.
	 * Otherwise it returns a new Quizz in which every key absent from the JSON keeps its
	 * constructor default.
	 */
	override fun parse(jsonParser: JsonParser): Quizz? {
		var instance: Quizz?
		instance = Quizz()
		// A fresh parser has no current token yet, so it is advanced onto the first one. A parser
		// already positioned on a nested value, as when another mapper calls this one, starts from
		// the token it holds.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken()
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			instance = null
		} else while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = jsonParser.getCurrentName()
			jsonParser.nextToken()
			parseField(instance, fieldName, jsonParser)
			// Consumes whatever parseField left unread, such as an object or array under a key
			// that parseField ignores, so the next token is the following field name or the
			// closing brace. It does nothing on scalar values.
			jsonParser.skipChildren()
		}
		return instance
	}

	/**
	 * Key matching is exact and case-sensitive, and any other key is ignored here. Every branch
	 * assumes quizz is not null, and parse always passes a new instance.
	 */
	override fun parseField(quizz: Quizz?, fieldName: String, jsonParser: JsonParser) {
		if ("answer" == fieldName) {
			// Any value other than an array, including JSON null or a string, sets the list to
			// null and replaces the empty-list default. For example, "answer": null yields null,
			// while a missing "answer" key leaves an empty list.
			if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
				val answerArray = ArrayList<Translation>()
				// Each element is parsed from its own first token, and the loop stops on the
				// array's closing bracket, so an empty array gives an empty list.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					val translation = translationMapper.parse(jsonParser)
					answerArray.add(translation)
				}
				quizz!!.answer = answerArray
			} else {
				quizz!!.answer = null
			}
		} else if ("answerA" == fieldName) {
			if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
				val answerArray = ArrayList<Translation>()
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					val translation = translationMapper.parse(jsonParser)
					answerArray.add(translation)
				}
				quizz!!.answerA = answerArray
			} else {
				quizz!!.answerA = null
			}
		} else if ("answerB" == fieldName) {
			if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
				val answerArray = ArrayList<Translation>()
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					val translation = translationMapper.parse(jsonParser)
					answerArray.add(translation)
				}
				quizz!!.answerB = answerArray
			} else {
				quizz!!.answerB = null
			}
		} else if ("answerC" == fieldName) {
			if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
				val answerArray = ArrayList<Translation>()
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					val translation = translationMapper.parse(jsonParser)
					answerArray.add(translation)
				}
				quizz!!.answerC = answerArray
			} else {
				quizz!!.answerC = null
			}
		} else if ("answerD" == fieldName) {
			if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
				val answerArray = ArrayList<Translation>()
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					val translation = translationMapper.parse(jsonParser)
					answerArray.add(translation)
				}
				quizz!!.answerD = answerArray
			} else {
				quizz!!.answerD = null
			}
		} else if ("bonus" == fieldName) {
			// JSON null becomes null. Other tokens go through getValueAsInt, which returns 0 for
			// text it cannot convert: "12" gives 12 and "x" gives 0.
			quizz!!.bonus = if (jsonParser.getCurrentToken() === JsonToken.VALUE_NULL) null else Integer.valueOf(jsonParser.getValueAsInt())
		} else if ("code" == fieldName) {
			// getValueAsString with a null default returns null for JSON null, objects and arrays,
			// and returns the text of a number. For example, 42 is stored as "42".
			quizz!!.code = jsonParser.getValueAsString(null as String?)
		} else if ("company_id" == fieldName) {
			quizz!!.companyId = jsonParser.getValueAsString(null as String?)
		} else if ("end_date" == fieldName) {
			// Dates are plain Ints converted the same way as bonus, so a value too large for an
			// Int cannot be held here.
			quizz!!.endDate = (if (jsonParser.getCurrentToken() === JsonToken.VALUE_NULL) null else Integer.valueOf(jsonParser.getValueAsInt()))
		} else if ("extra_bonus" == fieldName) {
			if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
				val extraBonusArray = ArrayList<Translation>()
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					val translation = translationMapper.parse(jsonParser)
					extraBonusArray.add(translation)
				}
				quizz!!.extraBonus = extraBonusArray
			} else {
				quizz!!.extraBonus = null
			}
		} else if ("good_answer" == fieldName) {
			quizz!!.goodAnswer = jsonParser.getValueAsString(null as String?)
		} else if ("_id" == fieldName) {
			quizz!!.id = jsonParser.getValueAsString(null as String?)
		} else if ("image" == fieldName) {
			// The nested value is read by imageInfoMapper from its opening token, and parse then
			// skips anything it leaves unread.
			quizz!!.image = imageInfoMapper.parse(jsonParser)
		} else if ("you_loose" == fieldName) {
			// The JSON key "you_loose" fills loseMsg, and serialize writes it back under the same
			// key.
			if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
				val loseArray = ArrayList<Translation>()
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					val translation = translationMapper.parse(jsonParser)
					loseArray.add(translation)
				}
				quizz!!.loseMsg = loseArray
			} else {
				quizz!!.loseMsg = null
			}
		} else if ("question" == fieldName) {
			if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
				val questionArray = ArrayList<Translation>()
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					val translation = translationMapper.parse(jsonParser)
					questionArray.add(translation)
				}
				quizz!!.question = questionArray
			} else {
				quizz!!.question = null
			}
		} else if ("sponsor" == fieldName) {
			// Sponsor parsing is delegated in the same way as the image.
			quizz!!.sponsor = sponsorMapper.parse(jsonParser)
		} else if ("start_date" == fieldName) {
			quizz!!.startDate = (if (jsonParser.getCurrentToken() === JsonToken.VALUE_NULL) null else Integer.valueOf(jsonParser.getValueAsInt()))
		} else if ("you_win" == fieldName) {
			if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
				val winArray = ArrayList<Translation>()
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					val translation = translationMapper.parse(jsonParser)
					winArray.add(translation)
				}
				quizz!!.winMsg = winArray
			} else {
				quizz!!.winMsg = null
			}
		}
	}

	/**
	 * When writeStartAndEnd is false, the fields are written into an object that the caller has
	 * already opened and will close. Keys come out in a fixed order, whatever order they were
	 * parsed in.
	 */
	override fun serialize(`object`: Quizz, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		if (`object`.answer != null) {
			jsonGenerator.writeFieldName("answer")
			jsonGenerator.writeStartArray()
			// Null elements are dropped, so the written array can be shorter than the list. Each
			// element is written as a complete object because true is passed.
			for (answerListItem in `object`.answer!!) {
				if (answerListItem != null) {
					translationMapper.serialize(answerListItem, jsonGenerator, true)
				}
			}
			jsonGenerator.writeEndArray()
		}
		if (`object`.answerA != null) {
			jsonGenerator.writeFieldName("answerA")
			jsonGenerator.writeStartArray()
			for (answerAListItem in `object`.answerA!!) {
				if (answerAListItem != null) {
					translationMapper.serialize(answerAListItem, jsonGenerator, true)
				}
			}
			jsonGenerator.writeEndArray()
		}
		if (`object`.answerB != null) {
			jsonGenerator.writeFieldName("answerB")
			jsonGenerator.writeStartArray()
			for (answerBListItem in `object`.answerB!!) {
				if (answerBListItem != null) {
					translationMapper.serialize(answerBListItem, jsonGenerator, true)
				}
			}
			jsonGenerator.writeEndArray()
		}
		if (`object`.answerC != null) {
			jsonGenerator.writeFieldName("answerC")
			jsonGenerator.writeStartArray()
			for (answerCListItem in `object`.answerC!!) {
				if (answerCListItem != null) {
					translationMapper.serialize(answerCListItem, jsonGenerator, true)
				}
			}
			jsonGenerator.writeEndArray()
		}
		if (`object`.answerD != null) {
			jsonGenerator.writeFieldName("answerD")
			jsonGenerator.writeStartArray()
			for (answerDListItem in `object`.answerD!!) {
				if (answerDListItem != null) {
					translationMapper.serialize(answerDListItem, jsonGenerator, true)
				}
			}
			jsonGenerator.writeEndArray()
		}
		if (`object`.bonus != null) {
			// Only non-null numbers are written, so a bonus of 0 is still emitted as 0, while a
			// null bonus is left out entirely.
			jsonGenerator.writeNumberField("bonus", `object`.bonus!!.toInt())
		}
		if (`object`.code != null) {
			jsonGenerator.writeStringField("code", `object`.code)
		}
		if (`object`.companyId != null) {
			jsonGenerator.writeStringField("company_id", `object`.companyId)
		}
		if (`object`.endDate != null) {
			jsonGenerator.writeNumberField("end_date", `object`.endDate!!.toInt())
		}
		if (`object`.extraBonus != null) {
			jsonGenerator.writeFieldName("extra_bonus")
			jsonGenerator.writeStartArray()
			for (extraBonusListItem in `object`.extraBonus!!) {
				if (extraBonusListItem != null) {
					translationMapper.serialize(extraBonusListItem, jsonGenerator, true)
				}
			}
			jsonGenerator.writeEndArray()
		}
		if (`object`.goodAnswer != null) {
			jsonGenerator.writeStringField("good_answer", `object`.goodAnswer)
		}
		if (`object`.id != null) {
			jsonGenerator.writeStringField("_id", `object`.id)
		}
		if (`object`.image != null) {
			jsonGenerator.writeFieldName("image")
			// The image is written as its own complete object directly after its field name.
			imageInfoMapper.serialize(`object`.image!!, jsonGenerator, true)
		}
		if (`object`.loseMsg != null) {
			jsonGenerator.writeFieldName("you_loose")
			jsonGenerator.writeStartArray()
			for (loseMsgListItem in `object`.loseMsg!!) {
				if (loseMsgListItem != null) {
					translationMapper.serialize(loseMsgListItem, jsonGenerator, true)
				}
			}
			jsonGenerator.writeEndArray()
		}
		if (`object`.question != null) {
			jsonGenerator.writeFieldName("question")
			jsonGenerator.writeStartArray()
			for (questionListItem in `object`.question!!) {
				if (questionListItem != null) {
					translationMapper.serialize(questionListItem, jsonGenerator, true)
				}
			}
			jsonGenerator.writeEndArray()
		}
		if (`object`.sponsor != null) {
			jsonGenerator.writeFieldName("sponsor")
			// The sponsor is written as a nested object in the same way as the image.
			sponsorMapper.serialize(`object`.sponsor!!, jsonGenerator, true)
		}
		if (`object`.startDate != null) {
			jsonGenerator.writeNumberField("start_date", `object`.startDate!!.toInt())
		}
		if (`object`.winMsg != null) {
			jsonGenerator.writeFieldName("you_win")
			jsonGenerator.writeStartArray()
			for (winMsgListItem in `object`.winMsg!!) {
				if (winMsgListItem != null) {
					translationMapper.serialize(winMsgListItem, jsonGenerator, true)
				}
			}
			jsonGenerator.writeEndArray()
		}
		// The closing brace is written only when this call wrote the opening one, so the braces
		// always match.
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}

	/**
	 * The three mappers are resolved when the companion is initialised and then reused by every
	 * parse and serialize call instead of being looked up for each field.
	 */
	companion object {

		private val imageInfoMapper = LoganSquare.mapperFor(ImageInfo::class.java)
		private val translationMapper = LoganSquare.mapperFor(Translation::class.java)
		private val sponsorMapper = LoganSquare.mapperFor(Sponsor::class.java)
	}
}
