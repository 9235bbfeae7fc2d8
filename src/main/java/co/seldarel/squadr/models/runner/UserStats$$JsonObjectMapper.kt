/*
 * Converts UserStats to and from JSON for LoganSquare, using a streaming Jackson parser and
 * generator. parse checks that the input is an object, then walks its fields and passes each name
 * and value to parseField, which sets the matching nullable property and ignores unknown names.
 * serialize writes each non-null property as a numeric field. Null properties are therefore left
 * out of the output and read back as null through the constructor defaults.
 */
package co.seldarel.squadr.models.runner

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare looks this mapper up by its generated class name
class `UserStats$$JsonObjectMapper` : JsonMapper<UserStats>() {

  /**
   * Returns null instead of throwing when the input is not an object. An empty object yields a
   * UserStats with every property null.
   */
  public override fun parse(parser: JsonParser): UserStats? {
    var instance: UserStats? = UserStats()
    // A fresh parser has no current token yet, so it is advanced once; a parser already on the
    // object's start is left where it is.
    if (parser.getCurrentToken() == null) {
      parser.nextToken()
    }
    // For a top-level array, skipChildren moves past the whole array so the caller's parser stays
    // aligned; scalar tokens are left as they are.
    if (parser.getCurrentToken() !== JsonToken.START_OBJECT) {
      parser.skipChildren()
      return null
    }
    // Each pass starts on a field name, and the extra nextToken moves onto its value before
    // parseField reads it.
    while (parser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = parser.getCurrentName()
      parser.nextToken()
      parseField(instance!!, fieldName, parser)
      // When the value was a nested object or array, as with an unknown field, this skips to its
      // end so the next nextToken lands on the following field name.
      parser.skipChildren()
    }
    return instance
  }

  /**
   * Names are matched exactly and case-sensitively. An unmatched name leaves the instance
   * unchanged, and a repeated name overwrites the earlier value.
   */
  public override fun parseField(instance: UserStats, fieldName: String?, parser: JsonParser) {
    var doubleValue: Double?
    var intValue: Int?
    if ("longest_run_distance" == fieldName) {
      // A JSON null clears the property; other tokens are coerced by Jackson, so a numeric string
      // such as "3.5" gives 3.5.
      doubleValue = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsDouble() else null
      instance.longest_run_distance = doubleValue
    } else if ("longest_run_distance_league" == fieldName) {
      doubleValue = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsDouble() else null
      instance.longest_run_distance_league = doubleValue
    } else if ("max_total_time" == fieldName) {
      // max_total_time is read as a Double, unlike total_time, which is read as an Int.
      doubleValue = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsDouble() else null
      instance.max_total_time = doubleValue
    } else if ("maxspeed" == fieldName) {
      doubleValue = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsDouble() else null
      instance.maxspeed = doubleValue
    } else if ("maxspeed_league" == fieldName) {
      doubleValue = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsDouble() else null
      instance.maxspeed_league = doubleValue
    } else if ("nb_runs" == fieldName) {
      // Count fields are read as Int, so a fractional value such as 12.7 is truncated to 12.
      intValue = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsInt() else null
      instance.nb_runs = intValue
    } else if ("nb_runs_league" == fieldName) {
      intValue = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsInt() else null
      instance.nb_runs_league = intValue
    } else if ("total_distance" == fieldName) {
      doubleValue = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsDouble() else null
      instance.total_distance = doubleValue
    } else if ("total_distance_league" == fieldName) {
      doubleValue = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsDouble() else null
      instance.total_distance_league = doubleValue
    } else if ("total_points" == fieldName) {
      intValue = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsInt() else null
      instance.total_points = intValue
    } else if ("total_points_league" == fieldName) {
      intValue = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsInt() else null
      instance.total_points_league = intValue
    } else if ("total_time" == fieldName) {
      intValue = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsInt() else null
      instance.total_time = intValue
    } else if ("total_time_league" == fieldName) {
      intValue = if (parser.getCurrentToken() !== JsonToken.VALUE_NULL) parser.getValueAsInt() else null
      instance.total_time_league = intValue
    }
  }

  /**
   * Fields are written in a fixed alphabetical order that does not follow the constructor's order.
   */
  public override fun serialize(
      instance: UserStats,
      generator: JsonGenerator,
      writeStartAndEnd: Boolean
  ) {
    // When writeStartAndEnd is false, only the fields are written, into an object the caller has
    // already opened and will close.
    if (writeStartAndEnd) {
      generator.writeStartObject()
    }
    // A property holding null produces no key at all, rather than a JSON null.
    if (instance.longest_run_distance != null) {
      generator.writeNumberField("longest_run_distance", instance.longest_run_distance!!)
    }
    if (instance.longest_run_distance_league != null) {
      generator.writeNumberField("longest_run_distance_league", instance.longest_run_distance_league!!)
    }
    if (instance.max_total_time != null) {
      generator.writeNumberField("max_total_time", instance.max_total_time!!)
    }
    if (instance.maxspeed != null) {
      generator.writeNumberField("maxspeed", instance.maxspeed!!)
    }
    if (instance.maxspeed_league != null) {
      generator.writeNumberField("maxspeed_league", instance.maxspeed_league!!)
    }
    if (instance.nb_runs != null) {
      generator.writeNumberField("nb_runs", instance.nb_runs!!)
    }
    if (instance.nb_runs_league != null) {
      generator.writeNumberField("nb_runs_league", instance.nb_runs_league!!)
    }
    if (instance.total_distance != null) {
      generator.writeNumberField("total_distance", instance.total_distance!!)
    }
    if (instance.total_distance_league != null) {
      generator.writeNumberField("total_distance_league", instance.total_distance_league!!)
    }
    if (instance.total_points != null) {
      generator.writeNumberField("total_points", instance.total_points!!)
    }
    if (instance.total_points_league != null) {
      generator.writeNumberField("total_points_league", instance.total_points_league!!)
    }
    if (instance.total_time != null) {
      generator.writeNumberField("total_time", instance.total_time!!)
    }
    if (instance.total_time_league != null) {
      generator.writeNumberField("total_time_league", instance.total_time_league!!)
    }
    if (writeStartAndEnd) {
      generator.writeEndObject()
    }
  }
}
