// Stands in for the interface that Realm's annotation processor generates for RealmMissionResults:
// one realmGet$/realmSet$ accessor per stored field, as the model defines them.
package io.realm;

public interface RealmMissionResultsRealmProxyInterface {
    long realmGet$cacheTimestamp();
    co.seldarel.squadr.realmmodels.missions.RealmMission realmGet$mission();
    String realmGet$user_id();
    void realmSet$cacheTimestamp(long value);
    void realmSet$mission(co.seldarel.squadr.realmmodels.missions.RealmMission value);
    void realmSet$user_id(String value);
}
