// Stands in for play-services-maps' com.google.android.gms.maps.model.Polyline: a line kept on
// the map (see GoogleMap).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private List<LatLng> points;
    private final int color;

    public Polyline(List<Polyline> polylines, PolylineOptions options) {
        points = new ArrayList<>(options.points);
        color = options.color;
        polylines.add(this);
    }

    /** A copy: changing it changes nothing until setPoints. */
    public List<LatLng> getPoints() { return new ArrayList<>(points); }

    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }

    public int getColor() { return color; }
}
