/*
 * Drives the map shown before a run starts: it forwards the fragment's lifecycle to its MapView,
 * shows the user's position on a Google map that follows location fixes, and refreshes the GPS
 * signal and unit labels on a four-second loop. onMapReady configures the map and requests fused
 * location updates. Each fix records its accuracy, which the loop turns into a 0 to 4 signal
 * level, and moves the camera at most every two seconds. onStart and onStop start and stop that
 * loop, and onDestroy removes the location updates. startRun checks GPS and then storage before
 * launching RunActivity; on low storage the launch moves to a popup button.
 */
package co.seldarel.squadr.presenters;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import java.util.List;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.RunActivity;
import co.seldarel.squadr.databinding.FragmentPopUpBasicBinding;
import co.seldarel.squadr.databinding.PopupDiskFreeBinding;
import co.seldarel.squadr.fragments.connect.ConnectAppFragment;
import co.seldarel.squadr.fragments.settings.FragmentSettings;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.AppUtils;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.views.factory.TrackingFragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class RunMapPresenter implements OnMapReadyCallback {

    public static final String TAG = RunMapPresenter.class.getSimpleName();

    private TrackingFragment view;
    private LoggedUserProvider userProvider;
    private ChallengeProfile profile;
    private PreferenceStore prefs;
    private MainNavigator router;
    private AnalyticsTracker tracker;

    /**
     * Both are set in startLocationUpdates, so they are non-null only once the map was ready while
     * the fragment had a context; onDestroy needs both to remove the updates.
     */
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    private GoogleMap map;
    /**
     * Accuracy in meters of the latest fix. It stays 0 until a fix arrives, which the update loop
     * reports as signal level 0.
     */
    private float accuracy = 0;
    /**
     * Level last sent to the view. Because it starts at 0 and only changes are pushed, a computed
     * level of 0 is never sent.
     */
    private int signalLevel = 0;
    /**
     * Time of the last camera move on the elapsedRealtime clock, which wall-clock changes do not
     * affect.
     */
    private long lastUpdateTime = 0;
    /**
     * Non-null together with uiHandler while the update loop is active; null means
     * startSpeedUpdates may build a new loop.
     */
    private Runnable updateRunnable;
    private Handler uiHandler;

    public RunMapPresenter(TrackingFragment view, LoggedUserProvider userProvider, ChallengeProfile profile,
            PreferenceStore prefs, MainNavigator router, AnalyticsTracker tracker) {
        this.view = view;
        this.userProvider = userProvider;
        this.profile = profile;
        this.prefs = prefs;
        this.router = router;
        this.tracker = tracker;

        // Seeding the throttle here means fixes within two seconds of construction do not move the
        // camera.
        lastUpdateTime = SystemClock.elapsedRealtime();
    }

    /**
     * startSpeedUpdates ignores this call if a loop already exists, so repeated starts do not
     * stack runnables.
     */
    public void onStart() {
        if (view.getMapView() != null) view.getMapView().onResume();

        startSpeedUpdates();
    }

    /**
     * The loop is stopped before the map pauses, so pending view updates are removed while the
     * screen is stopped.
     */
    public void onStop() {
        stopSpeedUpdates();

        if (view.getMapView() != null) view.getMapView().onPause();
    }

    /**
     * Does nothing until onMapReady has stored the map. The permission check guards
     * setMyLocationEnabled, which requires a location permission, and clear() also removes
     * everything drawn on the map.
     */
    public void disableMyLocation() {
        if (map != null) {
            Context context = view.getContext();
            if (context != null) {
                if (ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    map.setMyLocationEnabled(false);
                    map.clear();
                }
            }
        }
    }

    /**
     * Without the client and callback no updates were ever requested, so there is nothing to
     * remove.
     */
    public void onDestroy() {
        if (locationClient != null && locationCallback != null)
            locationClient.removeLocationUpdates(locationCallback);


        if (view.getMapView() != null) view.getMapView().onDestroy();
    }

    public void onLowMemory() {
        if (view.getMapView() != null) view.getMapView().onLowMemory();
    }

    /**
     * Each check runs only when the previous one passed. checkDiskSpace returns false when it
     * shows the low-storage popup, and that popup's continue button then launches the run itself.
     * An empty activity type still runs both checks but never launches here.
     */
    public void startRun(String activityType) {
        boolean continueToRun = (checkGpsEnabled());
        if (continueToRun) continueToRun = checkDiskSpace(activityType);
        if (continueToRun && view.getContext() != null && !TextUtils.isEmpty(activityType)) {
            launchRun(activityType);
        }
    }

    /**
     * The new screen is shown only while the fragment is attached to its activity.
     */
    public void showAddFragment() {
        if (view.isAdded()) {
            ConnectAppFragment fragment = new ConnectAppFragment();
            router.showScreenWithSlideAnimation(fragment);
        }
    }

    /**
     * Location updates start only when the fragment still has a context. The map is stored in
     * either case, so disableMyLocation can use it later.
     */
    @Override
    public void onMapReady(GoogleMap map) {

        Context context = view.getContext();
        if (context != null) {
            setupMap(map, context);
            startLocationUpdates(context);
        }

        this.map = map;

    }

    @SuppressWarnings("MissingPermission")
    private void setupMap(GoogleMap googleMap, Context context) {
        // The toolbar is disabled even without a location permission; every step below needs the
        // permission.
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
            googleMap.setMapType(1);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);

            // Keeps the map content clear of the header and the bottom menu
            googleMap.setPadding(0,
                    view.getLayoutHeight(),
                    0,
                    view.getActivity().findViewById(R.id.bottom_menu).getHeight());

            // The camera starts on the best cached fix, if any, at a zoom 3 below what getMaxZoomLevel()
            // returns.
            Location current = getLastKnownLocation();
            // With no cached fix, the camera stays where the map put it. Example: a maximum zoom
            // of 21 gives a starting zoom of 18.
            if (current != null) {
                googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(new LatLng(current.getLatitude(),
                                current.getLongitude()),
                                googleMap.getMaxZoomLevel() - 3F));
            }
        }

    }

    @SuppressWarnings("MissingPermission")
    private void startLocationUpdates(Context context) {
        locationClient = LocationServices.getFusedLocationProviderClient(context);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A result can carry several fixes. Accuracy ends at the last one, while at most
                // one fix of the batch moves the camera, because the first move resets the
                // throttle timer.
                List<Location> locations = locationResult.getLocations();

                for (Location location : locations) {
                    accuracy = location.getAccuracy();
                    moveCameraThrottled(location);
                }
            }
        };

        // Updates are requested about every 5 s, no faster than every 4 s, and only after the
        // device has moved at least 5 m.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(5000L);
        locationRequest.setFastestInterval(4000L);
        locationRequest.setPriority(100);
        locationRequest.setSmallestDisplacement(5f);

        // Without either permission nothing is requested, so accuracy stays 0 and the signal level
        // stays 0.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Looper.myLooper() makes the callbacks run on the thread that called onMapReady.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }
    }

    /**
     * The camera is animated to the new target, with other values kept from the old position. The
     * fix bearing is used when the fix has one, otherwise the old bearing is kept.
     */
    private void moveCamera(Location location) {
        if (location != null && map != null) {
            CameraPosition oldPos = map.getCameraPosition();
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            CameraPosition newPos = CameraPosition.builder()
                    .zoom(oldPos.zoom)
                    .target(latLng)
                    .bearing(location.hasBearing() ? location.getBearing() : oldPos.bearing)
                    .build();

            map.animateCamera(CameraUpdateFactory.newCameraPosition(newPos));
        }
    }

    // Picks the most accurate last known fix among the enabled providers
    @SuppressWarnings("MissingPermission")
    private Location getLastKnownLocation() {
        LocationManager locationService;
        locationService = ((LocationManager) view.getActivity()
                .getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE));

        Context context = view.getContext();
        Location lastKnownLoc = null;
        if (context != null && locationService != null) {
            // Only enabled providers are asked; with none, the method returns null.
            List<String> providers = locationService.getProviders(true);
            for (String provider : providers) {
                // The permission is checked again for each provider; without it no provider is
                // read and the result is null.
                if (ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    Location l = locationService.getLastKnownLocation(provider);
                    // The first provider's fix is taken even if it is null. After that, a non-null
                    // fix replaces it only when it is strictly more accurate. Example: 20 m from
                    // gps and then 15 m from network gives the network fix, while an equal 20 m
                    // keeps the gps one.
                    if (lastKnownLoc == null || (l != null && l.getAccuracy() < lastKnownLoc.getAccuracy())) {
                        lastKnownLoc = l;
                    }
                }
            }
        }
        return lastKnownLoc;
    }

    // Moves the camera at most once every two seconds
    private void moveCameraThrottled(Location location) {
        // The gap must be strictly more than 2000 ms: a fix 2000 ms after the last move is
        // skipped, and one at 2001 ms moves the camera. Skipped fixes do not reset the timer.
        if (SystemClock.elapsedRealtime() - lastUpdateTime > 2000) {
            moveCamera(location);
            lastUpdateTime = SystemClock.elapsedRealtime();
        }
    }

    private boolean checkGpsEnabled() {
        if (view.getActivity() != null) {
            // The host activity is cast to MainActivity, so this presenter works only inside that
            // activity. A failed permission check returns false without showing a dialog.
            if (((MainActivity) view.getActivity()).checkLocationPermissions(0)) {
                LocationManager locationManager =
                        (LocationManager) view.getActivity().getSystemService(Context.LOCATION_SERVICE);
                // A missing LocationManager counts as GPS enabled, so the run is not blocked; only
                // a disabled GPS provider shows the dialog.
                boolean result = locationManager == null ||
                        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!result) showGpsDialog();
                return result;
            }
        }
        return false;
    }

    private void showGpsDialog() {
        // Nothing is shown when the fragment is detached, though checkGpsEnabled still returns
        // false.
        if (view.isAdded() && view.getContext() != null) {
            Dialog dialog = new Dialog(view.getContext());
            FragmentPopUpBasicBinding binding =
                    FragmentPopUpBasicBinding.inflate(view.getLayoutInflater(), null, false);
            // The binding's visible flag is set only when the THEME string resource equals dark.
            binding.setVisible(view.getString(R.string.THEME).equals("dark"));

            // Back presses and outside taps cannot close it; only the two buttons do. Neither
            // button restarts the run, so the user taps start again after enabling GPS.
            dialog.setCancelable(false);
            dialog.setContentView(binding.getRoot());
            binding.titleText.setText(view.getString(R.string.progress_nogpsalert_title1));

            binding.cancelButton.setOnClickListener(view -> {
                dialog.cancel();
            });
            // The lambda parameter shadows the view field, so the fragment is reached as
            // this.view.
            binding.validateButton.setOnClickListener(view -> {
                Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                this.view.startActivity(viewIntent);
                dialog.dismiss();
            });
            dialog.show();
        }
    }

    private void launchRun(String activityType) {

        tracker.trackEvent("Run", "Lancer", "Run", 1L);

        Bundle options = ActivityOptionsCompat.makeCustomAnimation(view.getContext(),
                android.R.anim.fade_in, android.R.anim.fade_out).toBundle();

        Intent intent = new Intent(view.getContext(), RunActivity.class);
        // The activity type is saved before RunActivity is started.
        prefs.putString("activity_type", activityType);
        // The loop is stopped here as well as in onStop, since this screen is about to close.
        stopSpeedUpdates();
        view.startActivity(intent, options);

        // Finishing the host removes it from the back stack, so leaving RunActivity does not
        // return to this map.
        if (view.getActivity() != null) view.getActivity().finish();
    }

    // When storage is low a popup is shown instead, and the run starts from its continue button
    private boolean checkDiskSpace(String activityType) {
        boolean result = true;
        // Nothing is shown when storage is fine or the fragment has no context, and the method
        // then returns true.
        if (AppUtils.Companion.isStorageLow() && view.getContext() != null) {
            AlertDialog.Builder dialogBuilder =
                    new AlertDialog.Builder(view.getContext());

            PopupDiskFreeBinding binding =
                    (PopupDiskFreeBinding) DataBindingUtil.inflate(view.getLayoutInflater(),
                            R.layout.popup_disk_free, null, false);

            AlertDialog dialog = dialogBuilder.setView(binding.getRoot()).create();

            binding.message.setText(String.format(view.getString(R.string.popup_disk_free_msg),
                    Integer.valueOf(222)));

            binding.btnFreeMemory.getBackground()
                    .setColorFilter(ContextCompat.getColor(view.getContext(), R.color.colorAccent),
                            PorterDuff.Mode.SRC_ATOP);

            binding.btnContinue.getBackground()
                    .setColorFilter(ContextCompat.getColor(view.getContext(), R.color.colorAccent),
                            PorterDuff.Mode.SRC_ATOP);

            // If opening storage settings throws, the error is logged and the dialog stays open,
            // because dismiss is skipped.
            binding.btnFreeMemory.setOnClickListener(view -> {
                try {
                    Intent memoryIntent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
                    this.view.startActivity(memoryIntent);
                    dialog.dismiss();
                } catch (Exception e) {
                    timber.log.Timber.e(e, "checkDiskFree");
                }
            });

            // Continue launches the run directly; GPS was already checked in startRun before this
            // popup appeared.
            binding.btnContinue.setOnClickListener(view -> {
                launchRun(activityType);
                dialog.dismiss();
            });
            dialog.show();

            // Returning false keeps startRun from launching now; the continue button launches the
            // run instead.
            result = false;
        }

        return result;
    }

    /**
     * A second call while a loop exists does nothing. The Handler is bound to the calling thread's
     * looper, and the first run is posted at once instead of after 4 s.
     */
    private void startSpeedUpdates() {
        if (updateRunnable == null) {
            uiHandler = new Handler();
            updateRunnable = () -> {
                // When the activity is gone or finishing, or the fragment is detached, the
                // runnable returns without reposting and the loop ends. updateRunnable stays set
                // until stopSpeedUpdates clears it, and until then startSpeedUpdates will not
                // build a new loop.
                if (view.getActivity() != null && !view.getActivity().isFinishing()
                        && view.isAdded()) {

                    // GPS signal level from 0 (no fix) to 4, based on the last fix accuracy in meters
                    int newLevel = 1;
                    // Example: 0 m gives 0, 25 m gives 4, 40 m gives 3, 100 m gives 2, and 150 m
                    // or more keeps the default 1.
                    if (accuracy <= 0) newLevel = 0;
                    else if (accuracy <= 30) newLevel = 4;
                    else if (accuracy <= 50) newLevel = 3;
                    else if (accuracy < 150) newLevel = 2;

                    // The view is told only about changes, so a steady signal makes no calls.
                    if (signalLevel != newLevel) {
                        view.updateGpsSignal(newLevel);
                        signalLevel = newLevel;
                    }

                    // Unit labels come from the static PreferenceStore defaults. Speed mode shows
                    // km/h or mi/h, and any other mode shows pace in min/km or min/mi. Any unit
                    // other than the METERS label counts as imperial.
                    if (PreferenceStore.defaultMode.equals("speed")) {
                        view.setSpeedUnit(
                                (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.METERS
                                        .getLabel()) ? "km/h" : "mi/h"));
                    } else {
                        view.setSpeedUnit(
                                (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.METERS
                                        .getLabel()) ? "min/km" : "min/mi"));
                    }

                    view.setDistanceUnit(view.getString((PreferenceStore.defaultUnit.contentEquals(
                            FragmentSettings.UnitSystem.METERS.getLabel())) ? R.string.profilePref_kilometers :
                            R.string.profilePref_miles));

                    // The runnable is reposted only inside the check above, every 4000 ms.
                    uiHandler.postDelayed(updateRunnable, 4000);

                }
            };
            uiHandler.post(updateRunnable);
        }
    }

    /**
     * Clearing both fields lets the next startSpeedUpdates build a fresh loop, and a second call
     * does nothing.
     */
    private void stopSpeedUpdates() {
        if (updateRunnable != null) {
            uiHandler.removeCallbacks(updateRunnable);
            uiHandler = null;
            updateRunnable = null;
        }
    }

    public User getUser() {
        // Returns whatever user the session provider holds at call time.
        return userProvider.getUser();
    }

    public boolean isSquadRunner() {
        String name = profile.getName();
        // True only when the profile name is exactly SquadRunner, compared case-sensitively; a
        // null or empty name gives false.
        return !TextUtils.isEmpty(name) && name.contentEquals("SquadRunner");
    }

}
