// Stands in for the interface that Realm's annotation processor generates for RealmChat:
// one realmGet$/realmSet$ accessor per stored field, as the model defines them.
package io.realm;

public interface RealmChatRealmProxyInterface {
    String realmGet$chat_id();
    co.seldarel.squadr.realmmodels.chat.RealmMessage realmGet$last_message();
    co.seldarel.squadr.realmmodels.chat.RealmChatSquad realmGet$squad();
    String realmGet$type();
    RealmList<co.seldarel.squadr.realmmodels.chat.RealmChatUser> realmGet$users();
    void realmSet$chat_id(String value);
    void realmSet$last_message(co.seldarel.squadr.realmmodels.chat.RealmMessage value);
    void realmSet$squad(co.seldarel.squadr.realmmodels.chat.RealmChatSquad value);
    void realmSet$type(String value);
    void realmSet$users(RealmList<co.seldarel.squadr.realmmodels.chat.RealmChatUser> value);
}
