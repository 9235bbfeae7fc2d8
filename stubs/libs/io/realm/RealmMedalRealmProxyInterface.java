// Stands in for the interface that Realm's annotation processor generates for RealmMedal:
// one realmGet$/realmSet$ accessor per stored field, as the model defines them.
package io.realm;

public interface RealmMedalRealmProxyInterface {
    String realmGet$code();
    String realmGet$imageDisableId();
    String realmGet$imageId();
    Integer realmGet$maxRank();
    Integer realmGet$minRank();
    RealmList<co.seldarel.squadr.realmmodels.referentials.RealmMedalTranslation> realmGet$name();
    void realmSet$code(String value);
    void realmSet$imageDisableId(String value);
    void realmSet$imageId(String value);
    void realmSet$maxRank(Integer value);
    void realmSet$minRank(Integer value);
    void realmSet$name(RealmList<co.seldarel.squadr.realmmodels.referentials.RealmMedalTranslation> value);
}
