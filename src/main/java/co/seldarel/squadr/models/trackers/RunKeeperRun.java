/*
 * Holds one activity fetched from an external tracker and turns it into the app's Run.
 * transformToRun parses the start_time text, shifts it to UTC by utc_offset and derives the end
 * time from durationSec. It then copies distance, climb and path across and maps the tracker's
 * activity names onto the app's own. compareTo orders runs by their raw start_time text.
 */
package co.seldarel.squadr.models.trackers;

import android.databinding.BaseObservable;

import co.seldarel.squadr.tools.ErrorLogger;

import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.run.RunLocation;
import co.seldarel.squadr.models.runner.User;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@JsonObject
public class RunKeeperRun extends BaseObservable implements Comparable {
    @JsonField(name = {"duration"})
    public long durationSec;

    @JsonField(name = {"total_distance"})
    public double distance;

    @JsonField
    public String start_time;

    @JsonField(name = {"climb"})
    public float altitude;

    @JsonField
    public String type;

    @JsonField
    public int utc_offset;

    @JsonField
    public ArrayList<RunLocation> path;


    @Override
    public int compareTo(Object o) {
        // Compares the argument's start_time with this one, reversing natural order, so sorting
        // gives descending string order of start_time.
        return ((RunKeeperRun) o).start_time.compareTo(this.start_time);
    }


    public Run transformToRun(User user) {
        Run run = new Run();

        // The pattern expects an English day name, the day, an English month name, the year and
        // the time, with no zone; the text is read as UTC and corrected below.
        SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.ENGLISH);
        TimeZone defaultTimeZone = TimeZone.getTimeZone("UTC");
        defaultTimeZone.setRawOffset(0);

        format.setTimeZone(defaultTimeZone);

        try {
            Date start_time = format.parse(this.start_time);
            // utc_offset is given in hours
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(start_time);
            // Example: a local start of 09:30 with utc_offset 2 becomes 07:30 UTC, and an offset
            // of -5 moves the start five hours later.
            calendar.add(Calendar.HOUR, -this.utc_offset);
            start_time = calendar.getTime();

            // durationSec is a long, so the product is computed in long; 1800 seconds puts the end
            // 1,800,000 ms after the start.
            Date end_time = new Date(start_time.getTime() + (durationSec * 1000));

            run.user_id = user.getId();
            run.start_time = start_time;
            run.start_time_timestamp = start_time;
            run.end_time = end_time;
            run.distance = distance;
            // Narrowed to int for Run.
            run.duration = (int) durationSec;
            run.altitude = altitude;
            run.type = "RK";
            run.path = path;
            // Only "Running", "Cycling" and "Mountain Biking" set activity_type; any other type
            // leaves it at Run's default.
            if (type.equals("Running")) {
                run.activity_type = "running";
            } else if (type.equals("Cycling") || type.equals("Mountain Biking")) {
                run.activity_type = "cycling";
            }

        } catch (IllegalArgumentException ex) {
            ErrorLogger.logError(ex, "transformToRun");
        } catch (ParseException ex) {
            // format.parse runs before any field is set, so after a ParseException the returned
            // Run keeps all its defaults.
            ErrorLogger.logError(ex, "transformToRun2");
        }

        return run;
    }
}
