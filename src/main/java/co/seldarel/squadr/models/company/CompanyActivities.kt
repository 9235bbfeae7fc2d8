/*
 * Holds three nullable activity flags that LoganSquare maps to JSON; count and isRunningOnly treat
 * only an explicit true as set.
 */
package co.seldarel.squadr.models.company

import android.databinding.BaseObservable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import java.io.Serializable

/**
 * Company activities.
 */
@JsonObject
data class CompanyActivities(
        @JsonField
        var running: Boolean? = null,
        @JsonField
        var walking: Boolean? = null,
        @JsonField
        var cycling: Boolean? = null
) : BaseObservable(), Serializable {

    /**
     * Return number of activities.
     */
    fun count(): Int {
        var c = 0
        // Null and false both count as absent, so running=true, walking=null, cycling=true gives
        // 2.
        if (this.running == true) {
            c += 1
        }
        if (this.walking == true) {
            c += 1
        }
        if (this.cycling == true) {
            c += 1
        }
        return c
    }

    /**
     * Return true if only running.
     */
    fun isRunningOnly(): Boolean {
        // Walking and cycling must be explicitly false, so running=true with walking null returns
        // false.
        return (this.running == true) && (this.walking == false) && (this.cycling == false)
    }

    /**
     * The mapper runs this after each JSON object it parses.
     */
    @OnJsonParseComplete
    fun onParseComplete() {
        print("onParseComplete")
    }

}
