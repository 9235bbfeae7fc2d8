// Stands in for the interface that Realm's annotation processor generates for RealmCompanyActivities:
// one realmGet$/realmSet$ accessor per stored field, as the model defines them.
package io.realm;

public interface RealmCompanyActivitiesRealmProxyInterface {
    boolean realmGet$cycling();
    String realmGet$key();
    boolean realmGet$running();
    boolean realmGet$walking();
    void realmSet$cycling(boolean value);
    void realmSet$key(String value);
    void realmSet$running(boolean value);
    void realmSet$walking(boolean value);
}
