// Stands in for play-services-base's com.google.android.gms.common.api.GoogleApiClient: connects
// to the Play services stand-ins (always available), calling back on the main thread.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private static final int DISCONNECTED = 0, CONNECTING = 1, CONNECTED = 2;

    private final List<Api<?>> apis;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private int state = DISCONNECTED;

    private GoogleApiClient(Builder builder) {
        apis = builder.apis;
        connectionCallbacks = builder.connectionCallbacks;
        failedListeners = builder.failedListeners;
    }

    public void connect() {
        if (state != DISCONNECTED) return;
        state = CONNECTING;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (state != CONNECTING) return;
            // With no API added this stub fails the connection with SERVICE_MISSING, whereas the
            // library's Builder.build throws before any connect.
            if (apis.isEmpty()) {
                state = DISCONNECTED;
                for (OnConnectionFailedListener listener : failedListeners) listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
                return;
            }
            state = CONNECTED;
            for (ConnectionCallbacks callbacks : connectionCallbacks) callbacks.onConnected(null);
        });
    }

    public void disconnect() { state = DISCONNECTED; }

    /** The device stand-in has one account, so the same account connects again. */
    public PendingResult<Status> clearDefaultAccountAndReconnect() {
        disconnect();
        connect();
        return new PendingResult<>(new Status(0));
    }

    public boolean isConnected() { return state == CONNECTED; }

    public boolean isConnecting() { return state == CONNECTING; }

    public boolean hasConnectedApi(Api<?> api) { return isConnected() && apis.contains(api); }

    public interface ConnectionCallbacks {
        int CAUSE_SERVICE_DISCONNECTED = 1;
        int CAUSE_NETWORK_LOST = 2;

        void onConnected(android.os.Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final List<Api<?>> apis = new ArrayList<>();
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addApi(Api<? extends Api.ApiOptions> api) { apis.add(api); return this; }

        /**
         * The scope is dropped here, whereas the library requests it when it connects.
         */
        public Builder addScope(Scope scope) { return this; }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) { connectionCallbacks.add(callbacks); return this; }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) { failedListeners.add(listener); return this; }

        public GoogleApiClient build() { return new GoogleApiClient(this); }
    }
}
