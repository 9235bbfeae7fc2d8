/*
 * Server-backed mission model for the runner. LoganSquare fills its public fields from JSON
 * through its mapper, and the helper getters derive values for bound views. Those values include
 * millisecond timestamps, a reward string, template-based gain labels, and completion and
 * availability flags.
 */
package co.seldarel.squadr.models.missions;

import co.seldarel.squadr.models.Translation;
import co.seldarel.squadr.models.company.Sponsor;
import co.seldarel.squadr.models.runner.ImageInfo;
import co.seldarel.squadr.tools.UnixTimestampConverter;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * A mission is something the runner can chose to start and can receive reward when the mission is completed.
 */
@JsonObject
public class Mission extends android.databinding.BaseObservable {

    //You joined on this date_joined
    @JsonField(name = "date_joined_timestamp", typeConverter = UnixTimestampConverter.class)
    public Date date_joined;

    @JsonField
    public String desc;

    //This mission ends on this end_date
    @JsonField(name = "end_date_timestamp", typeConverter = UnixTimestampConverter.class)
    public Date end_date;

    /**
     * Each list holds Translation entries parsed from a JSON array. The list is null when the key
     * holds anything but an array.
     */
    @JsonField(name = "extra_bonus")
    public List<Translation> extraBonus;

    @JsonField
    public boolean has_subscribed;

    @JsonField
    public ImageInfo image;

    @JsonField(name = "you_loose")
    public List<Translation> loseMsg;

    /**
     * Although the key ends in _id, the value is parsed as a full MissionTemplate object.
     */
    @JsonField(name = "missionTemplate_id")
    public MissionTemplate missionTemplate;

    @JsonField(name = "_id")
    public String mission_id;

    @JsonField
    public boolean mission_processed;

    @JsonField
    public String name;

    @JsonField
    public int progress; // 0 to 100

    @JsonField
    public String progress_label;

    @JsonField
    public int reward;

    @JsonField
    public int reward_gained;

    @JsonField
    public Sponsor sponsor;

    //This mission starts on this start_date
    @JsonField(name = "start_date_timestamp", typeConverter = UnixTimestampConverter.class)
    public Date start_date;

    @JsonField
    public String value_label;

    @JsonField(name = "you_win")
    public List<Translation> winMsg;

    public String getId() {
        return this.mission_id;
    }

    /**
     * A missing date gives 0; otherwise Joda's DateTime returns the same epoch milliseconds the
     * Date holds.
     */
    public long getStartDateTimestamp() {
        return start_date == null ? 0 : new DateTime(start_date).getMillis();
    }

    public long getEndDateTimestamp() {
        return end_date == null ? 0 : new DateTime(end_date).getMillis();
    }

    /**
     * Converts the int to text, so a reward of 250 gives "250".
     */
    public String getReward() {
        return reward + "";
    }

    /**
     * With no template this returns an empty string; with a template it returns the template's
     * label, which may itself be null.
     */
    public String getLabel_gain() {
        return missionTemplate == null ? "" : missionTemplate.getLabel_gain();
    }

    /**
     * Gives an empty string both when the template is missing and when its type is null, so
     * callers never see null here.
     */
    public String getType_gain() {
        return missionTemplate == null || missionTemplate.getType_gain() == null ? "" : missionTemplate.getType_gain();
    }

    //get progress in percent
    public int getProgress() {
        return progress;
    }

    public boolean isAccepted() {
        return has_subscribed;
    }

    /**
     * Only exactly 100 counts as complete; 99 does not, and neither does any value above 100.
     */
    public boolean isCompleted() {
        return getProgress() == 100;
    }

    public String getDescription() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getValueLabel() {
        return value_label;
    }

    public String getProgressLabel() {
        return progress_label;
    }

    /**
     * Both bounds are strict and use the current clock. For start 1000, end 5000: now 3000 is
     * available, now 5000 is not. A missing start returns false at once, and a missing end gives
     * 0, which no current time is below.
     */
    public boolean isAvailable() {
        long startTs = getStartDateTimestamp();
        if (startTs == 0) {
            return false;
        }

        long now = System.currentTimeMillis();

        return startTs < now && now < getEndDateTimestamp();
    }

    /**
     * Null when the mission has no image; otherwise the image's own id, which may also be null.
     */
    public String getImageId() {
        return this.image == null ? null : this.image.getImageid();
    }
}
