// Stands in for play-services-fitness' com.google.android.gms.fitness.SensorsApi: the data
// sources of the device (DeviceFitnessRecord) and live data point listeners.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.request.DataSourcesRequest;
import com.google.android.gms.fitness.request.OnDataPointListener;
import com.google.android.gms.fitness.request.SensorRequest;
import com.google.android.gms.fitness.result.DataSourcesResult;

import java.util.ArrayList;
import java.util.List;

public final class SensorsApi {
    SensorsApi() {
    }

    public PendingResult<DataSourcesResult> findDataSources(GoogleApiClient client, DataSourcesRequest request) {
        Fitness.checkConnected(client, Fitness.SENSORS_API);
        List<DataSource> found = new ArrayList<>();
        for (DataSource source : DeviceFitnessRecord.SOURCES.values()) if (request.matches(source)) found.add(source);
        return new PendingResult<>(new DataSourcesResult(found, new Status(0)));
    }

    public PendingResult<Status> add(GoogleApiClient client, SensorRequest request, OnDataPointListener listener) {
        Fitness.checkConnected(client, Fitness.SENSORS_API);
        synchronized (DeviceFitnessRecord.POINTS) {
            // Only the request's data type is kept, so the listener hears points of that type from
            // any source, and adding the same listener again replaces its type.
            DeviceFitnessRecord.LISTENERS.put(listener, request.getDataType());
        }
        return new PendingResult<>(new Status(0));
    }

    public PendingResult<Status> remove(GoogleApiClient client, OnDataPointListener listener) {
        Fitness.checkConnected(client, Fitness.SENSORS_API);
        synchronized (DeviceFitnessRecord.POINTS) {
            DeviceFitnessRecord.LISTENERS.remove(listener);
        }
        return new PendingResult<>(new Status(0));
    }
}
