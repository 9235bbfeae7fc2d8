// Stands in for the interface that Realm's annotation processor generates for RealmRun:
// one realmGet$/realmSet$ accessor per stored field, as the model defines them.
package io.realm;

import java.util.Date;

public interface RealmRunRealmProxyInterface {
    RealmList<co.seldarel.squadr.realmmodels.run.RealmRunAchievement> realmGet$achievements();
    String realmGet$activity_type();
    boolean realmGet$currentSession();
    int realmGet$diskSizeEnd();
    int realmGet$diskSizeStart();
    double realmGet$distance();
    int realmGet$duration();
    Date realmGet$end_time();
    Date realmGet$end_time_timestamp();
    String realmGet$external_id();
    boolean realmGet$has_cheated();
    boolean realmGet$isStopped();
    String realmGet$key();
    co.seldarel.squadr.realmmodels.missions.RealmMission realmGet$mission();
    RealmList<co.seldarel.squadr.realmmodels.run.RealmRunLocation> realmGet$path();
    int realmGet$points();
    int realmGet$points_run();
    String realmGet$reason_cheating();
    String realmGet$run_id();
    double realmGet$speed();
    Date realmGet$start_time();
    Date realmGet$start_time_timestamp();
    int realmGet$steps();
    String realmGet$type();
    String realmGet$user_id();
    void realmSet$achievements(RealmList<co.seldarel.squadr.realmmodels.run.RealmRunAchievement> value);
    void realmSet$activity_type(String value);
    void realmSet$currentSession(boolean value);
    void realmSet$diskSizeEnd(int value);
    void realmSet$diskSizeStart(int value);
    void realmSet$distance(double value);
    void realmSet$duration(int value);
    void realmSet$end_time(Date value);
    void realmSet$end_time_timestamp(Date value);
    void realmSet$external_id(String value);
    void realmSet$has_cheated(boolean value);
    void realmSet$isStopped(boolean value);
    void realmSet$key(String value);
    void realmSet$mission(co.seldarel.squadr.realmmodels.missions.RealmMission value);
    void realmSet$path(RealmList<co.seldarel.squadr.realmmodels.run.RealmRunLocation> value);
    void realmSet$points(int value);
    void realmSet$points_run(int value);
    void realmSet$reason_cheating(String value);
    void realmSet$run_id(String value);
    void realmSet$speed(double value);
    void realmSet$start_time(Date value);
    void realmSet$start_time_timestamp(Date value);
    void realmSet$steps(int value);
    void realmSet$type(String value);
    void realmSet$user_id(String value);
}
