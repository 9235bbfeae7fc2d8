/*
 * Displays the current run from the runs access model on a Google map: its path as a polyline,
 * pins at start, stop, pause and resume points, and a camera fitted to the path's bounds.
 * Collaborators are written in by MapFragmentInjector before onCreateView. onCreateView inflates
 * the layout, adds a SupportMapFragment child if absent and decides whether sharing is offered.
 * onResume requests the map, onMapReady styles it and draws through a, and the map-loaded callback
 * fits the camera if drawing could not and hides the progress bar. onPause clears the map, so each
 * resume draws again.
 */
package co.seldarel.squadr.fragments.statistics;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.databinding.StatisticsDetailsMapBinding;
import co.seldarel.squadr.fragments.BaseFragment;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.run.RunLocation;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class StatisticsMapFragment extends BaseFragment implements OnMapReadyCallback {

    LoggedUserProvider userProvider;
    MainNavigator shareController;
    RunsAccessModel runDetails;
    AnalyticsTracker analytics;

    StatisticsDetailsMapBinding binding;
    private GoogleMap map;
    /**
     * True once a has moved the camera to the path bounds; while it is false, the map-loaded
     * callback fits the camera instead.
     */
    private boolean cameraFitted;
    private SupportMapFragment mapFragment;
    private ShareRunFragment shareHelper;

    /**
     * Pins currently on the map, kept so a can remove them before drawing again.
     */
    List<Marker> markers = new ArrayList<>();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_statistics_details_map, container, false);
        // Reset for each new view so a rebuilt view fits its camera again.
        cameraFitted = false;
        binding.mapProgressBar.setVisibility(View.VISIBLE);
        binding.setDarkMode(getString(R.string.THEME).equals("dark"));

        // Tracks the event, shows the share screen at once, then shows it again with the photo set
        // once the map snapshot is ready. With no map yet, no snapshot is requested and the share
        // screen stays without a photo.
        binding.partageButton.setOnClickListener(view -> {
            analytics.trackEvent("Run", "Partager", "Run", 1L);
            shareHelper = new ShareRunFragment();
            shareController.showFragment(shareHelper);

            // The share screen is shown again once the map snapshot is available
            GoogleMap.SnapshotReadyCallback bitmapReadyCallback = bitmap -> {
                shareHelper.setPhoto(bitmap);
                shareController.showFragment(shareHelper);
            };
            if (map != null) {
                map.snapshot(bitmapReadyCallback);
            }
        });
        // Reuses the map child fragment if the child manager still holds it, for example after a
        // configuration change, so a second one is not added.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_container);
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.map_container, mapFragment).commit();
        }



        // The share section is shown only when the user, profile, company and options are all
        // non-null, the share option is true, and the logged user's id equals the run's user id.
        // Otherwise it keeps the visibility set in the layout.
        if(userProvider.getUser()!= null && runDetails.currentRun != null) {
            User user = userProvider.getUser();
            if (user != null && user.profile != null) {
                if (user.profile.company != null && user.profile.company.options != null) {
                    if (user.profile.company.options.getShare() != null && user.profile.company.options.getShare()) {
                        if(user.getId().equals(runDetails.currentRun.getUserId())) {
                            binding.relativeLayoutPartageRun.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getMapAsync runs on every resume, so onMapReady draws again after onPause has cleared
        // the map.
        mapFragment.getMapAsync(this);
        analytics.trackScreen("Stats Run Carte");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        this.map.setPadding(30, 30, 30, 30);
        this.map.getUiSettings().setMapToolbarEnabled(true);
        this.map.getUiSettings().setMyLocationButtonEnabled(true);
        this.map.setMapType(3);

        // Drawing happens here. bounds is null when there is no current run or its path is empty,
        // and then the map-loaded callback only hides the progress bar.
        LatLngBounds.Builder bounds = (runDetails.currentRun != null) ? this.a(this.runDetails.currentRun, this.map) : null;

        this.map.setOnMapLoadedCallback(() -> {
            if (!cameraFitted && bounds != null)
                this.map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 0));
            binding.mapProgressBar.setVisibility(View.GONE);
        });
    }

    /**
     * Binds the current run to the layout and removes earlier pins. It then walks run.path, adding
     * each point to the polyline and the bounds and dropping a pin for start, stop, pause and
     * resume points; other or null types get no pin. Returns the bounds builder, or null when the
     * path is null or empty.
     */
    public LatLngBounds.Builder a(Run run, GoogleMap googleMap) {
        binding.setRun(runDetails.currentRun);

        for(int i = 0; i < markers.size(); i++) {
            markers.get(i).remove();
        }
        markers.clear();

        LatLngBounds.Builder bountBuilder = null;

        ArrayList<RunLocation> runLocations = run.path;
        if (runLocations != null && runLocations.size() != 0) {
            bountBuilder = new LatLngBounds.Builder();
            PolylineOptions options = new PolylineOptions();


            for (int i = 0; i < runLocations.size(); i++) {
                LatLng userLatLng = new LatLng(runLocations.get(i).latitude, runLocations.get(i).longitude);

                options.color(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorAccent));
                options.add(userLatLng);
                bountBuilder.include(userLatLng);

                String type = runLocations.get(i).pathType;
                if(type != null) {
                    switch(type) {
                        case "start":
                            Marker startMarker = googleMap.addMarker(new MarkerOptions().position(userLatLng).icon(createMarkerIcon("start")));

                            markers.add(startMarker);
                            break;
                        case "stop":
                            Marker stopMarker = googleMap.addMarker(new MarkerOptions().position(userLatLng).icon(createMarkerIcon("stop")));

                            markers.add(stopMarker);
                            break;
                        case "pause":
                            Marker pauseMarker = googleMap.addMarker(new MarkerOptions().position(userLatLng).icon(createMarkerIcon("pause")));

                            markers.add(pauseMarker);
                            break;
                        case "resume":
                            Marker resumeMarker = googleMap.addMarker(new MarkerOptions().position(userLatLng).icon(createMarkerIcon("resume")));

                            markers.add(resumeMarker);
                            break;
                    }
                }
            }
            googleMap.addPolyline(options);
            try {
                // newLatLngBounds with zero padding throws IllegalStateException when the map has
                // not been laid out yet. In that case cameraFitted stays false and the map-loaded
                // callback retries.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bountBuilder.build(), 0));
                cameraFitted = true;
            } catch (IllegalStateException e) {
                cameraFitted = false;
            }
        }
        return bountBuilder;
    }

    /**
     * Decodes the pin drawable for the type, falling back to the start pin for unknown types, and
     * shrinks it to a third by integer division, so 90 by 120 pixels becomes 30 by 40.
     */
    private BitmapDescriptor createMarkerIcon(String type) {
        Bitmap iconBitmap;
        Bitmap resizedBitmap;
        switch(type){
            case "start":
                iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sr_pin_start);
                break;
            case "stop":
                iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sr_pin_stop);
                break;
            case "current" :
                iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sr_pin_current_runner);
                break;
            case "split":
                iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sr_pin_split);
                break;
            case "pause":
                iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sr_pin_pause);
                break;
            case "resume":
                iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sr_pin_restart);
                break;
            default:
                iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sr_pin_start);
                break;
        }
        int iconW = iconBitmap.getWidth();
        int iconH = iconBitmap.getHeight();
        float scale = 3;

        resizedBitmap = Bitmap.createScaledBitmap(iconBitmap, iconW/(int)scale, iconH/(int)scale, false);

        return BitmapDescriptorFactory.fromBitmap(resizedBitmap);

    }

    @Override
    public void onPause() {
        // Clears markers and polylines from the map; the pins still listed in markers are removed
        // again by a on the next draw.
        if (map != null) {
            map.clear();
        }
        super.onPause();
    }
}
