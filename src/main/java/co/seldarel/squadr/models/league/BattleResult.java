/*
 * Holds one result row with rank, league rank, points, counts, medals and blason tallies. It is
 * filled from JSON by BattleResult$$JsonObjectMapper and exposed to data binding through
 * BaseObservable. Natural ordering, equality and hashing all go by rank alone. Many getters turn
 * numbers into strings for display.
 */
package co.seldarel.squadr.models.league;

import co.seldarel.squadr.customs.pagination.PageState;
import co.seldarel.squadr.models.runner.Blason;
import co.seldarel.squadr.models.runner.MedalAmount;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class BattleResult extends android.databinding.BaseObservable implements Comparable {
    /**
     * Linear search by id using contentEquals. It returns PageState(true, index) on the first
     * match and PageState(false, results.size()) when nothing matches, so a list of 3 without the
     * id gives (false, 3).
     */
    public static PageState indexOf(List<BattleResult> results, BattleResult search) {
        for (int i=0; i< results.size(); ++i) {
            if (results.get(i).getId().contentEquals(search.getId())) {
                return new PageState(true, i);
            }
        }
        return new PageState(false, results.size());
    }

    @JsonField
    public ArrayList<Blason> blasons;
    @JsonField
    public String gender;
    @JsonField(name = "imageid")
    public String image_id;
    @JsonField
    public ArrayList<MedalAmount> medals;
    @JsonField
    public int members_count;
    @JsonField
    public String name;
    @JsonField(name = "nbFBFriends")
    public int nb_fb_friends;
    @JsonField
    public int nb_locs;
    @JsonField
    public double points;
    @JsonField
    public double points_league;
    @JsonField
    public int rank;
    @JsonField
    public int rank_league;
    @JsonField(name="rank_league_yesterday")
    public int rank_yesterday;
    @JsonField(name = "_id")
    public String result_id;
    @JsonField(typeConverter = BattleResultTypeConverter.class)
    public BattleResultType result_type;

    /**
     * Not annotated, so the mapper neither reads nor writes it.
     */
    public long cacheTimestamp;

    @Override
    public int compareTo(Object another) {
        // The difference is negative when this rank is smaller, so an ascending sort puts rank 1
        // first: 3 - 7 = -4. An argument of another type makes the cast throw ClassCastException.
        return rank - ((BattleResult)another).rank;
    }

    public int compareToRankMonth(Object another) {
        // Same subtraction on rank_league, for ordering by league rank. It is not used by
        // Comparable.
        return rank_league - ((BattleResult)another).rank_league;
    }

    @Override
    public boolean equals(Object o){
        if( null != o && o instanceof BattleResult){
            // Two results with the same rank are equal even when their ids differ, and hashCode
            // returns rank to stay consistent with this.
            return rank == ((BattleResult)o).rank;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return rank;
    }

    public String getId() {
        return result_id;
    }

    public String getName() { return name; }

    public int getRank() {
        return rank;
    }

    public String getRankString() { return ""+rank; }

    public int getRankYesterday() {
        return rank_yesterday;
    }

    public String getMemberCount() { return ""+members_count; }

    /**
     * The cast applies before the division, so points is truncated to an int and then
     * integer-divided by 100: 12345.9 becomes 12345 and then "123".
     */
    public String getPoints() { return String.valueOf((int)points/100); }

    public String getNbFBFriends() { return ""+nb_fb_friends; }

    public String getNbLocs() { return ""+nb_locs; }

    public boolean isSquad() { return (result_type == BattleResultType.squad); }

    /**
     * Same scaling applied to points_league: 250.0 becomes 250 and then "2".
     */
    public String getPointsMonth() { return String.valueOf((int)points_league /100); }

    public String getRankMonthString() { return ""+rank_league; }

    /**
     * Scans every entry and keeps the count of the last blason whose level is 1, so a later entry
     * with the same level overwrites an earlier one. With no match or a null list, it returns the
     * empty string.
     */
    public String getNbGoldBlazons() {
        String result = "";
        if (blasons == null) {
            return result;
        }

        for (int i = 0; i < blasons.size(); i++) {
            result = blasons.get(i).level == 1 ? "" + blasons.get(i).nb_blasons : result;
        }
        return result;
    }

    /**
     * Same scan as the gold getter, but for level 2.
     */
    public String getNbSilverBlazons() {
        String result = "";
        if (blasons == null) {
            return result;
        }

        for (int i = 0; i < blasons.size(); i++) {
            result = blasons.get(i).level == 2 ? "" + blasons.get(i).nb_blasons : result;
        }
        return result;
    }

    /**
     * Same scan as the gold getter, but for level 3.
     */
    public String getNbBronzeBlazons() {
        String result = "";
        if (blasons == null) {
            return result;
        }

        for (int i = 0; i < blasons.size(); i++) {
            result = blasons.get(i).level == 3 ? "" + blasons.get(i).nb_blasons : result;
        }
        return result;
    }
}
