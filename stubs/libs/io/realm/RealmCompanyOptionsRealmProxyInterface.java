// Stands in for the interface that Realm's annotation processor generates for RealmCompanyOptions:
// one realmGet$/realmSet$ accessor per stored field, as the model defines them.
package io.realm;

public interface RealmCompanyOptionsRealmProxyInterface {
    boolean realmGet$boost();
    String realmGet$key();
    boolean realmGet$missions();
    boolean realmGet$newsfeed();
    boolean realmGet$quizz();
    boolean realmGet$share();
    boolean realmGet$sponsoredRanking();
    boolean realmGet$squadCreation();
    boolean realmGet$squadInvitation();
    boolean realmGet$trackers();
    void realmSet$boost(boolean value);
    void realmSet$key(String value);
    void realmSet$missions(boolean value);
    void realmSet$newsfeed(boolean value);
    void realmSet$quizz(boolean value);
    void realmSet$share(boolean value);
    void realmSet$sponsoredRanking(boolean value);
    void realmSet$squadCreation(boolean value);
    void realmSet$squadInvitation(boolean value);
    void realmSet$trackers(boolean value);
}
