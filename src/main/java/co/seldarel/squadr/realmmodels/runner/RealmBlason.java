/*
 * Converts a level and its blason count between the plain Blason model and a Realm row. Writing
 * keys the row by prefix and level and uses copyToRealmOrUpdate, so storing again overwrites
 * rather than failing; reading copies level and count back and drops the key. The class carries
 * @Deprecated.
 */
package co.seldarel.squadr.realmmodels.runner;

import co.seldarel.squadr.models.runner.Blason;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 *
 * Deprecated
 */
@Deprecated
public class RealmBlason extends RealmObject
{
    //Attributes
    @PrimaryKey
    private String key;
    private int level;
    /**
     * Count of blasons held at this row's level, copied unchanged in both directions.
     */
    private int nb_blasons;

    /**
     * Constructors
     */
    public RealmBlason(){
        key = "";
    }

    /**
     * Getters / Setters
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNb_blasons() {
        return nb_blasons;
    }

    public void setNb_blasons(int nb_blasons) {
        this.nb_blasons = nb_blasons;
    }

    /**
     * Utils
     */
    public static RealmBlason createFromBlason(Realm realm, Blason blason, String prefix){
        // One row per level under a prefix: prefix "u5" and level 3 give "u5_3". Storing the same
        // level again under that prefix replaces the row.
        String key = prefix + "_" + blason.level;
        RealmBlason realmBlason = new RealmBlason();
        realmBlason.setKey(key);
        realmBlason.setLevel(blason.level);
        realmBlason.setNb_blasons(blason.nb_blasons);
        // Unlike the other converters here, this insert or update needs no prior check for an
        // existing key, but it still has to run inside a write transaction.
        realm.copyToRealmOrUpdate(realmBlason);
        return realmBlason;
    }

    /**
     * Builds a new Blason from the getters; the prefix cannot be recovered from the result.
     */
    public static Blason transformToBlason(RealmBlason realmBlason){
        Blason blason = new Blason();
        blason.level = realmBlason.getLevel();
        blason.nb_blasons = realmBlason.getNb_blasons();
        return blason;
    }
}
