// Stands in for play-services-maps' com.google.android.gms.maps.UiSettings: the map's controls
// switched on or off.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean myLocationButtonEnabled = true, mapToolbarEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }

    public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }

    public void setMapToolbarEnabled(boolean enabled) { mapToolbarEnabled = enabled; }

    public boolean isMapToolbarEnabled() { return mapToolbarEnabled; }
}
