// Stands in for play-services-fitness' com.google.android.gms.fitness.request.DataSourcesRequest:
// the data types and source types (raw, derived) to find sources for.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.Arrays;
import java.util.List;

public final class DataSourcesRequest {
    private final List<DataType> dataTypes;
    private final int[] dataSourceTypes;

    private DataSourcesRequest(List<DataType> dataTypes, int[] dataSourceTypes) {
        this.dataTypes = dataTypes;
        this.dataSourceTypes = dataSourceTypes;
    }

    /**
     * matches is not part of the Play services class; SensorsApi uses it to filter the device's
     * fixed sources.
     */
    public boolean matches(DataSource source) {
        return dataTypes.contains(source.getDataType()) && Arrays.stream(dataSourceTypes).anyMatch(t -> t == source.getType());
    }

    public static final class Builder {
        private DataType[] dataTypes = new DataType[0];
        private int[] dataSourceTypes = {DataSource.TYPE_RAW, DataSource.TYPE_DERIVED};

        public Builder setDataTypes(DataType... dataTypes) { this.dataTypes = dataTypes; return this; }

        public Builder setDataSourceTypes(int... dataSourceTypes) { this.dataSourceTypes = dataSourceTypes; return this; }

        public DataSourcesRequest build() {
            if (dataTypes.length == 0) throw new IllegalStateException("Must add at least one data type");
            if (dataSourceTypes.length == 0) throw new IllegalStateException("Must add at least one data source type");
            return new DataSourcesRequest(Arrays.asList(dataTypes), dataSourceTypes);
        }
    }
}
