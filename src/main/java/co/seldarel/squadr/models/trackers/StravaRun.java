/*
 * Holds one activity summary from an external tracker, plus the code that converts it into the
 * app's Run. transformToRun parses start_time, derives the end time from the moving time and
 * copies the summary numbers. It then builds the point list from a separate streams array through
 * transformStreamsInPath and formatPath. Each stream carries one kind of value per point, and
 * formatPath merges them index by index into one RunLocation per point. compareTo orders runs by
 * their raw start_time text.
 */
package co.seldarel.squadr.models.trackers;

import android.databinding.BaseObservable;

import co.seldarel.squadr.tools.ErrorLogger;

import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.run.RunLocation;
import co.seldarel.squadr.models.runner.User;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

@JsonObject
public class StravaRun extends BaseObservable implements Comparable {

    @JsonField
    public String type;

    @JsonField(name = {"start_date_local"})
    public String start_time;

    @JsonField
    public ArrayList<RunLocation> path;

    @JsonField
    public Boolean manual;

    @JsonField(name = {"moving_time"})
    public int duration;

    @JsonField
    public double distance;

    @JsonField(name = {"total_elevation_gain"})
    public float altitude;

    @JsonField(name = {"id"})
    public String run_id;


    @Override
    public int compareTo(Object o) {
        // Reversed natural order: for same-width text in this pattern, later start times sort
        // first.
        return ((StravaRun) o).start_time.compareTo(this.start_time);

    }

    /**
     * Any exception while building the path is logged and not rethrown. Because formatPath fills the list passed
     * in, the result may hold only the points filled before the failure, or none.
     */
    protected ArrayList<RunLocation> transformStreamsInPath(JsonArray streams) {
        ArrayList<RunLocation> path = new ArrayList<>();
        try {
            path = formatPath(streams, path);
        } catch (Exception e) {
            ErrorLogger.logError(e, "transformStreamsInPath");
        }

        return path;
    }

    /**
     * If the start time fails to parse, the error is logged and a Run with no fields set is
     * returned, and streams is never read.
     */
    public Run transformToRun(User user, JsonArray streams) {
        Run run = new Run();

        // The quoted 'Z' matches a literal letter, and no time zone is set on the format, so the
        // time is read in the device's default zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());

        try {
            Date start_time = format.parse(this.start_time);
            // Example: 1800 seconds of moving time puts the end 1,800,000 ms after the start.
            Date end_time = new Date(start_time.getTime() + (duration * 1000));

            run.user_id = user.getId();
            run.external_id = this.run_id;
            run.start_time = start_time;
            // Parsed a second time so start_time_timestamp gets its own Date object with the same
            // instant instead of sharing start_time's.
            run.start_time_timestamp = format.parse(this.start_time);
            run.end_time = end_time;
            run.distance = distance;
            run.duration = duration;
            run.altitude = altitude;
            run.type = "STRAVA";
            // Built last, and only after the start time has parsed.
            run.path = transformStreamsInPath(streams);
        } catch (ParseException ex) {
            ErrorLogger.logError(ex, "transformToRun");
        }

        return run;
    }

    /**
     * Expects each element to be an object holding a "type" string and a "data" array; value k of
     * every stream goes into path entry k, and the list grows as needed. Only Gson's
     * JsonParseException is caught here; other runtime exceptions, such as the one from a missing
     * "type" key, leave this method and are caught in transformStreamsInPath.
     */
    private ArrayList<RunLocation> formatPath(JsonArray jsonPath, ArrayList<RunLocation> path) {

        try {
            for (int i = 0; i < jsonPath.size(); i++) {

                JsonElement group = jsonPath.get(i);
                String type = group.getAsJsonObject().get("type").getAsString();
                JsonArray pathTypeArray = group.getAsJsonObject().get("data").getAsJsonArray();
                // Reset for each stream, because each cumulative stream keeps its own running
                // total.
                double temp_distance = 0, temp_time = 0;

                for (int k = 0; k < pathTypeArray.size(); k++) {
                    // k rises by one each step, so a single add keeps the size at least k+1; the
                    // entry is created before the switch, so a stream of unknown type still
                    // lengthens the list.
                    if (path.size() - 1 < k)
                        path.add(new RunLocation());

                    // distance and time streams are cumulative; store per-point deltas
                    double iteration_distance, iteration_time;
                    switch (type) {
                        case "latlng":
                            // Each latlng item is a two-element array with latitude first.
                            double latitude = pathTypeArray.get(k).getAsJsonArray().get(0).getAsDouble();
                            double longitude = pathTypeArray.get(k).getAsJsonArray().get(1).getAsDouble();
                            path.get(k).latitude = latitude;
                            path.get(k).longitude = longitude;
                            break;

                        case "altitude":
                            path.get(k).altitude = pathTypeArray.get(k).getAsDouble();
                            break;

                        case "distance":
                            // Example: cumulative distances 0, 5.2 and 11.0 give per-point values
                            // 0, 5.2 and 5.8.
                            iteration_distance = pathTypeArray.get(k).getAsDouble() - temp_distance;
                            temp_distance = pathTypeArray.get(k).getAsDouble();
                            path.get(k).distance = iteration_distance;
                            break;
                        case "time":
                            // Example: cumulative times 0, 3 and 7 give per-point durations 0, 3
                            // and 4.
                            iteration_time = pathTypeArray.get(k).getAsDouble() - temp_time;
                            temp_time = pathTypeArray.get(k).getAsDouble();
                            path.get(k).duration = iteration_time;
                            break;
                        default:
                            // Unknown stream types set nothing on the point.
                            break;
                    }
                }
            }
        } catch (JsonParseException ex) {
            ErrorLogger.logError(ex, "formatPath");
        }

        return path;
    }
}
