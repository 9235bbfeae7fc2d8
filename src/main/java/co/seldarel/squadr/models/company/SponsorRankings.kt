/*
 * Holds one sponsor ranking as a mutable, Serializable data class whose annotated properties the
 * SponsorRankings mapper reads and writes under the given key names. Every property is nullable.
 * The four Translation lists default to empty lists, while strings and dates default to null, so a
 * missing list key and an explicit JSON null end up as different values.
 */
package co.seldarel.squadr.models.company

import co.seldarel.squadr.models.Translation

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.io.Serializable
import java.util.Date

@JsonObject
data class SponsorRankings(@JsonField(name = ["sponsor_name"]) var name: String? = null,
                            @JsonField(name = ["start_date"]) var startDate: Date? = null,
                            @JsonField(name = ["end_date"]) var endDate: Date? = null,
                            @JsonField(name = ["sponsor_logo_id"]) var logoId: String? = null,
                            @JsonField(name = ["primary_logo_id"]) var primaryLogoId: String? = null,
                            @JsonField(name = ["secondary_logo_id"]) var secondaryLogoId: String? = null,
                            @JsonField var title: List<Translation>? = emptyList(),
                            @JsonField(name = ["desc"]) var descText: List<Translation>? = emptyList(),
                            @JsonField(name = ["how"]) var howText: List<Translation>? = emptyList(),
                            @JsonField var explanation: List<Translation>? = emptyList(),
                            @JsonField var url: String? = null):Serializable {

}
