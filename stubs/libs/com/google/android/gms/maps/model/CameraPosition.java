// Stands in for play-services-maps' com.google.android.gms.maps.model.CameraPosition: target,
// zoom, tilt and bearing (normalised to [0, 360)) of the map camera.
package com.google.android.gms.maps.model;

/**
 * This class has no equals or hashCode, so two positions with the same fields are not equal here.
 * In the library, equals compares target, zoom, tilt and bearing.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        if (target == null) throw new NullPointerException("null camera target");
        if (tilt < 0 || tilt > 90) throw new IllegalArgumentException("Tilt needs to be between 0 and 90 inclusive: " + tilt);
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = (bearing % 360 + 360) % 360;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() { return "CameraPosition{target=" + target + ", zoom=" + zoom + ", tilt=" + tilt + ", bearing=" + bearing + "}"; }

    public static final class Builder {
        private LatLng target;
        private float zoom, tilt, bearing;

        public Builder target(LatLng location) { target = location; return this; }

        public Builder zoom(float zoom) { this.zoom = zoom; return this; }

        public Builder tilt(float tilt) { this.tilt = tilt; return this; }

        public Builder bearing(float bearing) { this.bearing = bearing; return this; }

        public CameraPosition build() { return new CameraPosition(target, zoom, tilt, bearing); }
    }
}
