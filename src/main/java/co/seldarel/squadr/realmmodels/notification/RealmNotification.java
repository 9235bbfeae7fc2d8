package co.seldarel.squadr.realmmodels.notification;

import co.seldarel.squadr.models.notification.Notification;
import co.seldarel.squadr.realmmodels.chat.RealmChat;
import co.seldarel.squadr.realmmodels.chat.RealmChatUser;

import io.realm.RealmNotificationRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.Realm;

import java.util.Date;

/**
 * Storage form of a Notification. createFromNotification builds one from the plain model, and
 * transformToNotification turns it back.
 */
public class RealmNotification extends RealmObject implements RealmNotificationRealmProxyInterface {

    /**
     * The public getters and setters below all go through the realmGet$ and realmSet$ methods
     * rather than touching these fields directly.
     */
    private String notification_id;
    private String user_id;
    private String status;
    private Date datetime;
    private Date update_datetime;
    private String type;
    /**
     * notifType is not read from the plain Notification. createFromNotification derives it from
     * type.
     */
    private String notifType;
    private int unread_notifs;
    private boolean active;
    private RealmChat chat;
    private RealmChatUser to;
    private long cacheTimestamp;

    public RealmNotification(){
        // a managed proxy sets up its own state before any field is written
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // notification_id starts as an empty string rather than null until a setter replaces it.
        realmSet$notification_id("");
    }

    public String getNotifType() {
        return realmGet$notifType();
    }

    public void setNotifType(String notifType) {
        realmSet$notifType(notifType);
    }

    public long getCacheTimestamp() {
        return realmGet$cacheTimestamp();
    }

    public void setCacheTimestamp(long cacheTimestamp) {
        realmSet$cacheTimestamp(cacheTimestamp);
    }

    public String getNotification_id() {
        return realmGet$notification_id();
    }

    public void setNotification_id(String notification_id) {
        realmSet$notification_id(notification_id);
    }

    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    public Date getDatetime() {
        return realmGet$datetime();
    }

    public void setDatetime(Date datetime) {
        realmSet$datetime(datetime);
    }

    public Date getUpdate_datetime() {
        return realmGet$update_datetime();
    }

    public void setUpdate_datetime(Date update_datetime) {
        realmSet$update_datetime(update_datetime);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public int getUnread_notifs() {
        return realmGet$unread_notifs();
    }

    public void setUnread_notifs(int unread_notifs) {
        realmSet$unread_notifs(unread_notifs);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public boolean isActive() {
        return realmGet$active();
    }

    public void setActive(boolean active) {
        realmSet$active(active);
    }

    public RealmChat getChat() {
        return realmGet$chat();
    }

    public void setChat(RealmChat chat) {
        realmSet$chat(chat);
    }

    public RealmChatUser getTo() {
        return realmGet$to();
    }

    public void setTo(RealmChatUser to) {
        realmSet$to(to);
    }

    /**
     * Copies every field, builds the nested chat and recipient through their own factories, and
     * derives notifType. It then passes the result to realm.c and returns that same instance.
     * notification.type must be non-null, or contentEquals throws a NullPointerException.
     */
    public static RealmNotification createFromNotification(Realm realm, Notification notification) {

        RealmNotification realmNotification = new RealmNotification();
        realmNotification.setNotification_id(notification.notification_id);
        realmNotification.setStatus(notification.status);
        realmNotification.setUser_id(notification.user_id);
        realmNotification.setDatetime(notification.datetime);
        realmNotification.setUpdate_datetime(notification.update_datetime);
        realmNotification.setType(notification.type);
        realmNotification.setUnread_notifs(notification.unread_notifs);
        realmNotification.setActive(notification.active);

        // A null chat leaves the chat link unset. No placeholder chat is created.
        if (notification.chat != null) {
            RealmChat realmChat = RealmChat.createFromChat(realm, notification.chat);
            realmNotification.setChat(realmChat);
        }

        // A null recipient leaves the to link unset.
        if (notification.to != null) {
            RealmChatUser realmUser = RealmChatUser.createFromChatUser(realm, notification.to);
            realmNotification.setTo(realmUser);
        }

        realmNotification.setCacheTimestamp(notification.cacheTimestamp);

        // This is an exact, case-sensitive match. Only "squad_chat" and "private_chat" give
        // "messages". Any other value, including "Squad_Chat" or "PRIVATE_CHAT", gives "invites".
        if (!notification.type.contentEquals("squad_chat") && !notification.type.contentEquals("private_chat")) {
            realmNotification.setNotifType("invites");
        }else{
            realmNotification.setNotifType("messages");
        }

        // This call comes last, after every field, both nested links and notifType are set.
        realm.copyToRealmOrUpdate(realmNotification);

        return realmNotification;
    }

    /**
     * Reverse mapping to the plain model. notifType is not copied back. chat and to are assigned
     * only when the stored links are non-null, so otherwise they keep whatever the new
     * Notification had.
     */
    public static Notification transformToNotification(RealmNotification realmNotification) {

        Notification notification = new Notification();
        notification.notification_id = realmNotification.getNotification_id();
        notification.user_id = realmNotification.getUser_id();
        notification.datetime = realmNotification.getDatetime();
        notification.update_datetime = realmNotification.getUpdate_datetime();
        notification.type = realmNotification.getType();
        notification.unread_notifs = realmNotification.getUnread_notifs();
        notification.status = realmNotification.getStatus();
        notification.active = realmNotification.isActive();


        if (realmNotification.getChat() != null) {
            notification.chat = RealmChat.transformToChat(realmNotification.getChat());
        }

        if (realmNotification.getTo() != null) {
            notification.to = RealmChatUser.transformToChatUser(realmNotification.getTo());
        }

        notification.cacheTimestamp = realmNotification.getCacheTimestamp();

        return notification;
    }

    @Override
    public boolean realmGet$active() {
        return active;
    }

    @Override
    public long realmGet$cacheTimestamp() {
        return cacheTimestamp;
    }

    @Override
    public RealmChat realmGet$chat() {
        return chat;
    }

    @Override
    public Date realmGet$datetime() {
        return datetime;
    }

    @Override
    public String realmGet$notifType() {
        return notifType;
    }

    @Override
    public String realmGet$notification_id() {
        return notification_id;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public RealmChatUser realmGet$to() {
        return to;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public int realmGet$unread_notifs() {
        return unread_notifs;
    }

    @Override
    public Date realmGet$update_datetime() {
        return update_datetime;
    }

    @Override
    public String realmGet$user_id() {
        return user_id;
    }

    @Override
    public void realmSet$active(boolean active) {
        this.active = active;
    }

    @Override
    public void realmSet$cacheTimestamp(long cacheTimestamp) {
        this.cacheTimestamp = cacheTimestamp;
    }

    @Override
    public void realmSet$chat(RealmChat chat) {
        this.chat = chat;
    }

    @Override
    public void realmSet$datetime(Date datetime) {
        this.datetime = datetime;
    }

    @Override
    public void realmSet$notifType(String notifType) {
        this.notifType = notifType;
    }

    public void realmSet$notification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$to(RealmChatUser to) {
        this.to = to;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$unread_notifs(int unread_notifs) {
        this.unread_notifs = unread_notifs;
    }

    @Override
    public void realmSet$update_datetime(Date update_datetime) {
        this.update_datetime = update_datetime;
    }

    @Override
    public void realmSet$user_id(String user_id) {
        this.user_id = user_id;
    }

}
