// Stands in for play-services-fitness' com.google.android.gms.fitness.request.DataReadRequest:
// data of a source aggregated into time buckets over a time range.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    /**
     * Play services exposes these through getters, not public fields; HistoryApi reads them
     * directly.
     */
    public final long startMillis, endMillis, bucketMillis;
    /** Source aggregated -> the aggregate data type. */
    public final Map<DataSource, DataType> aggregates;

    private DataReadRequest(Builder builder) {
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        bucketMillis = builder.bucketMillis;
        aggregates = builder.aggregates;
    }

    public static final class Builder {
        private long startMillis, endMillis, bucketMillis;
        private final Map<DataSource, DataType> aggregates = new LinkedHashMap<>();

        /**
         * Only aggregated reads exist here, whereas Play services also reads detailed data through
         * read().
         */
        public Builder aggregate(DataSource dataSource, DataType outputDataType) {
            aggregates.put(dataSource, outputDataType);
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit timeUnit) {
            if (duration <= 0) throw new IllegalArgumentException("Must specify a valid minimum duration for an activity segment: " + duration);
            bucketMillis = timeUnit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit timeUnit) {
            startMillis = timeUnit.toMillis(start);
            endMillis = timeUnit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            if (startMillis <= 0) throw new IllegalStateException("Invalid start time: " + startMillis);
            if (endMillis <= 0 || endMillis <= startMillis) throw new IllegalStateException("Invalid end time: " + endMillis);
            if (aggregates.isEmpty()) throw new IllegalStateException("Must add at least one data source (aggregated or detailed)");
            if (bucketMillis == 0) throw new IllegalStateException("Must specify a valid bucketing strategy while requesting aggregation");
            return new DataReadRequest(this);
        }
    }
}
