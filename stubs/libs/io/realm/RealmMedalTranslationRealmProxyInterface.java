// Stands in for the interface that Realm's annotation processor generates for RealmMedalTranslation:
// one realmGet$/realmSet$ accessor per stored field, as the model defines them.
package io.realm;

public interface RealmMedalTranslationRealmProxyInterface {
    String realmGet$key();
    String realmGet$language();
    String realmGet$name();
    void realmSet$key(String value);
    void realmSet$language(String value);
    void realmSet$name(String value);
}
