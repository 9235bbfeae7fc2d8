// Stands in for play-services-fitness' com.google.android.gms.fitness.SessionsApi: reads the
// sessions recorded on the device (DeviceFitnessRecord) that overlap the asked interval, all
// apps' sessions alike, each with one data set per asked data type (points inside the session).
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.SessionReadResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class SessionsApi {
    SessionsApi() {
    }

    public PendingResult<SessionReadResult> readSession(GoogleApiClient client, SessionReadRequest request) {
        Fitness.checkConnected(client, Fitness.SESSIONS_API);
        Map<Session, List<DataSet>> found = new LinkedHashMap<>();
        for (Session session : DeviceFitnessRecord.sessions()) {
            long start = session.getStartTime(TimeUnit.MILLISECONDS), end = session.getEndTime(TimeUnit.MILLISECONDS);
            if (end < request.startMillis || start > request.endMillis) continue;
            List<DataSet> dataSets = new ArrayList<>();
            for (DataType type : request.dataTypes) dataSets.add(new DataSet(type, DeviceFitnessRecord.points(type, start, end)));
            found.put(session, dataSets);
        }
        return new PendingResult<>(new SessionReadResult(found, new Status(0)));
    }
}
