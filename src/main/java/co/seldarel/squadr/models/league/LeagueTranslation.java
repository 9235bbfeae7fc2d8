/*
 * Holds one language's singular and plural league name, which League.getName selects by language
 * code.
 */
package co.seldarel.squadr.models.league;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
@Deprecated
public class LeagueTranslation {
    @JsonField
    public String language;
    @JsonField
    public String single;
    @JsonField
    public String plural;
}
