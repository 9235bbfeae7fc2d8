/*
 * Holds a city search hit: the city text and its result id, both filled from JSON keys of the same
 * names.
 */
package co.seldarel.squadr.models.search;

import android.databinding.BaseObservable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SearchResultCity extends BaseObservable {

    @JsonField
    public String city;

    @JsonField(name = {"result_id"})
    public String result_id;
}
