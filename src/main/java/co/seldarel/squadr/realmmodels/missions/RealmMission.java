package co.seldarel.squadr.realmmodels.missions;

import co.seldarel.squadr.models.Translation;
import co.seldarel.squadr.models.missions.Mission;
import co.seldarel.squadr.realmmodels.RealmTranslation;
import co.seldarel.squadr.realmmodels.runner.RealmImageInfo;

import io.realm.RealmList;
import io.realm.RealmMissionRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stored form of a Mission, converted field by field by createFromMission and transformToMission.
 * The public getters and setters go through the realmGet$/realmSet$ accessors rather than the
 * fields, so a subclass that overrides those accessors sees every read and write.
 */
public class RealmMission extends RealmObject implements RealmMissionRealmProxyInterface {

    private String mission_id;
    private Date date_joined;
    private Date start_date;
    private Date end_date;
    private int reward;
    private int reward_gained;
    private int progress;
    private boolean mission_processed;
    private boolean has_subscribed;
    private String name;
    private String desc;
    private String value_label;
    private String progress_label;
    private RealmImageInfo image;
    private RealmMissionTemplate missionTemplate;
    /**
     * Each translation list stays null unless the source Mission supplied one. An empty source
     * list gives an empty, non-null list.
     */
    private RealmList<RealmTranslation> extraBonus;
    private RealmList<RealmTranslation> winMsg;
    private RealmList<RealmTranslation> loseMsg;

    public RealmMission() {
        // Realm proxies need their internal state set up before any field is touched
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A fresh object never starts with a null id. createFromMission then overwrites it with
        // whatever the source holds, null included.
        realmSet$mission_id("");
    }

    public String getMission_id() {
        return realmGet$mission_id();
    }

    public void setMission_id(String mission_id) {
        realmSet$mission_id(mission_id);
    }

    public Date getDate_joined() {
        return realmGet$date_joined();
    }

    public void setDate_joined(Date date_joined) {
        realmSet$date_joined(date_joined);
    }

    public Date getStart_date() {
        return realmGet$start_date();
    }

    public void setStart_date(Date start_date) {
        realmSet$start_date(start_date);
    }

    public Date getEnd_date() {
        return realmGet$end_date();
    }

    public void setEnd_date(Date end_date) {
        realmSet$end_date(end_date);
    }

    public int getReward() {
        return realmGet$reward();
    }

    public void setReward(int reward) {
        realmSet$reward(reward);
    }

    public int getReward_gained() {
        return realmGet$reward_gained();
    }

    public void setReward_gained(int reward_gained) {
        realmSet$reward_gained(reward_gained);
    }

    public int getProgress() {
        return realmGet$progress();
    }

    public void setProgress(int progress) {
        realmSet$progress(progress);
    }

    public boolean isMission_processed() {
        return realmGet$mission_processed();
    }

    public void setMission_processed(boolean processed) {
        realmSet$mission_processed(processed);
    }

    public boolean isHas_subscribed() {
        return realmGet$has_subscribed();
    }

    public void setHas_subscribed(boolean has_subscribed) {
        realmSet$has_subscribed(has_subscribed);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getDesc() {
        return realmGet$desc();
    }

    public void setDesc(String desc) {
        realmSet$desc(desc);
    }

    public String getValue_label() {
        return realmGet$value_label();
    }

    public void setValue_label(String value_label) {
        realmSet$value_label(value_label);
    }

    public String getProgress_label() {
        return realmGet$progress_label();
    }

    public void setProgress_label(String progress_label) {
        realmSet$progress_label(progress_label);
    }

    public RealmImageInfo getImage() {
        return realmGet$image();
    }

    public void setImage(RealmImageInfo image) {
        realmSet$image(image);
    }

    public RealmMissionTemplate getMissionTemplate() {
        return realmGet$missionTemplate();
    }

    public void setMissionTemplate(RealmMissionTemplate missionTemplate) {
        realmSet$missionTemplate(missionTemplate);
    }

    public RealmList<RealmTranslation> getExtraBonus() {
        return realmGet$extraBonus();
    }

    public void setExtraBonus(RealmList<RealmTranslation> extraBonus) {
        realmSet$extraBonus(extraBonus);
    }

    public RealmList<RealmTranslation> getWinMsg() {
        return realmGet$winMsg();
    }

    public void setWinMsg(RealmList<RealmTranslation> winMsg) {
        realmSet$winMsg(winMsg);
    }

    public RealmList<RealmTranslation> getLoseMsg() {
        return realmGet$loseMsg();
    }

    public void setLoseMsg(RealmList<RealmTranslation> loseMsg) {
        realmSet$loseMsg(loseMsg);
    }

    /**
     * object must be non-null, since its fields are read directly. Scalars such as reward,
     * progress and the dates are copied unchanged, with no range checks. Nested template, image
     * and translations are built with the same realm before the parent, so realm.c at the end
     * receives a fully populated object.
     */
    public static RealmMission createFromMission(Realm realm, Mission object) {
        RealmMission realmObject = new RealmMission();

        realmObject.setMission_id(object.mission_id);
        realmObject.setDate_joined(object.date_joined);
        realmObject.setStart_date(object.start_date);
        realmObject.setEnd_date(object.end_date);
        realmObject.setReward(object.reward);
        realmObject.setReward_gained(object.reward_gained);
        realmObject.setProgress(object.progress);
        realmObject.setMission_processed(object.mission_processed);
        realmObject.setHas_subscribed(object.has_subscribed);
        realmObject.setName(object.name);
        realmObject.setDesc(object.desc);
        realmObject.setValue_label(object.value_label);
        realmObject.setProgress_label(object.progress_label);

        // A source without a template leaves the field null, and the converter is never called
        // with null.
        if (object.missionTemplate != null) {
            realmObject.setMissionTemplate(RealmMissionTemplate.createFromMissionTemplate(realm, object.missionTemplate));
        }

        // The image is passed on without a null check, unlike the template and the lists. What a
        // null image yields depends on createFromImageInfo.
        realmObject.setImage(RealmImageInfo.Companion.createFromImageInfo(realm, object.image));

        if (object.extraBonus != null) {
            // Iteration keeps the source order, so entry n here matches entry n of
            // object.extraBonus.
            RealmList<RealmTranslation> list = new RealmList<>();
            for (Translation translation : object.extraBonus) {
                list.add(RealmTranslation.Companion.createFromTranslation(realm, translation));
            }
            realmObject.setExtraBonus(list);
        }

        if (object.winMsg != null) {
            RealmList<RealmTranslation> list = new RealmList<>();
            for (Translation translation : object.winMsg) {
                list.add(RealmTranslation.Companion.createFromTranslation(realm, translation));
            }
            realmObject.setWinMsg(list);
        }

        if (object.loseMsg != null) {
            RealmList<RealmTranslation> list = new RealmList<>();
            for (Translation translation : object.loseMsg) {
                list.add(RealmTranslation.Companion.createFromTranslation(realm, translation));
            }
            realmObject.setLoseMsg(list);
        }

        // Keep this last, after every field and nested object is set. The method returns
        // realmObject itself and ignores the result of realm.c.
        realm.copyToRealmOrUpdate(realmObject);
        return realmObject;
    }

    /**
     * Reverse of createFromMission; object must be non-null. A null template or null list is left
     * unassigned on the new Mission, and an empty list becomes an empty ArrayList. For example,
     * winMsg holding 2 translations and a null loseMsg give a Mission with a 2-entry winMsg and
     * loseMsg never assigned.
     */
    public static Mission transformToMission(RealmMission object) {
        Mission mission = new Mission();

        mission.mission_id = object.getMission_id();
        mission.date_joined = object.getDate_joined();
        mission.start_date = object.getStart_date();
        mission.end_date = object.getEnd_date();
        mission.reward = object.getReward();
        mission.reward_gained = object.getReward_gained();
        mission.progress = object.getProgress();
        mission.mission_processed = object.isMission_processed();
        mission.has_subscribed = object.isHas_subscribed();
        mission.name = object.getName();
        mission.desc = object.getDesc();
        mission.value_label = object.getValue_label();
        mission.progress_label = object.getProgress_label();

        if (object.getMissionTemplate() != null) {
            mission.missionTemplate = RealmMissionTemplate.transformToMissionTemplate(object.getMissionTemplate());
        }

        // The image is converted unconditionally, mirroring createFromMission.
        mission.image = RealmImageInfo.Companion.transformToImageInfo(object.getImage());

        if (object.getExtraBonus() != null) {
            List<Translation> list = new ArrayList<>();
            // Order is preserved, so a round trip through both converters keeps the translations
            // in the same sequence.
            for (RealmTranslation translation : object.getExtraBonus()) {
                list.add(RealmTranslation.Companion.transformToTranslation(translation));
            }
            mission.extraBonus = list;
        }

        if (object.getWinMsg() != null) {
            List<Translation> list = new ArrayList<>();
            for (RealmTranslation translation : object.getWinMsg()) {
                list.add(RealmTranslation.Companion.transformToTranslation(translation));
            }
            mission.winMsg = list;
        }

        if (object.getLoseMsg() != null) {
            List<Translation> list = new ArrayList<>();
            for (RealmTranslation translation : object.getLoseMsg()) {
                list.add(RealmTranslation.Companion.transformToTranslation(translation));
            }
            mission.loseMsg = list;
        }

        return mission;
    }
    
    //region getters/setters
    public Date realmGet$date_joined() {
        return this.date_joined;
    }
    
    public String realmGet$desc() {
        return this.desc;
    }
    
    public Date realmGet$end_date() {
        return this.end_date;
    }
    
    public RealmList realmGet$extraBonus() {
        return this.extraBonus;
    }
    
    public boolean realmGet$has_subscribed() {
        return this.has_subscribed;
    }
    
    public RealmImageInfo realmGet$image() {
        return this.image;
    }
    
    public RealmList realmGet$loseMsg() {
        return this.loseMsg;
    }
    
    public RealmMissionTemplate realmGet$missionTemplate() {
        return this.missionTemplate;
    }
    
    public String realmGet$mission_id() {
        return this.mission_id;
    }
    
    public boolean realmGet$mission_processed() {
        return this.mission_processed;
    }
    
    public String realmGet$name() {
        return this.name;
    }
    
    public int realmGet$progress() {
        return this.progress;
    }
    
    public String realmGet$progress_label() {
        return this.progress_label;
    }
    
    public int realmGet$reward() {
        return this.reward;
    }
    
    public int realmGet$reward_gained() {
        return this.reward_gained;
    }
    
    public Date realmGet$start_date() {
        return this.start_date;
    }
    
    public String realmGet$value_label() {
        return this.value_label;
    }
    
    public RealmList realmGet$winMsg() {
        return this.winMsg;
    }
    
    public void realmSet$date_joined(Date date_joined) {
        this.date_joined = date_joined;
    }
    
    public void realmSet$desc(String desc) {
        this.desc = desc;
    }
    
    public void realmSet$end_date(Date endDate) {
        this.end_date = endDate;
    }
    
    public void realmSet$extraBonus(RealmList extraBonus) {
        this.extraBonus = extraBonus;
    }
    
    public void realmSet$has_subscribed(boolean hasSubscribed) {
        this.has_subscribed = hasSubscribed;
    }
    
    public void realmSet$image(RealmImageInfo imageInfo) {
        this.image = imageInfo;
    }
    
    public void realmSet$loseMsg(RealmList loseMsg) {
        this.loseMsg = loseMsg;
    }
    
    public void realmSet$missionTemplate(RealmMissionTemplate realmMissionTemplate) {
        this.missionTemplate = realmMissionTemplate;
    }
    
    public void realmSet$mission_id(String missionId) {
        this.mission_id = missionId;
    }
    
    public void realmSet$mission_processed(boolean processed) {
        this.mission_processed = processed;
    }
    
    public void realmSet$name(String name) {
        this.name = name;
    }
    
    public void realmSet$progress(int progress) {
        this.progress = progress;
    }
    
    public void realmSet$progress_label(String progressLabel) {
        this.progress_label = progressLabel;
    }
    
    public void realmSet$reward(int reward) {
        this.reward = reward;
    }
    
    public void realmSet$reward_gained(int rewardGained) {
        this.reward_gained = rewardGained;
    }
    
    public void realmSet$start_date(Date startDate) {
        this.start_date = startDate;
    }
    
    public void realmSet$value_label(String valueLabel) {
        this.value_label = valueLabel;
    }
    
    public void realmSet$winMsg(RealmList winMsg) {
        this.winMsg = winMsg;
    }

    //endregion
}
