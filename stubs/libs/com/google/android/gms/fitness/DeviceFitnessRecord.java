// Not a Play services class: the device side of the Fitness stand-in (what Google Fit would have
// recorded on the phone). Tests and the host record steps, distances, activity segments and
// sessions here; Fitness' History, Sessions and Sensors APIs answer from it, and recorded step
// deltas reach the sensor listeners registered for their data type.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.fitness.request.OnDataPointListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeviceFitnessRecord {
    static final List<DataPoint> POINTS = new ArrayList<>();
    static final List<Session> SESSIONS = new ArrayList<>();
    static final Map<OnDataPointListener, DataType> LISTENERS = new LinkedHashMap<>();
    static final Map<DataType, DataSource> SOURCES = new LinkedHashMap<>();

    static {
        source(DataType.TYPE_STEP_COUNT_DELTA, "estimated_steps");
        source(DataType.TYPE_DISTANCE_DELTA, "merge_distance_delta");
        source(DataType.TYPE_ACTIVITY_SEGMENT, "merge_activity_segments");
    }

    private DeviceFitnessRecord() {
    }

    private static void source(DataType type, String stream) {
        SOURCES.put(type, new DataSource.Builder().setDataType(type).setType(DataSource.TYPE_DERIVED).setStreamName(stream).setAppPackageName("com.google.android.gms").build());
    }

    private static DataPoint record(DataType type, long startMillis, long endMillis, Object value) {
        if (endMillis < startMillis) throw new IllegalArgumentException("end before start");
        Map<Field, Value> values = new HashMap<>();
        values.put(type.getFields().get(0), new Value(value));
        DataPoint point = new DataPoint(SOURCES.get(type), startMillis, endMillis, values);
        List<OnDataPointListener> listeners = new ArrayList<>();
        synchronized (POINTS) {
            POINTS.add(point);
            for (Map.Entry<OnDataPointListener, DataType> e : LISTENERS.entrySet()) if (e.getValue() == type) listeners.add(e.getKey());
        }
        // Play services feeds sensor listeners from live device sensors; here a listener gets only
        // points recorded through this class, called synchronously on the recording thread after
        // the lock is released.
        for (OnDataPointListener listener : listeners) listener.onDataPoint(point);
        return point;
    }

    public static DataPoint recordSteps(long startMillis, long endMillis, int steps) {
        return record(DataType.TYPE_STEP_COUNT_DELTA, startMillis, endMillis, steps);
    }

    public static DataPoint recordDistance(long startMillis, long endMillis, float meters) {
        return record(DataType.TYPE_DISTANCE_DELTA, startMillis, endMillis, meters);
    }

    /** activity: a FitnessActivities name, e.g. "running", "running.jogging", "biking", "walking". */
    public static DataPoint recordActivitySegment(long startMillis, long endMillis, String activity) {
        // Play services holds an activity as an int code in FIELD_ACTIVITY; here the Value keeps
        // the name string, so asActivity returns it and asInt throws.
        return record(DataType.TYPE_ACTIVITY_SEGMENT, startMillis, endMillis, activity);
    }

    public static Session recordSession(String identifier, String activity, long startMillis, long endMillis) {
        Session session = new Session(identifier, activity, startMillis, endMillis);
        synchronized (POINTS) {
            SESSIONS.add(session);
        }
        return session;
    }

    public static void clear() {
        synchronized (POINTS) {
            POINTS.clear();
            SESSIONS.clear();
        }
    }

    static List<DataPoint> points(DataType type, long startMillis, long endMillis) {
        List<DataPoint> found = new ArrayList<>();
        synchronized (POINTS) {
            for (DataPoint p : POINTS) {
                if (p.getDataType() == type && p.getStartTime(java.util.concurrent.TimeUnit.MILLISECONDS) >= startMillis
                        && p.getEndTime(java.util.concurrent.TimeUnit.MILLISECONDS) <= endMillis) found.add(p);
            }
        }
        return found;
    }

    static List<Session> sessions() {
        synchronized (POINTS) {
            return Collections.unmodifiableList(new ArrayList<>(SESSIONS));
        }
    }
}
