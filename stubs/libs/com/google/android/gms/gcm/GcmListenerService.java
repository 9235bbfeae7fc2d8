// Stands in for play-services-gcm's com.google.android.gms.gcm.GcmListenerService: a plain
// service that hands a GCM RECEIVE intent (sender in "from", the rest as data) to onMessageReceived on a
// worker thread (the app's listener blocks there on loading the sender's picture).
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {
    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            Bundle data = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
            String from = data.getString("from");
            data.remove("from");
            new Thread(() -> {
                onMessageReceived(from, data);
                stopSelf(startId);
            }).start();
            return START_NOT_STICKY;
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
