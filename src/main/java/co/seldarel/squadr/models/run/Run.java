/*
 * Models one recorded activity; the JSON mapper fills it and data binding observes it. It keeps
 * raw values, distance in meters and duration in seconds, and its getters turn them into display
 * text using the default locale and time zone and the unit label in PreferenceStore. Equality and
 * hashing rest on run_id, and ordering puts the latest start_time_timestamp first. The date
 * getters and both comparisons dereference start_time_timestamp, so it must come from JSON or from
 * createTimestamp before they are called. indexOf finds a run's slot in a page already sorted
 * newest first.
 */
package co.seldarel.squadr.models.run;

import android.content.Context;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.pagination.PageState;
import co.seldarel.squadr.fragments.settings.FragmentSettings;
import co.seldarel.squadr.models.league.Season;
import co.seldarel.squadr.models.missions.Mission;
import co.seldarel.squadr.models.missions.MissionResults;
import co.seldarel.squadr.models.quizz.QuizzRunner;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.Formatter;
import co.seldarel.squadr.tools.UnixTimestampConverter;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.sql.Timestamp;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

@JsonObject
public class Run extends android.databinding.BaseObservable implements Comparable
{

    /**
     * Used only by getTextCheated to read a string resource; while it is null that text stays
     * empty.
     */
    public Context ctx = null;
    public boolean isStopped;

    public long cacheTimestamp;

    @JsonField
    public ArrayList<RunAchievement> achievements;

    @JsonField
    public String activity_type;
    @JsonField
    public float altitude;

    @JsonField
    public int points;

    @JsonField
    public Season season;

    @JsonField(name = "disk_size_start")
    public int diskSizeStart;
    @JsonField(name = "disk_size_end")
    public int diskSizeEnd;
    @JsonField
    public double distance;
    @JsonField
    public int duration;

    @JsonField(name = "end_time")
    public Date end_time;
    /**
     * Unlike end_time, this field is converted with UnixTimestampConverter, and createTimestamp
     * can also fill it from end_time.
     */
    @JsonField(name="end_time_timestamp", typeConverter = UnixTimestampConverter.class)
    public Date end_time_timestamp;

    @JsonField
    public String external_id;

    @JsonField
    public boolean has_cheated;

    @JsonField
    public RunCity location;

    @JsonField
    public Mission mission;

    @JsonField(name = "mission_runner")
    public MissionResults missionResults;

    @JsonField
    public ArrayList<RunLocation> path;

    @JsonField
    public int points_run;

    @JsonField(name = "quizz_runner")
    public QuizzRunner quizRunner;

    @JsonField
    public String reason_cheating;

    /**
     * The run's identity: equals and hashCode depend only on this value.
     */
    @JsonField(name = "_id")
    public String run_id;

    /**
     * A run without a run_id equals nothing, itself included. A non-null id compared with a run
     * whose run_id is null gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        if (!(o instanceof Run))
            return false;
        Run r = (Run) o;
        boolean out = false;

        if (this.run_id != null)
            if (r.run_id != null && this.run_id.contentEquals(r.run_id))
                out = true;
        return out;
    }

    /**
     * Equal runs share a run_id, so they hash alike; a null id gives 0.
     */
    @Override
    public int hashCode() {
        return run_id != null ? run_id.hashCode() : 0;
    }

    @JsonField
    public double speed;

    @JsonField(name = "start_time")
    public Date start_time;
    @JsonField(name="start_time_timestamp", typeConverter = UnixTimestampConverter.class)
    public Date start_time_timestamp;

    /**
     * Ascending by start time, the opposite of compareTo; it throws if the argument is not a Run
     * or either timestamp is null.
     */
    public int compareInverse(Object another) {
        return ( (start_time_timestamp).compareTo(( (Run) another ).start_time_timestamp) );
    }

    // Most recent runs first
    @Override
    public int compareTo(Object another) {
        // The argument is compared with this run, reversing natural order: if this run starts at
        // 10:00 and the other at 09:00, the result is negative, so this run sorts first.
        Run runDate = (Run) another;
        return runDate.start_time_timestamp.compareTo(start_time_timestamp);
    }

    /**
     * Copies each plain date into a java.sql.Timestamp with the same millisecond value, and leaves
     * a timestamp field unchanged when its source is null.
     */
    public void createTimestamp()
    {
        if(start_time!=null)
        {
            start_time_timestamp = new Timestamp(start_time.getTime());
        }

        if(end_time!=null)
        {
            end_time_timestamp = new Timestamp(end_time.getTime());
        }


    }

    @JsonField
    public int steps;

    @JsonField
    public String type;
    @JsonField
    public String user_id;

    /**
     * Shows the start time in the device time zone on a 24-hour clock, minutes padded to two
     * digits.
     */
    public String getHour() {
        DateTimeZone timeZone =
                DateTimeZone.forTimeZone(TimeZone.getDefault());
        DateTime myDateTime = new DateTime(start_time_timestamp.getTime());
        DateTime gmtDateTime = myDateTime.toDateTime(timeZone);

        return gmtDateTime.toString(DateTimeFormat.forPattern("HH:mm"));
    }

    public String getDateText() {
        TimeZone timeZone = TimeZone.getDefault();
        // Day number without padding, full month name and four-digit year, in the device locale.
        SimpleDateFormat formatter = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
        formatter.setTimeZone(timeZone);
        String dateText = "" + formatter.format(start_time_timestamp.getTime());
        return dateText;
    }

    public String getDateDayMonth() {
        TimeZone timeZone = TimeZone.getDefault();
        SimpleDateFormat formatter = new SimpleDateFormat("E dd/MM", Locale.getDefault());
        formatter.setTimeZone(timeZone);
        String monthText = "" + formatter.format(start_time_timestamp.getTime());
        // Uppercases the first character and lowercases the rest, so a locale with lowercase short
        // day names still starts with a capital.
        monthText = monthText.substring(0, 1).toUpperCase() + monthText.substring(1).toLowerCase();
        return monthText;
    }

    public String getDateMonthYear() {
        TimeZone timeZone = TimeZone.getDefault();
        // Full month name followed by a two-digit year.
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM yy", Locale.getDefault());
        formatter.setTimeZone(timeZone);
        String monthText = "" + formatter.format(start_time_timestamp.getTime());
        return monthText;
    }

    /**
     * Formats any epoch-millisecond value in the device time zone, with milliseconds and a zone
     * name; it needs no Run instance.
     */
    public static String getDateTextFromTimestamp(long timestamp) {
        DateTimeZone timeZone =
                DateTimeZone.forTimeZone(TimeZone.getDefault());
        DateTime myDateTime = new DateTime(timestamp);
        DateTime gmtDateTime = myDateTime.toDateTime(timeZone);
        return gmtDateTime.toString(DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSz"));
    }

    /**
     * Returns "km" only when the preference equals the METERS label, and "mi" for any other value.
     */
    public String getUnit()
    {
    	String outString = "km";
    	if(PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.METERS.getLabel()))
    	{
    		outString = "km";
    	}
    	else
    	{
    		outString = "mi";
    	}
    	
    	return outString;
    }
    
    public String getDistance() {

    	// Meters to kilometers, then to miles when the preference is MILES: 5000 m gives 5.0,
    	// shown as "5.00", or 3.106855, shown as "3.11".
    	Double dist = this.distance / 1000.0;
    	NumberFormat nf = NumberFormat.getInstance(); // it will give format according to your Locale.
    	
    	if(PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel()))
    	{
    		// Changer unit system...
    		dist = 0.621371*dist;
    	}
    	
    	// Exactly two decimals, with separators from the default locale.
    	nf.setMinimumFractionDigits(2);
    	nf.setMaximumFractionDigits(2);
    	String retour = nf.format(dist);
    	nf.setMinimumFractionDigits(0);
    	nf.setMaximumFractionDigits(1);
    	return retour;  
    }

    /**
     * Always kilometers, whatever the unit preference.
     */
    public double getDistanceKM() {

        Double dist = this.distance / 1000.0;
        return dist;
    }
    
    /**
     * Hours stay unpadded, minutes are padded to two digits and seconds are dropped: 3725 s gives
     * 62 % 60 = 2 minutes, so "1:02".
     */
    public String getDuration() {
        int minutes = (duration / 60) % 60;
        String strMin = "";
        if (minutes < 10)
            strMin = "0" + minutes;
        else
            strMin = "" + minutes;
        return "" + duration / 3600 + ":" + strMin;
    }

    public int getDurationInt() {
        return duration;
    }

    public String getDurationHMS() {
    	// For 3725 s: 3725000 ms gives 1 hour, leaving 125000 ms, then 2 minutes, leaving 5000 ms,
    	// then 5 seconds, so "01:02:05"; hours can go past 24.
    	long timerInMilliseconds = duration*1000;

    	long hours = TimeUnit.MILLISECONDS.toHours(timerInMilliseconds);
    	long millis = timerInMilliseconds - (TimeUnit.HOURS.toMillis(hours));
    	long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
    	millis -= TimeUnit.MINUTES.toMillis(minutes);
    	long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);

    	return  "" + ((hours < 10) ? "0" + hours : hours) + ":" +
    			"" + ((minutes < 10) ? "0" + minutes : minutes) + ":" +
    			"" + ((seconds < 10) ? "0" + seconds: seconds);

    }
    
    /**
     * Meters per second computed in float, 0 when duration is 0 so nothing is divided by zero;
     * Formatter turns the number into display text.
     */
    public String getSpeed() {
        float speed = 0.0f;
        if(duration > 0)
        { 
    	speed = (float) distance / ((float) duration );}
        return Formatter.Companion.formatSpeed(speed);
    }

    /**
     * The same quotient as getSpeed in double, and 0 for a zero duration.
     */
    public double getSpeedMS() {
        double speed = 0.0f;
        if(duration > 0)
        {
        	speed = distance / duration;}
        return speed;
    }

    /**
     * Stored points divided by 100 and rounded up: 250 becomes 2.5 and shows as "3"; 0 stays "0".
     */
    public String getPoints() {
        return "" + (int) Math.ceil(points / 100.0);
    }

    public String getUserId() {
        return this.user_id;
    }

    // Position of recentRun in a page sorted by descending start time: found, or where it would be inserted
    public static PageState indexOf(java.util.List<Run> currentPage,
                                    Run recentRun) {
        // At each index a matching run_id is checked before the time gap, and every run on the
        // page needs a non-null run_id and start_time.
        int i = 0;
        while (i < currentPage.size()) {
            if (currentPage.get(i).run_id.contentEquals(recentRun.run_id)) {
                return new PageState(true, i);
            } else if (i < currentPage.size() - 1
                    && recentRun.start_time.getTime() < currentPage.get(i).start_time
                    .getTime()
                    && recentRun.start_time.getTime() > currentPage
                    .get(i + 1).start_time.getTime()) {
                // The recent run starts strictly between the newer entry i and the older entry i +
                // 1, so it goes at i + 1: for a page of 300, 200, 100 and a run at 250, the result
                // is position 1. Equal start times fail both tests and fall through.
                return new PageState(false, i + 1);
            } else {
                i++;
            }

        }
        // Neither a match nor a gap was found: a run newer than the first goes at 0, otherwise it
        // is appended at the end. An empty page also ends here with position 0.
        if (!currentPage.isEmpty()
                && recentRun.start_time.getTime() > currentPage.get(0).start_time.getTime()) {
            return new PageState(false, 0);
        }
        return new PageState(false, currentPage.size());
    }

    public String getPointsRun() {
        // Integer division truncates here, so 250 shows as "2", while getPoints would show "3".
        return "" + points_run / 100;
    }

    /**
     * A fixed resource string shows only when reason_cheating is non-null and non-empty and ctx is
     * set; the reason text itself is never shown.
     */
    public String getTextCheated() {
        String outText = "";
        if (reason_cheating != null) {
            if (!reason_cheating.contentEquals("")) {
                if (ctx != null) {
                    outText = ctx.getString(R.string.run_cheating_unknownreason);
                }
            }
        }
        return outText;
    }
    
    public String getAltitude() {
    	double altitude1 = (double) altitude;
    	// The stored altitude is treated as meters and becomes feet when the preference is MILES.
    	if(PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel()))
    	{
    		// ConvertToFt
    		altitude1 = (altitude1 * 3.28084);
    	}
        // Rounded to one decimal, with the decimal point turned into a comma: 123.46 becomes
        // 1234.6, rounds to 1235, and shows as "123,5".
        return ("" + (double) ( Math.round(altitude1*10.0) / 10.0 )).replace('.', ',');
    }
    
    public String getActivity_type()
    {
        return activity_type;
    }
}
