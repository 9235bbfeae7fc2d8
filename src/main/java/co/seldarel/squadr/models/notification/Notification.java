/*
 * A notification list entry: parsed from JSON, observable for Android data binding, and ordered by
 * a sort key that dateForSort derives from its type, chat and timestamps. compareTo sorts on that
 * key from largest to smallest. indexOf locates an entry, or a gap for it, in a list. The getters
 * turn nested chat and squad data into display strings, using an empty string when a part is
 * missing.
 */
package co.seldarel.squadr.models.notification;

import co.seldarel.squadr.customs.pagination.PageState;
import co.seldarel.squadr.models.chat.Chat;
import co.seldarel.squadr.models.chat.ChatUser;
import co.seldarel.squadr.tools.UnixTimestampConverter;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Date;
import java.util.List;

@JsonObject
public class Notification extends android.databinding.BaseObservable implements Comparable {

    @JsonField(name = "_id")
    public String notification_id;

    @JsonField
    public String type;

    @JsonField
    public Chat chat;

    @JsonField
    public boolean active;

    @JsonField
    public NotificationJoinSquad join_squad;

    @JsonField(name = "unreadNotifs")
    public int unread_notifs;

    @JsonField(name = "timestamp", typeConverter = UnixTimestampConverter.class)
    public Date datetime;

    @JsonField(name = "updateTimestamp", typeConverter = UnixTimestampConverter.class)
    public Date update_datetime;

    @JsonField
    public String status;

    @JsonField
    public String user_id;

    /**
     * Not a JSON field, so the mapper neither reads nor writes it; the same holds for to.
     */
    public long cacheTimestamp;

    public ChatUser to;

    public String getId() {
        return this.notification_id;
    }

    public String getType() {
        return this.type;
    }

    public String getSquadName() {
        // Returns an empty string when either the join_squad block or its name is missing.
        return join_squad != null && join_squad.squad_name != null ? join_squad.squad_name : "";
    }

    public String getSquadImageId() {
        return join_squad != null && join_squad.squad_image_id != null ? join_squad.squad_image_id: "";
    }

    public static PageState indexOf(List<Notification> list, Notification item) {
        for (int i = 0; i < list.size(); i++) {
            // Both the element's id and the item's id must be non-null, or contentEquals throws.
            if (list.get(i).getId().contentEquals(item.getId()))
                return new PageState(true, i);

            // Checked only while a next element exists. The item fits between i and i+1 when its
            // key is strictly greater than the first and strictly less than the second: keys 10
            // and 30 with an item of 20 give PageState(false, 1). Because this runs in the same
            // pass, a gap found early returns before later elements are checked for a matching id.
            if (i < list.size() - 1) {
                if (item.dateForSort() > list.get(i).dateForSort() && item.dateForSort() < list.get(i + 1).dateForSort()) {
                    return new PageState(false, ++i);
                }
            }
        }
        // With no match and no gap, the result is the position after the last element.
        return new PageState(false, list.size());
    }

    private double dateForSort() {
        // A private chat takes the posted time of its last message, which needs posted_date to be
        // non-null. A zero time, or no last message, falls through to the update and creation
        // dates below.
        if (type != null && type.contentEquals("private_chat") && chat != null) {
            if (chat.last_message != null) {
                long time = chat.last_message.posted_date.getTime();
                if (time != 0) return time;
            }
        } else if (type != null && (type.contentEquals("squad_chat") || type.contentEquals("squad"))) {
            // Squad chats get the largest possible key, so compareTo puts them before all other
            // entries and treats them as equal to one another.
            return Double.POSITIVE_INFINITY;
        }
        // Update time wins over creation time. With neither, the key is 0, so the entry sorts
        // after any entry with a positive key.
        if (update_datetime != null) return update_datetime.getTime();
        if (datetime != null) return datetime.getTime();
        return 0;
    }

    @Override
    public int compareTo(Object obj) {
        Notification notification = (Notification) obj;
        // The arguments are swapped for descending order: keys 9 and 5 compare as
        // Double.compare(5, 9), which is negative, so the 9 comes first.
        return Double.compare(notification.dateForSort(), dateForSort());
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof Notification)) return false;
        Notification c = (Notification) o;
        // Equal only when both ids are present and match; hashCode gives 0 for a missing id.
        return notification_id != null && c.notification_id != null && notification_id.contentEquals(c.notification_id);
    }

    @Override
    public int hashCode() {
        return notification_id != null ? notification_id.hashCode() : 0;
    }

    public int getUnreadNotifsInt() {
        return unread_notifs;
    }

    public String getUnreadNotifs() {
        return unread_notifs + "";
    }

    public String getName() {
        return chat != null && chat.squad != null ? chat.squad.name : "";
    }

    public String getMessage() {
        return chat != null && chat.last_message != null ? chat.last_message.message : "";
    }

    public String getPosted() {
        return chat != null && chat.last_message != null ? chat.last_message.getPosted() : "";
    }
}
