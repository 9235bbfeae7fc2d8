package co.seldarel.squadr.realmmodels.missions;

import co.seldarel.squadr.models.missions.MissionTemplate;

import io.realm.RealmMissionTemplateRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.Realm;

/**
 * Stored form of a MissionTemplate. It has three string fields, and both converters copy all three
 * unchanged.
 */
public class RealmMissionTemplate extends RealmObject implements RealmMissionTemplateRealmProxyInterface {

    private String missionTemplate_id;
    private String label_gain;
    private String type_gain;

    public RealmMissionTemplate() {
        // Realm proxies need their internal state set up before any field is touched
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A fresh template never starts with a null id. createFromMissionTemplate then replaces it
        // with the source id, even if that is null.
        realmSet$missionTemplate_id("");
    }

    public String getMissionTemplate_id() {
        return realmGet$missionTemplate_id();
    }

    public void setMissionTemplate_id(String missionTemplate_id) {
        realmSet$missionTemplate_id(missionTemplate_id);
    }

    public String getLabel_gain() {
        return realmGet$label_gain();
    }

    public void setLabel_gain(String label_gain) {
        realmSet$label_gain(label_gain);
    }

    public String getType_gain() {
        return realmGet$type_gain();
    }

    public void setType_gain(String type_gain) {
        realmSet$type_gain(type_gain);
    }

    /**
     * object must be non-null. The fields are set before realm.c so it receives a complete
     * template, and realmObject itself is returned.
     */
    public static RealmMissionTemplate createFromMissionTemplate(Realm realm, MissionTemplate object) {
        RealmMissionTemplate realmObject = new RealmMissionTemplate();

        realmObject.setMissionTemplate_id(object.getMissionTemplate_id());
        realmObject.setLabel_gain(object.getLabel_gain());
        realmObject.setType_gain(object.getType_gain());

        realm.copyToRealmOrUpdate(realmObject);
        return realmObject;
    }

    /**
     * object must be non-null. No field is defaulted, so a null stored value comes back as null.
     */
    public static MissionTemplate transformToMissionTemplate(RealmMissionTemplate object) {
        MissionTemplate missionTemplate = new MissionTemplate();

        missionTemplate.setMissionTemplate_id(object.getMissionTemplate_id());
        missionTemplate.setLabel_gain(object.getLabel_gain());
        missionTemplate.setType_gain(object.getType_gain());

        return missionTemplate;
    }

    //region getters/setters
    public String realmGet$label_gain() {
        return this.label_gain;
    }

    public String realmGet$missionTemplate_id() {
        return this.missionTemplate_id;
    }

    public String realmGet$type_gain() {
        return this.type_gain;
    }

    public void realmSet$label_gain(String labelGain) {
        this.label_gain = labelGain;
    }

    public void realmSet$missionTemplate_id(String missionTemplateId) {
        this.missionTemplate_id = missionTemplateId;
    }

    public void realmSet$type_gain(String typeGain) {
        this.type_gain = typeGain;
    }

    //endregion
}
