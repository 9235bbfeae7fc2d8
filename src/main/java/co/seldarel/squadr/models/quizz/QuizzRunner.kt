/*
 * Holds one quizz answer: the quizz, the user id, when and what was answered, whether it was
 * correct and the reward; every field is nullable, and @JsonField names set the snake_case JSON
 * keys.
 */
package co.seldarel.squadr.models.quizz

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.io.Serializable
import java.util.Date

@JsonObject
data class QuizzRunner(

        @JsonField var quizz: Quizz? = null ,

        @JsonField(name = arrayOf("user")) var userId: String? = null ,

        @JsonField(name = arrayOf("date_answered")) var dateAnswered: Date? = null,

        @JsonField var answer: String? = null ,

        @JsonField(name = arrayOf("good_answer")) var goodAnswer: Boolean? = null ,

        @JsonField(name = arrayOf("reward_gained")) var rewardGained: Int? = null ) : Serializable
