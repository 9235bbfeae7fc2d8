/*
 * Holds one search hit, either a squad or another kind of result, as filled from JSON by
 * LoganSquare and read by Android data binding through getters that fill in defaults for missing
 * text.
 */
package co.seldarel.squadr.models.search;

import android.databinding.BaseObservable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SearchResult extends BaseObservable {
    @JsonField(name = {"result_id"})
    public String result_id;

    @JsonField
    public String name;

    @JsonField
    public boolean is_open;

    @JsonField
    public int members_slots;

    @JsonField(name = {"imageid"})
    public String image_id;

    @JsonField
    public String members_count;

    @JsonField
    public String favorite_location;

    @JsonField
    public String result_type;

    /**
     * Returns 1 only when result_type is exactly "squad"; every other value, including "Squad",
     * gives 2.
     */
    public int getType() {
        if (this.result_type.contentEquals("squad")) {
            return 1;
        }
        return 2;
    }

    public String getImageId() {
        return this.image_id;
    }

    public String getMemberCount() {
        // Java string conversion returns a stored count as it is and turns a null count into the
        // text "null".
        return "" + this.members_count;
    }

    public String getName() {
        // Never returns null: a missing name becomes "", which the mapper's serialize depends on.
        String name = "";
        if (this.name != null) {
            name = this.name;
        }
        return name;
    }

    public String getFavoriteLocation() {
        String fav_loc = "";
        if (this.favorite_location != null) {
            fav_loc = this.favorite_location;
        }
        return fav_loc;
    }
}
