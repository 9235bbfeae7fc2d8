// Stands in for play-services-fitness' com.google.android.gms.fitness.result.SessionReadResult:
// the sessions read, each with one data set per data type asked for.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SessionReadResult implements Result {
    private final Map<Session, List<DataSet>> sessions;
    private final Status status;

    public SessionReadResult(Map<Session, List<DataSet>> sessions, Status status) {
        this.sessions = sessions;
        this.status = status;
    }

    public List<Session> getSessions() { return new ArrayList<>(sessions.keySet()); }

    public List<DataSet> getDataSet(Session session) {
        if (!sessions.containsKey(session)) throw new IllegalArgumentException("Attempting to read data for session " + session.getIdentifier() + " which was not returned");
        return Collections.unmodifiableList(sessions.get(session));
    }

    @Override
    public Status getStatus() { return status; }
}
