// Stands in for the interface that Realm's annotation processor generates for RealmMissionTemplate:
// one realmGet$/realmSet$ accessor per stored field, as the model defines them.
package io.realm;

public interface RealmMissionTemplateRealmProxyInterface {
    String realmGet$label_gain();
    String realmGet$missionTemplate_id();
    String realmGet$type_gain();
    void realmSet$label_gain(String value);
    void realmSet$missionTemplate_id(String value);
    void realmSet$type_gain(String value);
}
