package co.seldarel.squadr.models.chat;

import co.seldarel.squadr.customs.pagination.PageState;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One chat message, as the chat service sends it and RealmMessage stores it. Messages sort by
 * posted_date, oldest first.
 */
@JsonObject
public class Message implements Serializable, Comparable<Message> {

    @JsonField(name = "_id")
    public String message_id;

    @JsonField
    public String chat_id;

    @JsonField
    public String message;

    @JsonField
    public Date posted_date;

    @JsonField
    public ChatUser from;

    @JsonField
    public String to;

    @JsonField
    public String type;

    @JsonField
    public String message_type;

    @JsonField
    public Date viewed_date;

    @JsonField
    public boolean read;

    @JsonField
    public String language;

    @JsonField
    public String invitedSquadId;

    public String getMessage() {
        return message;
    }

    public String getInvitedSquadId() {
        return invitedSquadId;
    }

    public boolean getIsViewed() {
        return read;
    }

    /**
     * 24-hour HH:mm in the device's time zone, or an empty string without a posted date.
     */
    public String getHour() {
        return format("HH:mm");
    }

    public String getPostedDetails() {
        return getHour();
    }

    /**
     * For the conversation list, which puts "Today" or "Yesterday" in front: " HH:mm" for a
     * message posted since yesterday's midnight, the date alone for older ones.
     */
    public String getPosted() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);
        yesterday.set(Calendar.MILLISECOND, 0);
        if (posted_date != null && !posted_date.before(yesterday.getTime()))
            return " " + getHour();
        return getDateTextLong();
    }

    /**
     * Same "d MMM yyyy" pattern as DateHeaderItem, which shows the today label on an exact match.
     */
    public String getDateTextLong() {
        return format("d MMM yyyy");
    }

    private String format(String pattern) {
        if (posted_date == null)
            return "";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(posted_date);
    }

    /**
     * Oldest first; a message without a posted date comes before dated ones.
     */
    @Override
    public int compareTo(Message other) {
        if (posted_date == null)
            return other.posted_date == null ? 0 : -1;
        if (other.posted_date == null)
            return 1;
        return posted_date.compareTo(other.posted_date);
    }

    /**
     * hasMore true: a message with the same id is at pageNumber. Otherwise pageNumber is where the
     * message goes in the sorted list, after the messages posted at the same time or earlier.
     */
    public static PageState indexOf(List<Message> list, Message item) {
        for (int i = 0; i < list.size(); i++) {
            if (item.message_id != null && item.message_id.equals(list.get(i).message_id))
                return new PageState(true, i);
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).compareTo(item) > 0)
                return new PageState(false, i);
        }
        return new PageState(false, list.size());
    }
}
