// Stands in for the interface that Realm's annotation processor generates for RealmString:
// one realmGet$/realmSet$ accessor per stored field, as the model defines them.
package io.realm;

public interface RealmStringRealmProxyInterface {
    String realmGet$value();
    void realmSet$value(String value);
}
