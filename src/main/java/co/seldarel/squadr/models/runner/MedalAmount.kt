/*
 * JSON model that pairs a medal with a count and sorts by the medal's minimum rank.
 */
package co.seldarel.squadr.models.runner

import co.seldarel.squadr.models.referentials.Medal

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import java.io.Serializable

@JsonObject
class MedalAmount: Serializable, Comparable<MedalAmount> {
    @JsonField    var medal: Medal? = null
    @JsonField(name = ["nb_medals"])    var nbMedals: Int? = null

    @OnJsonParseComplete
    fun onParseComplete() {
        // The mapper calls this after each object parse; it only prints a fixed marker to standard
        // output.
        print("onParseComplete")
    }

    // Ordered by the medal's minimum rank; a missing medal or rank counts as -1
    override fun compareTo(other: MedalAmount): Int {
        // For example, ranks 3 and null compare as 3 against -1, so the entry with no rank sorts
        // first.
        return (medal?.minRank ?: -1).compareTo(other.medal?.minRank ?: -1)
    }
}
