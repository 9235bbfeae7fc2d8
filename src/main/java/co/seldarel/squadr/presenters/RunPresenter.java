/*
 * Drives the live run screen by starting or binding to LocationService, taking its tracking events
 * through a TrackingContract.View callback, and turning them into map drawing (route polyline,
 * markers, camera) and text readouts on RunActivity. The hosting activity forwards its lifecycle
 * calls here, and several of them also drive the SupportMapFragment. The binding, the map and a
 * Handler loop share state: isActive gates UI work after onStop, isBound tracks the binding so it
 * is released only once, and a 4-second loop refreshes the GPS signal level. finishRun hands the
 * run to the service to stop and upload, then opens MainActivity with the serialized run.
 */
package co.seldarel.squadr.presenters;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.RunActivity;
import co.seldarel.squadr.di.scope.ActivityScope;
import co.seldarel.squadr.fragments.RunFragment;
import co.seldarel.squadr.fragments.settings.FragmentSettings;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.combined.RunResponse;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.run.RunLocation;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.runningSession.LocationBinder;
import co.seldarel.squadr.tools.runningSession.LocationService;
import co.seldarel.squadr.tools.runningSession.RunSessionManager;
import co.seldarel.squadr.views.factory.TrackingContract;

import co.seldarel.squadr.tools.ErrorLogger;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Scoped to one activity. RunActivity's matching callbacks have to call the public lifecycle
 * methods, because the map fragment's lifecycle reaches it only through them.
 */
@ActivityScope
public class RunPresenter implements OnMapReadyCallback {

    private RunActivity activity;
    private PreferenceStore preferences;
    private ChallengeProfile challenge;
    private AnalyticsTracker analytics;

    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;
    /**
     * Single line for the whole route. It is created once, in initRoute or drawRunPath, and after
     * that only its point list is replaced.
     */
    private Polyline routePolyline;

    /**
     * Set together with runnable by startUpdates and cleared together by stopUpdates.
     */
    private Handler handler;
    private LocationService locationService;
    private Marker marker;
    /**
     * Latest fix that updateCamera centres on.
     */
    private Location lastLocation;
    private String activityType;

    /**
     * Time of the last camera move, on the elapsedRealtime clock. Camera moves are throttled to
     * one per 2000 ms, and starting this at construction time holds back the first follow move for
     * 2 s.
     */
    private long lastCameraUpdate;

    /**
     * The constructor fixes this to 1–2 fraction digits, so 5 formats as "5.0" and 3.106855 as
     * "3.11". The decimal separator follows the default locale.
     */
    private java.text.NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * True from a successful bindService until the matching unbindService or disconnect. Every
     * unbindService call here checks it first.
     */
    private boolean isBound;
    /**
     * False once the activity has stopped. View callbacks and the signal loop skip their activity
     * updates while it is false.
     */
    private boolean isActive = false;

    /**
     * Non-null only while the signal loop is running. startUpdates uses this as its "already
     * running" guard.
     */
    private Runnable runnable;

    /**
     * Last GPS signal level pushed to the activity, from 0 to 4.
     */
    private int sig;

    /**
     * Stores the injected collaborators and reads the chosen activity type once. It does not touch
     * the service or the map yet.
     */
    public RunPresenter(RunActivity runActivity, PreferenceStore prefs, ChallengeProfile challengeProfile, AnalyticsTracker analyticsTracker) {
        sig = 0;
        activity = runActivity;
        preferences = prefs;
        challenge = challengeProfile;
        analytics = analyticsTracker;
        numberFormat = java.text.NumberFormat.getInstance();
        numberFormat.setMinimumFractionDigits(1);
        numberFormat.setMaximumFractionDigits(2);
        isBound = false;
        this.lastCameraUpdate = SystemClock.elapsedRealtime();
        activityType = prefs.getString("activity_type");
    }

    /**
     * Marks the presenter active, then either binds to a service that is already running or
     * stopped, or starts the service first so it outlives the binding. Binding finishes
     * asynchronously in serviceConnection.
     */
    public void start() {
        analytics.trackScreen("Run");
        this.isActive = true;

        // Bind to a service that already exists, otherwise start it first
        if (LocationService.serviceRunning || LocationService.runStopped) {
            Intent intent = new Intent(activity, LocationService.class);
            isBound = activity.getApplicationContext().bindService(intent, serviceConnection, 1);
        } else {
            Intent intent = new Intent(activity, LocationService.class);
            // From Android 8.0 on, background service starts are restricted, so
            // startForegroundService is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.getApplicationContext().startForegroundService(intent);
            } else {
                activity.getApplicationContext().startService(intent);
            }
            isBound = activity.getApplicationContext().bindService(intent, serviceConnection, 1);
        }
        // Which controls are shown depends on whether the current challenge is the SquadRunner
        // one.
        activity.bindControls(isSquadRunner());

        // A stop request from the notification ends the run here only if the service is already
        // attached. Otherwise the same check runs again in onServiceConnected once binding
        // completes.
        if (hasStopExtra() && locationService != null) {

            finishRun();

        } else {
            loadMap();
        }
    }

    /**
     * Takes the bound service and registers this presenter's view callbacks on it. It then either
     * finishes a pending stop or starts or continues the run.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {

            // Cast and assign background service
            LocationBinder binder = (LocationBinder) service;
            locationService = binder.getService();
            // Callbacks that update the activity check isActive first, except resetDisplay and
            // showStopped. The pause and resume callbacks stop and start the signal loop whatever
            // isActive is.
            locationService.attachView(new TrackingContract.View() {

                @Override
                public void resetDisplay() {
                    if (googleMap != null) {
                        drawRunPath(googleMap);
                    }
                }

                @Override
                public void showElapsedTime(String message) {
                    if (isActive) {
                        activity.setElapsedTime(message);
                    }
                }

                @Override
                public void showPaused(long time) {
                    stopUpdates();
                    if (isActive) {
                        activity.resetDisplay(time);
                    }
                }

                @Override
                public void showResumed() {
                    startUpdates();
                    if (isActive) {
                        activity.showRunControls();
                    }
                }

                // Leaves the run screen for MainActivity with run_too_short set. The signal loop
                // is stopped before the activity finishes.
                @Override
                public void showStopped() {
                    activity.hideOverlay();
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("run_too_short", true);
                    stopUpdates();
                    activity.startActivity(intent);
                    activity.finish();
                }

                @Override
                public void drawRoute(LatLng latLng, Location location, String pathType) {
                    if (isActive) {
                        drawRouteMarker(latLng, location, pathType);
                    }
                }

                // Each fix extends the polyline, may move the camera, and refreshes distance and
                // pace. The distance passed on is the running total in meters.
                @Override
                public void updateLocation(Location location, double distance) {
                    if (isActive) {
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        addRoutePoint(latLng);
                        onLocationChanged(location);
                        updateDistance(distance);
                    }
                }
            });

            if (hasStopExtra()) {
                finishRun();

            } else {
                // A timer still at 00:00:00 means no run has begun, so one is started. A non-zero
                // time means this is a reattachment to a run in progress, which is left as it is.
                if (locationService.getElapsedTime().contentEquals("00:00:00")) {
                    locationService.startRun();
                }
                startUpdates();
                activity.setElapsedTime(locationService.getElapsedTime());
            }
        }

        // Clearing isBound keeps later code from unbinding a connection the system has already
        // dropped.
        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            locationService = null;
            isBound = false;
        }
    };

    public void onStart() {
        if (mapFragment != null) {
            mapFragment.onStart();
        }
    }

    /**
     * Forwards creation to the map fragment and requests the map. onMapReady arrives later.
     */
    public void onCreate(Bundle savedInstanceState) {
        mapFragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        mapFragment.onCreate(savedInstanceState);
        mapFragment.getMapAsync(this);
    }

    /**
     * Looks the fragment up again if onCreate has not set it, then requests the map. Each request
     * ends in onMapReady, and because the polyline is created only once, repeated calls reuse it.
     */
    public void loadMap() {
        if (mapFragment == null) {
            mapFragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        }
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    /**
     * Stops the loop and detaches the view before unbinding, so no callback reaches a paused
     * screen. Unbinding does not stop a service that was also started with startService or
     * startForegroundService.
     */
    public void onPause() {
        stopUpdates();
        if (locationService != null) {
            locationService.detachView();
        }
        if (isBound) {
            activity.getApplicationContext().unbindService(serviceConnection);
            isBound = false;
        }
        if (mapFragment != null) {
            mapFragment.onPause();
        }
    }

    /**
     * After this, view callbacks and loop ticks skip their activity updates.
     */
    public void onStop() {
        this.isActive = false;
        if (mapFragment != null) {
            mapFragment.onStop();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mapFragment != null) {
            mapFragment.onSaveInstanceState(outState);
        }
    }

    public void onLowMemory() {
        if (mapFragment != null) {
            mapFragment.onLowMemory();
        }
    }

    /**
     * Wall-clock time is taken before the loop stops and is handed to the service as the moment of
     * the pause.
     */
    public void pauseRun() {
        long currentTime = System.currentTimeMillis();
        stopUpdates();
        if (locationService != null) {
            locationService.pauseRun(currentTime);
        }
    }

    public void resumeRun() {
        startUpdates();
        if (locationService != null) {
            locationService.resumeRun();
        }
    }

    /**
     * Asks the service to stop the run and reacts to one of three outcomes: uploaded, upload
     * failed or discarded. The overlay shown before the call stays up until a callback hides it.
     */
    public void finishRun() {
        // Consume the stop request that came from the notification
        if (activity.getIntent() != null && activity.getIntent().getExtras() != null && activity.getIntent().getExtras().containsKey("NotificationReceiver.STOP")) {
            // Removing the extra keeps a later start() or reconnection from finishing the run a
            // second time.
            activity.getIntent().removeExtra("NotificationReceiver.STOP");
        }
        activity.hideControls();
        stopUpdates();
        if (locationService != null) {
            activity.showOverlay();
            locationService.stopRun(new LocationService.RunStopListener() {
                @Override
                public void onUploadSucceeded(RunResponse response) {
                    // Only a response that carries a run leads on to the summary screen.
                    if (response != null && response.getRun() != null) {
                        if (isActive) {
                            updateDistance(response.getRun().distance);
                            activity.hideOverlay();
                        }
                        // Removing the stored activity type means the next presenter's constructor
                        // does not read it.
                        preferences.remove("activity_type");
                        Intent intent;
                        // Unbinding comes before stopService because a service that is still bound
                        // keeps running after stopService.
                        if (isBound) {
                            activity.getApplicationContext().unbindService(serviceConnection);
                            isBound = false;
                        }
                        intent = new Intent(activity, LocationService.class);
                        activity.getApplicationContext().stopService(intent);
                        try {
                            Intent intent1 = new Intent(activity, MainActivity.class);
                            // The run is serialized to JSON with LoganSquare and passed under
                            // RunFragment.TAG for MainActivity. If serialization fails, the error
                            // is only logged and the screen stays open.
                            intent1.putExtra(RunFragment.TAG, LoganSquare.serialize(response.getRun()));
                            stopUpdates();
                            activity.startActivity(intent1);
                            activity.finish();
                            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        } catch (IOException ex) {
                            ErrorLogger.log(ex, "stopRun");
                        }
                    }
                }

                @Override
                public void onUploadFailed() {
                    activity.hideOverlay();
                    activity.setScaleVisibility(View.VISIBLE);
                    activity.showToast(R.string.alert_nointernet_desc, Toast.LENGTH_SHORT);
                }

                @Override
                public void onRunDiscarded() {
                    if (routePolyline != null) {
                        routePolyline.setPoints(new ArrayList<LatLng>());
                    }
                    preferences.remove("activity_type");
                    Intent intent;
                    if (isBound) {
                        activity.getApplicationContext().unbindService(serviceConnection);
                        isBound = false;
                    }
                    intent = new Intent(activity, LocationService.class);
                    activity.getApplicationContext().stopService(intent);
                }
            });
        }
    }

    /**
     * Does nothing until the service has a fix. The meters value is shown in km, or multiplied by
     * 0.6213709712028503 for the miles unit, so 5000 m reads "5.0" or "3.11". Speed mode shows
     * currentSpeed × 3.6. Pace mode shows minutes and seconds per unit.
     */
    private void updateDistance(double meters) {
        if (locationService != null && (locationService.lastLocation != null)) {
            // A non-zero startTime means the run has begun, so the overlay is dropped.
            if (locationService.startTime != 0) activity.hideOverlay();
            float currentSpeed = (float) locationService.getCurrentSpeed();
            double convertedDistance = meters / 1000;
            if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel())) {
                convertedDistance = convertedDistance * 0.6213709712028503d;
                // Speed is scaled here as well, so both speed mode and pace mode below use the
                // miles-adjusted value.
                currentSpeed = currentSpeed * 0.621371f;
            }

            activity.setDistance(numberFormat.format(convertedDistance));
            if (PreferenceStore.defaultMode.equals("speed")) {
                String paceUnit = PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.METERS.getLabel())
                        ? "km/h" : "mi/h";
                activity.setPaceUnit(paceUnit);
                activity.setSpeed(numberFormat.format(currentSpeed * 3.6));

            } else {
                String unit = PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.METERS.getLabel())
                        ? "min/km" : "min/mi";
                activity.setPaceUnit(unit);
                // A speed of zero is shown as "0" rather than being divided by.
                if (currentSpeed == 0) {
                    activity.setSpeed("0");
                } else {
                    // Dividing 1000 by the speed gives seconds per 1000 units. At currentSpeed 4
                    // that is 250 s, giving mins 4, secs 10 and "4:10". With miles the speed was
                    // scaled first: 4 × 0.621371 ≈ 2.4855, which gives about 402.3 s and "6:42".
                    float secondsPerUnit = 1 / (currentSpeed / 1000);
                    // The (int) cast applies before the division, so this is whole minutes, and
                    // secs is the remainder, truncated.
                    int mins = (int) secondsPerUnit / 60;
                    int secs = (int) (secondsPerUnit - (mins * 60));
                    String secString;
                    // Seconds are zero-padded so that 4:05 is not shown as 4:5.
                    if (secs < 10) {
                        secString = "0" + String.valueOf(secs);
                    } else {
                        secString = String.valueOf(secs);
                    }
                    String paceString = String.valueOf(mins) + ":" + secString;
                    activity.setSpeed(paceString);
                }
            }
        }
    }

    /**
     * Sets up a freshly ready map by turning the toolbar off. With either location permission it
     * also shows the location dot, creates the polyline once, and centres the camera at the
     * maximum zoom minus 3 on the most accurate last known fix. Without permission only the
     * toolbar is changed.
     */
    private void initRoute(GoogleMap map) {
        PolylineOptions rectOptions = new PolylineOptions();
        rectOptions.color(ContextCompat.getColor(activity, R.color.colorAccent));

        map.getUiSettings().setMapToolbarEnabled(false);

        if (activity != null && (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            map.setMyLocationEnabled(true);
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            if (routePolyline == null) {
                routePolyline = map.addPolyline(rectOptions);
            }
            Location location = getLastKnownLocation();
            if (location != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), map.getMaxZoomLevel() - 3));
            }
        }
    }

    /**
     * Event types such as start, pause or split drop a fixed marker at latLng. "current" moves a
     * single runner marker, created on first use, to location, and may follow it with the camera
     * at most once every 2 s.
     */
    private void drawRouteMarker(LatLng currentLatLng, Location location, String type) {
        if (!type.contentEquals("current")) {
            if (googleMap != null) {
                googleMap.addMarker(new MarkerOptions().position(currentLatLng).icon(getMarkerIcon(type)));
            }
        } else {
            if (googleMap != null) {
                if (marker == null) {
                    marker = googleMap.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())).icon(getMarkerIcon(type)));
                } else {
                    marker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
                }

                lastLocation = location;

                if (SystemClock.elapsedRealtime() - lastCameraUpdate > 2000) {
                    updateCamera(location.getBearing());
                    lastCameraUpdate = SystemClock.elapsedRealtime();
                }
            }
        }
    }

    /**
     * Maps a path type to its pin. stop and end share one icon, and any unknown type falls back to
     * the start pin. The decoded bitmap is scaled to a third without filtering, so 120×150 px
     * becomes 40×50.
     */
    private BitmapDescriptor getMarkerIcon(String type) {
        int resource;
        switch (type) {
            case "stop":
            case "end":
                resource = R.drawable.sr_pin_stop;
                break;
            case "pause":
                resource = R.drawable.sr_pin_pause;
                break;
            case "resume":
                resource = R.drawable.sr_pin_restart;
                break;
            case "split":
                resource = R.drawable.sr_pin_split;
                break;
            case "current":
                resource = R.drawable.sr_pin_current_runner;
                break;
            case "start":
            default:
                resource = R.drawable.sr_pin_start;
                break;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resource);
        int width = bitmap.getWidth() / 3;
        int height = bitmap.getHeight() / 3;

        return BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, width, height, false));
    }

    /**
     * Recentres on lastLocation with an animation and keeps the current zoom. It does nothing
     * until both a fix and the map exist.
     */
    private void updateCamera(float bearing) {
        if (lastLocation != null && googleMap != null) {
            CameraPosition currentPlace = googleMap.getCameraPosition();
            LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

            // The camera turns to the heading when the fix has one, otherwise it keeps its bearing.
            CameraPosition cameraPosition = CameraPosition.builder().zoom(currentPlace.zoom).target(latLng).bearing(lastLocation.hasBearing() ? bearing : currentPlace.bearing).build();

            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    /**
     * Needs the map and a location permission. It turns the location dot off, then appends the
     * point by reading the point list, adding to it and setting it back, because setPoints is what
     * redraws the line.
     */
    private void addRoutePoint(LatLng latLng) {
        if (activity != null && googleMap != null && (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            googleMap.setMyLocationEnabled(false);
            List<LatLng> points = routePolyline.getPoints();
            points.add(latLng);
            routePolyline.setPoints(points);
        }
    }

    /**
     * Checks every enabled provider and keeps the fix with the smallest accuracy value. Providers
     * with no cached fix are skipped, and null is returned when none has one or neither permission
     * is granted.
     */
    private Location getLastKnownLocation() {

        LocationManager mLocationManager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = null;
        Location bestLocation = null;
        if (activity != null && mLocationManager != null) {
            providers = mLocationManager.getProviders(true);
            Location l;
            for (String provider : providers) {
                if ((ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                    l = mLocationManager.getLastKnownLocation(provider);
                    if (l == null) {
                        continue;
                    }
                    if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                        bestLocation = l;
                    }
                }
            }
        }
        return bestLocation;
    }

    /**
     * While the service reports a run in progress this does nothing, so camera following then
     * happens only through drawRouteMarker. Otherwise it records the fix and moves the camera
     * under the same 2-second throttle.
     */
    private void onLocationChanged(Location location) {
        if (locationService != null && locationService.isRunning()) {
            return;
        }
        lastLocation = location;
        if (SystemClock.elapsedRealtime() - lastCameraUpdate > 2000) {
            updateCamera(location.getBearing());
            lastCameraUpdate = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Rebuilds the screen from a stored session, and only when loadExistingSession reports one. It
     * restores the distance text, the controls and the full route. Every stored location becomes a
     * polyline point, and those with a non-empty path type other than current or gps also get an
     * event marker.
     */
    private void drawRunPath(GoogleMap map) {
        if (locationService != null && locationService.getRunManager() != null) {

            RunSessionManager session = locationService.getRunManager();
            boolean resumed = session.loadExistingSession();


            if (resumed) {
                session.createRunIfAbsent();

                Run run = session.getCurrentRun();
                // Stored distance is in meters. Dividing by 1000 gives km, and the miles unit then
                // applies 0.621371.
                float distance = (float) run.distance / 1000;
                if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel())) {
                    activity.setDistance(numberFormat.format(distance * 0.621371f));
                } else {
                    activity.setDistance(numberFormat.format(distance));
                }
                if (session.isRunning()) {
                    activity.showRunControls();
                } else {
                    activity.showStartControls();
                    // For a run that is already stopped, the layout is hidden entirely.
                    if (run.isStopped) {
                        activity.setLayoutVisibility(View.GONE);
                    }
                }

                PolylineOptions rectOptions = new PolylineOptions();
                rectOptions.color(ContextCompat.getColor(activity, R.color.colorAccent));

                map.getUiSettings().setMapToolbarEnabled(false);
                map.getUiSettings().setMyLocationButtonEnabled(false);

                if (routePolyline == null) {
                    routePolyline = map.addPolyline(rectOptions);
                }
                if (activity != null && (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                    map.setMyLocationEnabled(false);
                    List<RunLocation> locations = locationService.getLocations();
                    if (locations != null) {
                        if (locations.size() > 0) {
                            List<LatLng> points = new LinkedList<>();
                            for (RunLocation location : locations) {
                                String type = location.pathType;
                                if (!TextUtils.isEmpty(type)) {
                                    if (!type.contentEquals("current") && !type.contentEquals("gps")) {
                                        map.addMarker(new MarkerOptions().position(new LatLng(location.latitude, location.longitude)).icon(getMarkerIcon(type)));
                                    }
                                }
                                points.add(new LatLng(location.latitude, location.longitude));
                            }
                            // The whole point list is replaced in one call, so redrawing does not
                            // stack a second copy of the line.
                            routePolyline.setPoints(points);
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the signal loop unless one exists. The runnable reposts itself every 4000 ms even
     * while inactive, and reports to the activity only while active and not finishing.
     */
    private void startUpdates() {
        if (runnable != null) return;
        handler = new Handler();
        runnable = () -> {
            if (isActive && !activity.isFinishing()) {
                if (locationService != null) {
                    float accuracy = locationService.lastAccuracy;
                    int newSignal;
                    // A smaller accuracy value gives a higher level: 0 or less gives 0, up to 30
                    // gives 4, up to 50 gives 3, under 150 gives 2, and anything else gives 1. For
                    // example, 40 gives 3.
                    if (accuracy <= 0) {
                        newSignal = 0;
                    } else if (accuracy <= 30) {
                        newSignal = 4;
                    } else if (accuracy <= 50) {
                        newSignal = 3;
                    } else if (accuracy < 150) {
                        newSignal = 2;
                    } else {
                        newSignal = 1;
                    }
                    // The activity is called only when the level changes, not on every tick.
                    if (sig != newSignal) {
                        sig = newSignal;
                        activity.setGpsSignal(sig);
                    }
                }
            }
            handler.postDelayed(runnable, 4000);
        };
        handler.post(runnable);
    }

    /**
     * Removes the pending post and clears both fields so startUpdates can begin a fresh loop.
     * Calling it while stopped does nothing.
     */
    private void stopUpdates() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
    }

    /**
     * True when the launching intent carries the notification's stop key. finishRun removes that
     * key once it is consumed.
     */
    private boolean hasStopExtra() {
        return activity != null && activity.getIntent() != null && activity.getIntent().getExtras() != null && activity.getIntent().getExtras().containsKey("NotificationReceiver.STOP");
    }

    /**
     * A null or empty challenge name counts as not SquadRunner.
     */
    private boolean isSquadRunner() {
        String cName = challenge.getName();
        return !TextUtils.isEmpty(cName) && cName.contentEquals("SquadRunner");
    }

    /**
     * Value read from preferences at construction. It is not refreshed after finishRun removes the
     * preference.
     */
    public String getActivityType() {
        return activityType;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        initRoute(googleMap);
        startUpdates();
        drawRunPath(googleMap);

    }
}
