// Stands in for the interface that Realm's annotation processor generates for RealmEnhancement:
// one realmGet$/realmSet$ accessor per stored field, as the model defines them.
package io.realm;

public interface RealmEnhancementRealmProxyInterface {
    long realmGet$cacheTimestamp();
    String realmGet$code();
    int realmGet$cost();
    double realmGet$duration();
    String realmGet$enhancement_id();
    int realmGet$maxSquantity();
    int realmGet$quantity();
    void realmSet$cacheTimestamp(long value);
    void realmSet$code(String value);
    void realmSet$cost(int value);
    void realmSet$duration(double value);
    void realmSet$enhancement_id(String value);
    void realmSet$maxSquantity(int value);
    void realmSet$quantity(int value);
}
