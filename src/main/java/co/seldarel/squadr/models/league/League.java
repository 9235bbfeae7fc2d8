/*
 * Describes a league level with its localized names, division and squad counts, and a list of
 * battle strings, filled from JSON by League$$JsonObjectMapper. getName picks a display name by
 * language, and getLeagueByLevel finds a league in a list by its level.
 */
package co.seldarel.squadr.models.league;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject
@Deprecated
public class League {
    @JsonField(name="_id")
    public String league_level_id;
    @JsonField
    public String league_type;
    @JsonField(name="names")
    public ArrayList<LeagueTranslation> names;
    @JsonField
    public int level;
    @JsonField
    public int nb_divisions;
    @JsonField
    public int nb_squads_per_division;
    @JsonField
    public int nb_friends;
    @JsonField
    public int nb_squads;
    @JsonField
    public int nb_locs;
    @JsonField
    public ArrayList<String> battles;

    // Falls back to the English translation when the requested language is missing.
    public String getName(String language, boolean plural) {
        // Remembers an English entry during the scan. If several exist, the last one seen before a
        // match or the end is used.
        LeagueTranslation english = null;
        for (int i=0; i<names.size(); ++i) {
            LeagueTranslation translation = names.get(i);
            if (translation.language.contentEquals("en"))
                english = translation;
            // The first entry whose language equals the request wins. For names [fr, en] and a
            // request for "de", both miss and the English entry is used.
            if (translation.language.contentEquals(language)) {
                return plural ? translation.plural : translation.single;
            }
        }
        if (english != null) {
            return plural ? english.plural : english.single;
        }
        // With no match and no English entry, the result is the empty string, not null. names must
        // be non-null, because size() is called on it.
        return "";
    }

    /**
     * Returns the first league whose level matches, or null for a null list or when none matches.
     */
    public static League getLeagueByLevel(List<League> leagues, int level) {
        if (leagues == null) {
            return null;
        }
        for (League league : leagues) {
            if (league.level == level) {
                return league;
            }
        }
        return null;
    }
}
