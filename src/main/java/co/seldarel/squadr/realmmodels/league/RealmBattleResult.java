/*
 * Caches one leaderboard entry of a battle in Realm, together with its blasons and medal amounts,
 * and converts it back to a BattleResult. createFromBattleResult builds a composite key from the
 * battle id, sorting method and result id. It then copies the scalar fields, converts each child
 * through the RealmBlason and RealmMedalAmount helpers, and upserts the whole graph in one
 * copyToRealmOrUpdate call. transformToBattleResult does the reverse: it maps the stored type
 * string back through RealmBattleResultType and rebuilds plain lists. The battle id, sorting
 * method and key are stored but not put back on the BattleResult.
 */
package co.seldarel.squadr.realmmodels.league;

import co.seldarel.squadr.models.league.BattleResult;
import co.seldarel.squadr.models.runner.Blason;
import co.seldarel.squadr.models.runner.MedalAmount;
import co.seldarel.squadr.realmmodels.runner.RealmBlason;
import co.seldarel.squadr.realmmodels.runner.RealmMedalAmount;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.Realm;

import java.util.ArrayList;

public class RealmBattleResult extends RealmObject {

    /**
     * Composite primary key of the form battleId-sortingMethod-resultId, so the same result has
     * one row per battle and sorting method.
     */
    @PrimaryKey
    private String  key;
    private String  result_id;
    private String  battle_id;
    private int     rank;
    private int     rank_yesterday;
    private String  image_id;
    private String  name;
    private int     members_count;
    private int     nb_fb_friends;
    private int     nb_locs;
    private String  gender;
    private String  result_type;
    private double  points;
    private long    cacheTimestamp;
    /**
     * Holds the model's points_league, and rank_month below holds rank_league. Both conversion
     * methods map these pairs to each other in both directions.
     */
    private double points_month;
    private int rank_month;
    /**
     * Can be null on an instance whose setters were never called. transformToBattleResult checks
     * both lists for null before iterating.
     */
    private RealmList<RealmBlason> blasons;
    private RealmList<RealmMedalAmount> medals;

    /**
     * Kept as its own column as well as being embedded in the key.
     */
    private String sortingMethod;


    /**
     * The three id fields start non-null. createFromBattleResult overwrites all of them before
     * saving.
     */
    public RealmBattleResult() {
        key = "";
        result_id = "";
        battle_id = "";
    }

    public long getCacheTimestamp() {
        return cacheTimestamp;
    }

    public void setCacheTimestamp(long cacheTimestamp) {
        this.cacheTimestamp = cacheTimestamp;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getResult_id() {
        return result_id;
    }

    public void setResult_id(String result_id) {
        this.result_id = result_id;
    }

    public String getBattle_id() {
        return battle_id;
    }

    public void setBattle_id(String battle_id) {
        this.battle_id = battle_id;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank_yesterday() {
        return rank_yesterday;
    }

    public void setRank_yesterday(int rank_yesterday) {
        this.rank_yesterday = rank_yesterday;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMembers_count() {
        return members_count;
    }

    public void setMembers_count(int members_count) {
        this.members_count = members_count;
    }

    public int getNb_fb_friends() {
        return nb_fb_friends;
    }

    public void setNb_fb_friends(int nb_fb_friends) {
        this.nb_fb_friends = nb_fb_friends;
    }

    public int getNb_locs() {
        return nb_locs;
    }

    public void setNb_locs(int nb_locs) {
        this.nb_locs = nb_locs;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getResult_type() {
        return result_type;
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public double getPoints_month() {
        return points_month;
    }

    public void setPoints_month(double points_month) {
        this.points_month = points_month;
    }

    public int getRank_month() {
        return rank_month;
    }

    public void setRank_month(int rank_month) {
        this.rank_month = rank_month;
    }

    public RealmList<RealmBlason> getBlasons() {
        return blasons;
    }

    public void setBlasons(RealmList<RealmBlason> blasons) {
        this.blasons = blasons;
    }

    public RealmList<RealmMedalAmount> getMedals() {
        return medals;
    }

    public void setMedals(RealmList<RealmMedalAmount> medals) {
        this.medals = medals;
    }

    public String getSortingMethod() {
        return sortingMethod;
    }

    public void setSortingMethod(String sortingMethod) {
        this.sortingMethod = sortingMethod;
    }

    /**
     * Must run inside a Realm write transaction. result.result_type must not be null, because its
     * toString() is called. Null blason or medal lists are stored as empty lists.
     */
    static public void createFromBattleResult(Realm realm, BattleResult result, String battleId, String sortingMethod) {
        // With battle "b1", sorting method "rank" and result "r9", the key below becomes
        // "b1-rank-r9". A later call with the same three values overwrites that row.
        RealmBattleResult realmResult = new RealmBattleResult();
        // The key joins the battle id, the sorting method and the result id, so each result of a
        // battle is kept once per sorting method.
        realmResult.setKey(battleId + "-" + sortingMethod + "-" + result.result_id);
        realmResult.setResult_id(result.result_id);
        realmResult.setBattle_id(battleId);
        realmResult.setRank(result.rank);
        realmResult.setRank_yesterday(result.rank_yesterday);
        realmResult.setImage_id(result.image_id);
        realmResult.setName(result.name);
        realmResult.setMembers_count(result.members_count);
        realmResult.setNb_fb_friends(result.nb_fb_friends);
        realmResult.setNb_locs(result.nb_locs);
        realmResult.setGender(result.gender);
        // The enum is stored as its string form. RealmBattleResultType.getEnum turns it back into
        // the enum when reading.
        realmResult.setResult_type(result.result_type.toString());
        realmResult.setPoints(result.points);
        // Unlike RealmBattle, the timestamp comes from the result itself rather than from a caller
        // argument.
        realmResult.setCacheTimestamp(result.cacheTimestamp);
        realmResult.setPoints_month(result.points_league);
        realmResult.setRank_month(result.rank_league);

        RealmList<RealmBlason> blasons = new RealmList<>();
        if (result.blasons != null) {
            for (Blason blason : result.blasons) {
                // Each child helper receives the realm and the plain result id, not the composite
                // key.
                blasons.add(RealmBlason.createFromBlason(realm, blason, result.result_id));
            }
        }
        realmResult.setBlasons(blasons);

        RealmList<RealmMedalAmount> medals = new RealmList<>();
        if (result.medals != null) {
            for (MedalAmount medal : result.medals) {
                medals.add(RealmMedalAmount.Companion.createFromMedalAmount(realm, medal, result.result_id));
            }
        }
        realmResult.setMedals(medals);

        realmResult.setSortingMethod(sortingMethod);

        // Saves the result and, through its lists, the blason and medal objects it references, all
        // in one call.
        realm.copyToRealmOrUpdate(realmResult);
    }

    /**
     * Returns a detached BattleResult. The child lists are always non-null, and empty when the
     * stored lists are null or empty.
     */
    static public BattleResult transformToBattleResult(RealmBattleResult realmResult) {
        BattleResult result = new BattleResult();
        result.result_id = realmResult.getResult_id();
        result.rank = realmResult.getRank();
        result.rank_yesterday = realmResult.getRank_yesterday();
        result.image_id = realmResult.getImage_id();
        result.name = realmResult.getName();
        result.members_count = realmResult.getMembers_count();
        result.nb_fb_friends = realmResult.getNb_fb_friends();
        result.nb_locs = realmResult.getNb_locs();
        result.gender = realmResult.getGender();
        // Any stored string other than "squad" comes back as solo.
        result.result_type = RealmBattleResultType.getEnum(realmResult.getResult_type());
        result.points = realmResult.getPoints();
        result.cacheTimestamp = realmResult.getCacheTimestamp();
        result.points_league = realmResult.getPoints_month();
        result.rank_league = realmResult.getRank_month();

        ArrayList<Blason> blasons = new ArrayList<>();
        RealmList<RealmBlason> realmBlasons = realmResult.getBlasons();
        if (realmBlasons != null) {
            for (RealmBlason realmBlason : realmBlasons) {
                blasons.add(RealmBlason.transformToBlason(realmBlason));
            }
        }
        result.blasons = blasons;

        ArrayList<MedalAmount> medals = new ArrayList<>();
        RealmList<RealmMedalAmount> realmMedals = realmResult.getMedals();
        if (realmMedals != null) {
            for (RealmMedalAmount realmMedal : realmMedals) {
                medals.add(RealmMedalAmount.Companion.transformToMedalAmount(realmMedal));
            }
        }
        result.medals = medals;

        return result;
    }



}
