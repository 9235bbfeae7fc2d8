// Stands in for the interface that Realm's annotation processor generates for RealmMission:
// one realmGet$/realmSet$ accessor per stored field, as the model defines them.
package io.realm;

import java.util.Date;

public interface RealmMissionRealmProxyInterface {
    Date realmGet$date_joined();
    String realmGet$desc();
    Date realmGet$end_date();
    RealmList<co.seldarel.squadr.realmmodels.RealmTranslation> realmGet$extraBonus();
    boolean realmGet$has_subscribed();
    co.seldarel.squadr.realmmodels.runner.RealmImageInfo realmGet$image();
    RealmList<co.seldarel.squadr.realmmodels.RealmTranslation> realmGet$loseMsg();
    co.seldarel.squadr.realmmodels.missions.RealmMissionTemplate realmGet$missionTemplate();
    String realmGet$mission_id();
    boolean realmGet$mission_processed();
    String realmGet$name();
    int realmGet$progress();
    String realmGet$progress_label();
    int realmGet$reward();
    int realmGet$reward_gained();
    Date realmGet$start_date();
    String realmGet$value_label();
    RealmList<co.seldarel.squadr.realmmodels.RealmTranslation> realmGet$winMsg();
    void realmSet$date_joined(Date value);
    void realmSet$desc(String value);
    void realmSet$end_date(Date value);
    void realmSet$extraBonus(RealmList<co.seldarel.squadr.realmmodels.RealmTranslation> value);
    void realmSet$has_subscribed(boolean value);
    void realmSet$image(co.seldarel.squadr.realmmodels.runner.RealmImageInfo value);
    void realmSet$loseMsg(RealmList<co.seldarel.squadr.realmmodels.RealmTranslation> value);
    void realmSet$missionTemplate(co.seldarel.squadr.realmmodels.missions.RealmMissionTemplate value);
    void realmSet$mission_id(String value);
    void realmSet$mission_processed(boolean value);
    void realmSet$name(String value);
    void realmSet$progress(int value);
    void realmSet$progress_label(String value);
    void realmSet$reward(int value);
    void realmSet$reward_gained(int value);
    void realmSet$start_date(Date value);
    void realmSet$value_label(String value);
    void realmSet$winMsg(RealmList<co.seldarel.squadr.realmmodels.RealmTranslation> value);
}
