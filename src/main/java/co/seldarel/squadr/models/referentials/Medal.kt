/*
 * Holds a medal's code, two image ids, translated names and a rank range as a data class; the JSON
 * mapper fills it, and it can also be data-bound, Java-serialized and sorted.
 */
package co.seldarel.squadr.models.referentials

import android.databinding.BaseObservable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import java.io.Serializable

@JsonObject
data class Medal(
        @JsonField var code: String? = null,

        @JsonField(name = arrayOf("image_id")) var imageId: String? = null,

        @JsonField(name = arrayOf("image_disable_id")) var imageDisableId: String? = null,

        @JsonField var name: List<MedalTranslation>? = null,

        @JsonField(name = arrayOf("min_rank")) var minRank : Int? = null,

        @JsonField(name = arrayOf("max_rank")) var maxRank : Int? = null) : BaseObservable(), Serializable, Comparable<Medal> {


    @OnJsonParseComplete
    fun onParseComplete() {
        print("onParseComplete")
    }

    /**
     * Orders medals by minRank only, with a missing minRank counted as -1: null against 0 gives -1
     * against 0, so it sorts first. Medals with equal minRank compare as 0 even when their other
     * fields differ.
     */
    override fun compareTo(other: Medal): Int {
        val min = minRank ?: -1
        val otherMin = other.minRank ?: -1

        return min.compareTo(otherMin)
    }
}
