package co.seldarel.squadr.realmmodels.missions;

import co.seldarel.squadr.models.missions.MissionResults;

import io.realm.RealmMissionResultsRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.Realm;

/**
 * Links one stored mission to a user id and the time it was cached.
 */
public class RealmMissionResults extends RealmObject implements RealmMissionResultsRealmProxyInterface {
    private String user_id;
    private RealmMission mission;
    private long cacheTimestamp;

    public RealmMissionResults() {
        // Realm proxies need their internal state set up before any field is touched
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    public long getCacheTimestamp() {
        return realmGet$cacheTimestamp();
    }

    public void setCacheTimestamp(long cacheTimestamp) {
        realmSet$cacheTimestamp(cacheTimestamp);
    }

    public RealmMission getMission() {
        return realmGet$mission();
    }

    public void setMission(RealmMission mission) {
        realmSet$mission(mission);
    }

    /**
     * user_id and cacheTimestamp come from the arguments, not from object. Only the mission is
     * taken from the MissionResults.
     */
    public static RealmMissionResults createFromMissionResults(Realm realm, MissionResults object, String user_id, long cacheTimestamp) {
        // Runs before the new object is built and before realm.c below. Moving it after that call
        // would run it with this object already handed over.
        realm.delete(RealmMissionResults.class);

        RealmMissionResults realmObject = new RealmMissionResults();
        realmObject.setUser_id(user_id);
        realmObject.setCacheTimestamp(cacheTimestamp);

        // Without a mission on the source, the field stays null.
        if (object.getMission() != null) {
            realmObject.setMission(RealmMission.createFromMission(realm, object.getMission()));
        }

        realm.copyToRealmOrUpdate(realmObject);
        return realmObject;
    }

    /**
     * Only the mission is copied back. user_id and cacheTimestamp are not carried into the
     * returned MissionResults.
     */
    public static MissionResults transformToMissionResults(RealmMissionResults object) {
        MissionResults result = new MissionResults();

        if (object.getMission() != null) {
            result.setMission(RealmMission.transformToMission(object.getMission()));
        }

        return result;
    }

    //region getters/setters
    public long realmGet$cacheTimestamp() {
        return this.cacheTimestamp;
    }

    public RealmMission realmGet$mission() {
        return this.mission;
    }

    public String realmGet$user_id() {
        return this.user_id;
    }

    public void realmSet$cacheTimestamp(long timestamp) {
        this.cacheTimestamp = timestamp;
    }

    public void realmSet$mission(RealmMission realmMission) {
        this.mission = realmMission;
    }

    public void realmSet$user_id(String userId) {
        this.user_id = userId;
    }

    //endregion
}
