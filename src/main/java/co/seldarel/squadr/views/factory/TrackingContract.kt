/*
 * Declares the callbacks a tracking screen receives from its presenter: elapsed time text,
 * paused/stopped/resumed states, location updates, route segments and a display reset.
 */
package co.seldarel.squadr.views.factory

import android.location.Location

import com.google.android.gms.maps.model.LatLng

interface TrackingContract {

    interface View {
        fun showElapsedTime(message: String?)
        fun showPaused(time: Long)
        fun updateLocation(location: Location?, d: Double)
        fun drawRoute(latLng: LatLng?, location: Location?, string: String?)
        fun resetDisplay()
        fun showStopped()
        fun showResumed()
    }
}
