// Stands in for the interface that Realm's annotation processor generates for RealmChatSquad:
// one realmGet$/realmSet$ accessor per stored field, as the model defines them.
package io.realm;

public interface RealmChatSquadRealmProxyInterface {
    co.seldarel.squadr.realmmodels.runner.RealmImageInfo realmGet$image();
    int realmGet$members_count();
    String realmGet$name();
    int realmGet$nb_friends();
    String realmGet$squad_id();
    void realmSet$image(co.seldarel.squadr.realmmodels.runner.RealmImageInfo value);
    void realmSet$members_count(int value);
    void realmSet$name(String value);
    void realmSet$nb_friends(int value);
    void realmSet$squad_id(String value);
}
