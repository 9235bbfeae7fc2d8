/*
 * Converts a run achievement between the plain RunAchievement model and a Realm row, copying code,
 * title and points in both directions. Writing builds the row, keys it by prefix plus code and
 * copies it into the given Realm, which Realm only allows inside a write transaction. Reading
 * builds a fresh RunAchievement from the getters and leaves the key behind.
 */
package co.seldarel.squadr.realmmodels.run;

import co.seldarel.squadr.models.run.RunAchievement;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmRunAchievement extends RealmObject
{
    /**
     * The key is a row's only identity; copyToRealm rejects a second row with an existing key, so
     * a code may be stored once per prefix.
     */
    @PrimaryKey
    private String key;
    private String code;
    private String title;
    private int points;

    /**
     * Constructors
     */
    public RealmRunAchievement(){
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    /**
    * Utils
    */
    public static RealmRunAchievement createFromRunAchievement(Realm realm, RunAchievement runAchievement, String prefix){
        // Prefix and code are joined with no separator: prefix "r7_" and code "10k" give "r7_10k",
        // but prefix "r7" gives "r710k".
        String key = prefix + runAchievement.code;
        RealmRunAchievement achievement = new RealmRunAchievement();
        achievement.setKey(key);
        achievement.setCode(runAchievement.code);
        achievement.setTitle(runAchievement.title);
        achievement.setPoints(runAchievement.points);
        realm.copyToRealm(achievement);
        return achievement;
    }

    /**
     * Only code, title and points travel back; the prefixed key has no field in RunAchievement and
     * is dropped.
     */
    public static RunAchievement transformToRunAchievement(RealmRunAchievement runACH){
        RunAchievement ach = new RunAchievement();
        ach.code = runACH.getCode();
        ach.title = runACH.getTitle();
        ach.points = runACH.getPoints();
        return ach;
    }
}
