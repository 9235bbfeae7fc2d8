// Stands in for play-services-maps' com.google.android.gms.maps.GoogleMap (Google's map
// renderer): keeps what the code puts on the map (markers, polylines, camera, type, padding,
// UI settings); nothing is drawn. Camera moves take effect at once.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;
    private static final float MIN_ZOOM = 2f, MAX_ZOOM = 21f;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final int[] padding = new int[4];
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() { return camera; }

    public float getMaxZoomLevel() { return MAX_ZOOM; }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.move.apply(this);
        camera = new CameraPosition(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)), next.tilt, next.bearing);
    }

    /**
     * The camera jumps at once with no animation, unlike the real map, which animates the move
     * over time.
     */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public Marker addMarker(MarkerOptions options) { return new Marker(markers, options); }

    public Polyline addPolyline(PolylineOptions options) { return new Polyline(polylines, options); }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public int getMapType() { return mapType; }

    public void setMapType(int type) { mapType = type; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && view.getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && view.getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    /** Called once the map view has been laid out. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        // The callback fires after the first layout with a non-zero size, while the real map waits
        // until its tiles have been rendered.
        view.addOnLayoutChangeListener(new android.view.View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(android.view.View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (v.getWidth() == 0 || v.getHeight() == 0) return;
                v.removeOnLayoutChangeListener(this);
                if (callback != null) v.post(callback::onMapLoaded);
            }
        });
        view.requestLayout();
    }

    public void snapshot(SnapshotReadyCallback callback) {
        view.post(() -> {
            // The bitmap holds only what the view itself draws, with no map imagery since nothing
            // renders tiles here; the real snapshot captures the rendered map.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            callback.onSnapshotReady(bitmap);
        });
    }

    /** The camera showing the bounds, in Web Mercator with 256 dp tiles, inside the padding. */
    CameraPosition fit(LatLngBounds bounds, int boundsPadding) {
        float density = view.getResources().getDisplayMetrics().density;
        double width = (view.getWidth() - padding[0] - padding[2] - 2.0 * boundsPadding) / density;
        double height = (view.getHeight() - padding[1] - padding[3] - 2.0 * boundsPadding) / density;
        if (view.getWidth() == 0 || view.getHeight() == 0 || width <= 0 || height <= 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. Most likely, layout has not yet occured for the map view.");
        }
        double south = mercator(bounds.southwest.latitude), north = mercator(bounds.northeast.latitude);
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        double zoomX = lngSpan <= 0 ? MAX_ZOOM : Math.log(width * 360 / (256 * lngSpan)) / Math.log(2);
        double zoomY = north - south <= 0 ? MAX_ZOOM : Math.log(height * 2 * Math.PI / (256 * (north - south))) / Math.log(2);
        LatLng center = new LatLng(Math.toDegrees(Math.atan(Math.sinh((south + north) / 2))), bounds.southwest.longitude + lngSpan / 2);
        return new CameraPosition(center, (float) Math.min(zoomX, zoomY), 0, 0);
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }
}
