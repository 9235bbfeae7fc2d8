// Stands in for the interface that Realm's annotation processor generates for RealmMedalAmount:
// one realmGet$/realmSet$ accessor per stored field, as the model defines them.
package io.realm;

public interface RealmMedalAmountRealmProxyInterface {
    String realmGet$key();
    co.seldarel.squadr.realmmodels.referentials.RealmMedal realmGet$medal();
    Integer realmGet$nbMedals();
    void realmSet$key(String value);
    void realmSet$medal(co.seldarel.squadr.realmmodels.referentials.RealmMedal value);
    void realmSet$nbMedals(Integer value);
}
