// Stands in for play-services-location's FusedLocationProviderClient (Play services' fused
// provider): hands on the fixes of Android's LocationManager provider that fits the request's
// priority (GPS for high accuracy, network for balanced/low power, passive for no power), at most
// one per fastest interval and smallest displacement.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final Map<LocationCallback, LocationListener> LISTENERS = new HashMap<>();
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        // One LocationManager provider, chosen by priority, serves each request, whereas the fused
        // provider blends sources.
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY ? LocationManager.GPS_PROVIDER
                : request.priority == LocationRequest.PRIORITY_NO_POWER ? LocationManager.PASSIVE_PROVIDER : LocationManager.NETWORK_PROVIDER;
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        synchronized (LISTENERS) {
            LISTENERS.put(callback, listener);
        }
        // The minimum time here is the fastest interval, not the interval, and a null looper means
        // the main thread, not the caller's thread as in the real client.
        locationManager.requestLocationUpdates(provider, request.fastestInterval, request.smallestDisplacement, listener,
                looper != null ? looper : Looper.getMainLooper());
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (LISTENERS) {
            listener = LISTENERS.remove(callback);
        }
        if (listener != null) locationManager.removeUpdates(listener);
    }
}
