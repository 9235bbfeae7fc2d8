// Stands in for play-services-fitness' com.google.android.gms.fitness.data.Session: a workout
// of one activity (e.g. "running", "biking") over a time interval.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class Session {
    private final String identifier, activity;
    private final long startMillis, endMillis;

    /**
     * Play services builds sessions through Session.Builder; this constructor accepts any times,
     * even an end before the start.
     */
    public Session(String identifier, String activity, long startMillis, long endMillis) {
        this.identifier = identifier;
        this.activity = activity;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public String getIdentifier() { return identifier; }

    public String getActivity() { return activity; }

    public long getStartTime(TimeUnit timeUnit) { return timeUnit.convert(startMillis, TimeUnit.MILLISECONDS); }

    public long getEndTime(TimeUnit timeUnit) { return timeUnit.convert(endMillis, TimeUnit.MILLISECONDS); }
}
