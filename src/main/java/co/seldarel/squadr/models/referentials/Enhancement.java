/*
 * Holds one enhancement entry as read from JSON, with "_id" stored in enhancement_id, and finds an
 * entry in a list by its code.
 */
package co.seldarel.squadr.models.referentials;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Iterator;
import java.util.List;

@JsonObject
public class Enhancement
{

    @JsonField
    public String code;
    @JsonField
    public int cost;

    @JsonField
    public double duration;

    @JsonField(name="_id")
    public String enhancement_id;

    @JsonField
    public int max_quantity;

    @JsonField
    public int quantity;

    /**
     * Linear search that returns the first entry whose code equals the given code exactly, or null
     * for an empty list or no match; every entry needs a non-null code, since contentEquals is
     * called on it.
     */
    public static Enhancement getEnhancementCode(List<Enhancement> enhancementList, String enhancement_code)
    {
        Iterator<Enhancement> iterator = enhancementList.iterator();
        while (iterator.hasNext())
        {
            Enhancement e = iterator.next();
            if(e.code.contentEquals(enhancement_code))
            {
                return e;
            }
        }
        return null;
    }
}
