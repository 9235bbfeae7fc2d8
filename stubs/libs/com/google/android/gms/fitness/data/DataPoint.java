// Stands in for play-services-fitness' com.google.android.gms.fitness.data.DataPoint: the
// values of one data type over a time interval, from a data source.
package com.google.android.gms.fitness.data;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource dataSource;
    private final long startMillis, endMillis;
    private final Map<Field, Value> values;

    /**
     * Play services offers no public constructor, only DataPoint.builder and create; this one
     * stores the values map as given, unchecked.
     */
    public DataPoint(DataSource dataSource, long startMillis, long endMillis, Map<Field, Value> values) {
        this.dataSource = dataSource;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.values = values;
    }

    public DataType getDataType() { return dataSource.getDataType(); }

    public DataSource getOriginalDataSource() { return dataSource; }

    public Value getValue(Field field) {
        if (!getDataType().getFields().contains(field)) throw new IllegalArgumentException(field + " not a field of " + getDataType());
        return values.get(field);
    }

    public long getStartTime(TimeUnit timeUnit) { return timeUnit.convert(startMillis, TimeUnit.MILLISECONDS); }

    public long getEndTime(TimeUnit timeUnit) { return timeUnit.convert(endMillis, TimeUnit.MILLISECONDS); }

    @Override
    public String toString() { return "DataPoint{" + values + "@[" + startMillis + ", " + endMillis + "] " + dataSource + "}"; }
}
