package co.seldarel.squadr.models.run;

import co.seldarel.squadr.tools.YearMonthDateConverter;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One month of a runner's activity of one type, sent as "yyyyMM". Distance is in meters and
 * points in hundredths, as in Run.
 */
@JsonObject
public class RunStatsMonthly implements Comparable<RunStatsMonthly> {
    @JsonField
    public String activity_type;
    @JsonField(typeConverter = YearMonthDateConverter.class)
    public Date date;
    @JsonField
    public double distance;
    @JsonField
    public int duration;
    @JsonField
    public int points;
    @JsonField
    public int steps;

    public String getActivityType() {
        return activity_type;
    }

    /**
     * Same "MMMM yy" label as Run.getDateMonthYear, or an empty string without a date.
     */
    public String getDateMonthYear() {
        if (date == null)
            return "";
        return new SimpleDateFormat("MMMM yy", Locale.getDefault()).format(date);
    }

    public float getDistance() {
        return (float) distance;
    }

    public int getDuration() {
        return duration;
    }

    public int getPoints() {
        // Integer division drops the remainder, so 250 gives 2.
        return points / 100;
    }

    public int getSteps() {
        return steps;
    }

    /**
     * Oldest month first; a month without a date comes first.
     */
    @Override
    public int compareTo(RunStatsMonthly other) {
        if (date == null)
            return other.date == null ? 0 : -1;
        if (other.date == null)
            return 1;
        return date.compareTo(other.date);
    }
}
