// Stands in for the interface that Realm's annotation processor generates for RealmImageInfo:
// one realmGet$/realmSet$ accessor per stored field, as the model defines them.
package io.realm;

public interface RealmImageInfoRealmProxyInterface {
    String realmGet$imageid();
    void realmSet$imageid(String value);
}
