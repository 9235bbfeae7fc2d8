package co.seldarel.squadr.realmmodels.chat;

import co.seldarel.squadr.models.chat.Message;

import io.realm.RealmMessageRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.Realm;

import java.util.Date;

/**
 * Stored form of a chat Message. Every public getter and setter goes through the matching
 * realmGet$ or realmSet$ accessor instead of the field. That way an override of those accessors
 * sees each read and write. New code that touches the fields directly would bypass it.
 */
public class RealmMessage extends RealmObject implements RealmMessageRealmProxyInterface{

    private String message_id;

    private String chat_id;

    private String message;

    private Date posted_date;

    private RealmChatUser from;

    private Date viewed_date;

    private boolean read;

    private String language;

    private String message_type;

    private String type;

    private String to;

    private String invitedSquadId;

    public RealmMessage()
    {
        // Let a Realm proxy set up its state first
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A fresh instance starts with an empty message id instead of null. createFromMessage
        // overwrites it, and that value can be null if the source message has no id.
        setMessage_id("");
    }

    public String getMessage_id() {
        return realmGet$message_id();
    }

    public void setMessage_id(String message_id) {
        this.realmSet$message_id(message_id);
    }

    public String getChat_id() {
        return realmGet$chat_id();
    }

    public void setChat_id(String chat_id) {
        this.realmSet$chat_id(chat_id);
    }

    public String getMessage() {
        return realmGet$message();
    }

    public void setMessage(String message) {
        this.realmSet$message(message);
    }

    public Date getViewed_date() {
        return realmGet$viewed_date();
    }

    public void setViewed_date(Date viewed_date) {
        this.realmSet$viewed_date(viewed_date);
    }

    public boolean isRead() {
        return realmGet$read();
    }

    public void setRead(boolean read) {
        this.realmSet$read(read);
    }

    public String getLanguage() {
        return realmGet$language();
    }

    public void setLanguage(String language) {
        this.realmSet$language(language);
    }

    public String getMessage_type() {
        return realmGet$message_type();
    }

    public void setMessage_type(String message_type) {
        this.realmSet$message_type(message_type);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        this.realmSet$type(type);
    }

    public String getTo() {
        return realmGet$to();
    }

    public void setTo(String to) {
        this.realmSet$to(to);
    }

    public RealmChatUser getFrom() {
        return realmGet$from();
    }

    public void setFrom(RealmChatUser from) {
        this.realmSet$from(from);
    }

    public Date getPosted_date() {
        return realmGet$posted_date();
    }

    public void setPosted_date(Date posted_date) {
        this.realmSet$posted_date(posted_date);
    }

    public String getInvitedSquadId() {
        return realmGet$invitedSquadId();
    }

    public void setInvitedSquadId(String invitedSquadId) {
        this.realmSet$invitedSquadId(invitedSquadId);
    }

    /**
     * Builds the stored copy of a Message field by field and hands it to the given realm. The
     * message must not be null. Every field, including the sender, is set before the realm call
     * below, so the instance is complete when it is passed on.
     */
    public static RealmMessage createFromMessage(Realm realm, Message object)
    {
        RealmMessage realmObject = new RealmMessage();

        realmObject.setMessage_id(object.message_id);
        realmObject.setMessage(object.message);
        realmObject.setPosted_date(object.posted_date);
        realmObject.setChat_id(object.chat_id);

        // The sender is optional, and without one the field stays null. When a sender is present
        // it is converted with the same realm, so that record is built before the message is
        // passed on.
        if (object.from != null)
        {
            realmObject.setFrom(RealmChatUser.createFromChatUser(realm, object.from));
        }

        // Read through the getter, unlike the other fields of the source message.
        realmObject.setInvitedSquadId(object.getInvitedSquadId());
        realmObject.setLanguage(object.language);
        realmObject.setMessage_type(object.message_type);
        realmObject.setRead(object.read);
        realmObject.setTo(object.to);
        realmObject.setType(object.type);
        realmObject.setViewed_date(object.viewed_date);

        realm.copyToRealmOrUpdate(realmObject);

        // Returns the instance built above, whatever the preceding call does with it.
        return realmObject;
    }

    /**
     * Inverse of createFromMessage over the same fields, including read and viewed_date. The
     * argument must not be null.
     */
    public static Message transformToMessage (RealmMessage realmObject)
    {
        Message object = new Message();

        object.message_id = realmObject.getMessage_id();
        object.message = realmObject.getMessage();
        object.posted_date = realmObject.getPosted_date();
        object.chat_id = realmObject.getChat_id();

        // A message stored without a sender reads back with a null sender rather than an empty
        // user.
        if (realmObject.getFrom() != null)
        {
            object.from = RealmChatUser.transformToChatUser(realmObject.getFrom());
        }

        object.invitedSquadId = realmObject.getInvitedSquadId();
        object.language = realmObject.getLanguage();
        object.message_type = realmObject.getMessage_type();
        object.read = realmObject.isRead();
        object.to = realmObject.getTo();
        object.type = realmObject.getType();
        object.viewed_date = realmObject.getViewed_date();

        return object;
    }

    @Override
    public String realmGet$chat_id() {
        return this.chat_id;
    }

    @Override
    public RealmChatUser realmGet$from() {
        return from;
    }

    @Override
    public String realmGet$invitedSquadId() {
        return invitedSquadId;
    }

    @Override
    public String realmGet$language() {
        return language;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public String realmGet$message_id() {
        return message_id;
    }

    @Override
    public String realmGet$message_type() {
        return message_type;
    }

    @Override
    public Date realmGet$posted_date() {
        return posted_date;
    }

    @Override
    public boolean realmGet$read() {
        return read;
    }

    @Override
    public String realmGet$to() {
        return to;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public Date realmGet$viewed_date() {
        return viewed_date;
    }

    @Override
    public void realmSet$chat_id(String chatId) {
        this.chat_id = chatId;
    }

    @Override
    public void realmSet$from(RealmChatUser from) {
        this.from = from;
    }

    @Override
    public void realmSet$invitedSquadId(String invitedSquadId) {
        this.invitedSquadId = invitedSquadId;
    }

    @Override
    public void realmSet$language(String language) {
        this.language = language;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    public void realmSet$message_id(String messageId) {
        this.message_id = messageId;
    }

    @Override
    public void realmSet$message_type(String messageType) {
        this.message_type = messageType;
    }

    @Override
    public void realmSet$posted_date(Date postedDate) {
        this.posted_date = postedDate;
    }

    @Override
    public void realmSet$read(boolean read) {
        this.read = read;
    }

    @Override
    public void realmSet$to(String to) {
        this.to = to;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$viewed_date(Date viewedDate) {
        this.viewed_date = viewedDate;
    }
}
