// Stands in for the interface that Realm's annotation processor generates for RealmMessage:
// one realmGet$/realmSet$ accessor per stored field, as the model defines them.
package io.realm;

import java.util.Date;

public interface RealmMessageRealmProxyInterface {
    String realmGet$chat_id();
    co.seldarel.squadr.realmmodels.chat.RealmChatUser realmGet$from();
    String realmGet$invitedSquadId();
    String realmGet$language();
    String realmGet$message();
    String realmGet$message_id();
    String realmGet$message_type();
    Date realmGet$posted_date();
    boolean realmGet$read();
    String realmGet$to();
    String realmGet$type();
    Date realmGet$viewed_date();
    void realmSet$chat_id(String value);
    void realmSet$from(co.seldarel.squadr.realmmodels.chat.RealmChatUser value);
    void realmSet$invitedSquadId(String value);
    void realmSet$language(String value);
    void realmSet$message(String value);
    void realmSet$message_id(String value);
    void realmSet$message_type(String value);
    void realmSet$posted_date(Date value);
    void realmSet$read(boolean value);
    void realmSet$to(String value);
    void realmSet$type(String value);
    void realmSet$viewed_date(Date value);
}
