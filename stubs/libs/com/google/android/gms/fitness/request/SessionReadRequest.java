// Stands in for play-services-fitness' com.google.android.gms.fitness.request.SessionReadRequest:
// the sessions in a time interval, with the data types to read for each.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SessionReadRequest {
    public final long startMillis, endMillis;
    public final List<DataType> dataTypes;
    public final boolean fromAllApps;

    private SessionReadRequest(Builder builder) {
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        dataTypes = builder.dataTypes;
        fromAllApps = builder.fromAllApps;
    }

    public static final class Builder {
        private long startMillis, endMillis;
        private final List<DataType> dataTypes = new ArrayList<>();
        private boolean fromAllApps;

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
            startMillis = timeUnit.toMillis(startTime);
            endMillis = timeUnit.toMillis(endTime);
            return this;
        }

        public Builder read(DataType dataType) {
            if (!dataTypes.contains(dataType)) dataTypes.add(dataType);
            return this;
        }

        /**
         * Play services returns only the calling app's sessions unless this is set; here the flag
         * is only stored, and SessionsApi returns all sessions either way.
         */
        public Builder readSessionsFromAllApps() { fromAllApps = true; return this; }

        public SessionReadRequest build() {
            if (startMillis <= 0) throw new IllegalArgumentException("Invalid start time: " + startMillis);
            if (endMillis <= 0 || endMillis <= startMillis) throw new IllegalArgumentException("Invalid end time: " + endMillis);
            return new SessionReadRequest(this);
        }
    }
}
