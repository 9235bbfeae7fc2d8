// Stands in for play-services-fitness' com.google.android.gms.fitness.request.SensorRequest:
// which live data a sensor listener wants.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public final class SensorRequest {
    private final DataSource dataSource;
    private final DataType dataType;

    private SensorRequest(DataSource dataSource, DataType dataType) {
        this.dataSource = dataSource;
        this.dataType = dataType;
    }

    public DataType getDataType() { return dataType != null ? dataType : dataSource.getDataType(); }

    public static final class Builder {
        private DataSource dataSource;
        private DataType dataType;

        public Builder setDataSource(DataSource dataSource) { this.dataSource = dataSource; return this; }

        public Builder setDataType(DataType dataType) { this.dataType = dataType; return this; }

        public Builder setSamplingRate(long interval, TimeUnit timeUnit) {
            // The interval is checked but then dropped: points reach listeners only when recorded,
            // never at a sampling rate.
            if (interval < 0) throw new IllegalArgumentException("Cannot use a negative sampling interval");
            return this;
        }

        public SensorRequest build() {
            if (dataSource == null && dataType == null) throw new IllegalStateException("Must call setDataSource() or setDataType()");
            if (dataSource != null && dataType != null && dataSource.getDataType() != dataType) throw new IllegalStateException("Specified data type is incompatible with specified data source");
            return new SensorRequest(dataSource, dataType);
        }
    }
}
