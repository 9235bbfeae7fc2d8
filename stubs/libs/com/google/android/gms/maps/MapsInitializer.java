// Stands in for play-services-maps' com.google.android.gms.maps.MapsInitializer: the map
// stand-in needs no setup, so it always answers ConnectionResult.SUCCESS.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {
    public static synchronized int initialize(Context context) {
        if (context == null) throw new NullPointerException("Context is null");
        return ConnectionResult.SUCCESS;
    }
}
