/*
 * An answer record with an id read from JSON "_id", a language and a name; being Serializable, it
 * can also be passed through Java serialization.
 */
package co.seldarel.squadr.models.quizz

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

@JsonObject
data class QuestionAnswer(
    @JsonField(name = ["_id"])
    var id: String? = null,
    @JsonField
    var language: String? = null,
    @JsonField
    var name: String? = null
) : Serializable
