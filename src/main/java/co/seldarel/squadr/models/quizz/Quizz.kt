/*
 * Holds one quiz as carried in JSON: the question, four answer options, the correct answer,
 * bonuses, a start and end date, a sponsor, and win and lose messages, with each text kept as a
 * list of Translation. The annotations give LoganSquare the JSON key for each property.
 */
package co.seldarel.squadr.models.quizz

import co.seldarel.squadr.models.Translation
import co.seldarel.squadr.models.company.Sponsor
import co.seldarel.squadr.models.runner.ImageInfo
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

/**
 * Every parameter has a default, which provides the no-argument constructor the mapper calls.
 * Lists therefore start empty rather than null, and numbers start at 0.
 */
@JsonObject
data class Quizz (
  @JsonField(name = ["_id"])
  var id:String? = null,
  @JsonField(name = ["company_id"])
  var companyId: String? = null,
  @JsonField
  var image:ImageInfo? = null,
  @JsonField
  var code: String? = null,
  @JsonField
  var question: List<Translation>? = emptyList(),
  @JsonField
  var answerA: List<Translation>? = emptyList(),
  @JsonField
  var answerB: List<Translation>? = emptyList(),
  @JsonField
  var answerC: List<Translation>? = emptyList(),
  @JsonField
  var answerD: List<Translation>? = emptyList(),
  @JsonField
  var answer: List<Translation>? = emptyList(),
  @JsonField(name = ["good_answer"])
  var goodAnswer: String? = null,
  @JsonField
  var bonus:Int? = 0,
  @JsonField(name = ["extra_bonus"])
  var extraBonus: List<Translation>? = emptyList(),
  @JsonField(name = ["start_date"])
  var startDate: Int? = 0,
  @JsonField(name = ["end_date"])
  var endDate: Int? = 0,
  @JsonField
  var sponsor: Sponsor? = null,
  @JsonField(name = ["you_win"])
  var winMsg:List<Translation>? = emptyList(),
  @JsonField(name = ["you_loose"])
  var loseMsg: List<Translation>? = emptyList()
): Serializable
