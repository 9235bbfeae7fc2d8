// Stands in for play-services-fitness' com.google.android.gms.fitness.HistoryApi: aggregates the
// data recorded on the device (DeviceFitnessRecord) into time buckets; each non-empty bucket
// holds one point per aggregate, the sum of each field over the points starting in the bucket.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class HistoryApi {
    HistoryApi() {
    }

    /**
     * The buckets are computed during this call from the points recorded so far, and the
     * PendingResult already holds them, whereas Play services answers asynchronously; the status
     * is always success.
     */
    public PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest request) {
        Fitness.checkConnected(client, Fitness.HISTORY_API);
        List<Bucket> buckets = new ArrayList<>();
        for (long start = request.startMillis; start < request.endMillis; start += request.bucketMillis) {
            long end = Math.min(start + request.bucketMillis, request.endMillis);
            List<DataSet> dataSets = new ArrayList<>();
            for (Map.Entry<DataSource, DataType> aggregate : request.aggregates.entrySet()) {
                DataPoint sum = sum(aggregate.getKey(), aggregate.getValue(), start, end);
                dataSets.add(new DataSet(aggregate.getValue(), sum == null ? Collections.emptyList() : Collections.singletonList(sum)));
            }
            buckets.add(new Bucket(dataSets));
        }
        return new PendingResult<>(new DataReadResult(buckets, new Status(0)));
    }

    private static DataPoint sum(DataSource source, DataType output, long start, long end) {
        long first = Long.MAX_VALUE, last = Long.MIN_VALUE;
        Map<Field, Number> sums = new HashMap<>();
        for (DataPoint p : DeviceFitnessRecord.points(source.getDataType(), start, Long.MAX_VALUE)) {
            long pStart = p.getStartTime(TimeUnit.MILLISECONDS);
            if (pStart >= end) continue;
            first = Math.min(first, pStart);
            last = Math.max(last, p.getEndTime(TimeUnit.MILLISECONDS));
            for (Field f : output.getFields()) {
                Value v = p.getValue(f);
                sums.merge(f, f.getFormat() == Field.FORMAT_INT32 ? (Number) v.asInt() : (Number) v.asFloat(),
                        (a, b) -> f.getFormat() == Field.FORMAT_INT32 ? (Number) (a.intValue() + b.intValue()) : (Number) (a.floatValue() + b.floatValue()));
            }
        }
        if (first == Long.MAX_VALUE) return null;
        Map<Field, Value> values = new HashMap<>();
        for (Map.Entry<Field, Number> e : sums.entrySet()) values.put(e.getKey(), new Value(e.getValue()));
        return new DataPoint(source, first, last, values);
    }
}
