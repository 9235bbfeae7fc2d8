// Stands in for play-services-fitness' com.google.android.gms.fitness.data.DataSource: where
// data comes from (type, raw or derived, app package, stream).
package com.google.android.gms.fitness.data;

import java.util.Objects;

public final class DataSource {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final DataType dataType;
    private final int type;
    private final String appPackageName, streamName;

    private DataSource(Builder builder) {
        dataType = builder.dataType;
        type = builder.type;
        appPackageName = builder.appPackageName;
        streamName = builder.streamName;
    }

    public DataType getDataType() { return dataType; }

    public int getType() { return type; }

    public String getStreamName() { return streamName; }

    /** Always null: no source of the stand-in is a device's raw sensor. */
    public Device getDevice() { return null; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DataSource)) return false;
        DataSource other = (DataSource) o;
        return dataType == other.dataType && type == other.type && Objects.equals(appPackageName, other.appPackageName) && Objects.equals(streamName, other.streamName);
    }

    @Override
    public int hashCode() { return Objects.hash(dataType, type, appPackageName, streamName); }

    @Override
    public String toString() { return "DataSource{" + (type == TYPE_RAW ? "raw" : "derived") + ":" + dataType.getName() + ":" + appPackageName + ":" + streamName + "}"; }

    public static final class Builder {
        private DataType dataType;
        private int type = -1;
        private String appPackageName, streamName = "";

        public Builder setDataType(DataType dataType) { this.dataType = dataType; return this; }

        public Builder setType(int type) { this.type = type; return this; }

        public Builder setAppPackageName(String packageName) { appPackageName = packageName; return this; }

        public Builder setStreamName(String streamName) { this.streamName = streamName; return this; }

        public DataSource build() {
            if (dataType == null) throw new IllegalStateException("Must set data type");
            if (type < 0) throw new IllegalStateException("Must set data source type");
            return new DataSource(this);
        }
    }
}
