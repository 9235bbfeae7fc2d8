// Stands in for play-services-maps' com.google.android.gms.maps.model.Marker: a marker kept on
// the map (see GoogleMap) until removed.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Any thread may call these methods here. The library throws IllegalStateException when a marker
 * is used off the main thread.
 */
public final class Marker {
    private final List<Marker> markers;
    private LatLng position;
    private final BitmapDescriptor icon;

    public Marker(List<Marker> markers, MarkerOptions options) {
        if (options.position == null) throw new IllegalArgumentException("no position set");
        this.markers = markers;
        position = options.position;
        icon = options.icon;
        markers.add(this);
    }

    public void remove() { markers.remove(this); }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng latlng) {
        if (latlng == null) throw new NullPointerException("latlng cannot be null - a position is required.");
        position = latlng;
    }
}
