// Stands in for play-services-fitness' com.google.android.gms.fitness.Fitness: the Fitness APIs
// a GoogleApiClient is built with, and their entry points (answering from DeviceFitnessRecord).
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;

public class Fitness {
    public static final Api<Api.ApiOptions.NoOptions> SENSORS_API = new Api<>("Fitness.SENSORS_API");
    /**
     * Play services declares SensorsApi, SessionsApi and HistoryApi as interfaces; here each is a
     * final class with a package-private constructor.
     */
    public static final SensorsApi SensorsApi = new SensorsApi();
    public static final Api<Api.ApiOptions.NoOptions> SESSIONS_API = new Api<>("Fitness.SESSIONS_API");
    public static final SessionsApi SessionsApi = new SessionsApi();
    public static final Api<Api.ApiOptions.NoOptions> HISTORY_API = new Api<>("Fitness.HISTORY_API");
    public static final HistoryApi HistoryApi = new HistoryApi();

    static void checkConnected(com.google.android.gms.common.api.GoogleApiClient client, Api<?> api) {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
        if (!client.hasConnectedApi(api)) throw new IllegalArgumentException("GoogleApiClient is not configured to use " + api + " required for this call.");
    }
}
