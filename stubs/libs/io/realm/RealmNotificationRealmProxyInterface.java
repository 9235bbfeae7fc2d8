// Stands in for the interface that Realm's annotation processor generates for RealmNotification:
// one realmGet$/realmSet$ accessor per stored field, as the model defines them.
package io.realm;

import java.util.Date;

public interface RealmNotificationRealmProxyInterface {
    boolean realmGet$active();
    long realmGet$cacheTimestamp();
    co.seldarel.squadr.realmmodels.chat.RealmChat realmGet$chat();
    Date realmGet$datetime();
    String realmGet$notifType();
    String realmGet$notification_id();
    String realmGet$status();
    co.seldarel.squadr.realmmodels.chat.RealmChatUser realmGet$to();
    String realmGet$type();
    int realmGet$unread_notifs();
    Date realmGet$update_datetime();
    String realmGet$user_id();
    void realmSet$active(boolean value);
    void realmSet$cacheTimestamp(long value);
    void realmSet$chat(co.seldarel.squadr.realmmodels.chat.RealmChat value);
    void realmSet$datetime(Date value);
    void realmSet$notifType(String value);
    void realmSet$notification_id(String value);
    void realmSet$status(String value);
    void realmSet$to(co.seldarel.squadr.realmmodels.chat.RealmChatUser value);
    void realmSet$type(String value);
    void realmSet$unread_notifs(int value);
    void realmSet$update_datetime(Date value);
    void realmSet$user_id(String value);
}
