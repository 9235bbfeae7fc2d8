// Stands in for play-services-maps' com.google.android.gms.maps.model.PolylineOptions.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    int color = 0xff000000;

    public PolylineOptions add(LatLng point) { points.add(point); return this; }

    public PolylineOptions color(int color) { this.color = color; return this; }
}
