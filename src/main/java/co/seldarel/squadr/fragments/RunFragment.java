/*
 * Shows the summary of a finished run. The run arrives as JSON in the arguments, is parsed in
 * onCreateView and is bound to the layout with its speed label, achievement list and a map. The
 * MapView gets each fragment lifecycle call forwarded by hand, and onMapReady draws the sorted
 * path, status pins and camera bounds. A share button, shown only when the company allows sharing,
 * fetches the run from SRService and opens its detail screen; onDestroyView cancels that request.
 */
package co.seldarel.squadr.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.adapters.RunAchievementAdapter;
import co.seldarel.squadr.databinding.FragmentRunEndBinding;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.run.RunLocation;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.views.detail.RunDetailFragment;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RunFragment extends BaseFragment implements OnMapReadyCallback {
	
	/**
	 * Key of the extra that onDestroy removes from the host activity's intent.
	 */
	public static final String TAG = RunFragment.class.getSimpleName();

	/**
	 * Package-private so RunFragmentInjector can set these fields. loggedUserProvider is read in
	 * onCreateView without a null check, so it must be set before then.
	 */
	SRService srService;
	LoggedUserProvider loggedUserProvider;
	MainNavigator router;
	
	private FragmentRunEndBinding binding;
	/**
	 * Created with the fragment instance and reused each time the view is rebuilt.
	 */
	private RunAchievementAdapter adapter = new RunAchievementAdapter();
	/**
	 * Null when the arguments are missing or the JSON fails to parse; the uses below check for
	 * that.
	 */
	private Run run;
	/**
	 * Only the latest share request is held, so onDestroyView can cancel it.
	 */
	private rx.Subscription shareSubscription;

	/**
	 * Takes the run already serialized; onCreateView parses it with LoganSquare.
	 */
	public static RunFragment newInstance(String runJson) {
		RunFragment fragment = new RunFragment();
        Bundle args = new Bundle();
        args.putString("run", runJson);
        fragment.setArguments(args);
        return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentRunEndBinding.inflate(inflater, container, false);

		if (getArguments() != null) {
			try {
				run = LoganSquare.parse(getArguments().getString("run"), Run.class);
			} catch (IOException e) {
				timber.log.Timber.e(e, "onCreateView");
			}
		}

		// The accent colour fills the congratulations, points and cheated areas, and the dark flag
		// comes from the THEME string resource.
		int backgroundColor = ContextCompat.getColor(getContext(), R.color.colorAccent);
		binding.setDark(getString(R.string.THEME).equals("dark"));
		binding.congratulationsLayout.setBackgroundColor(backgroundColor);
		binding.pointsContainer.setBackgroundColor(backgroundColor);
		binding.cheatedView.setBackgroundColor(backgroundColor);

		binding.getRoot().setPadding(0, ((MainActivity) getActivity()).getStatusBarHeight(), 0, 0);
		if(run != null && getContext()!=null) {
			// The run is given the current context before it is bound.
			run.ctx = getContext();
		}

		if(run!=null)
			binding.setRun(run);

		// The label is set only when run is present. Unit
		// "km" gives "min/km" here and "km/h" otherwise.
		if (run != null && PreferenceStore.defaultMode.contentEquals("pace")) {
			String unit = "min/" + run.getUnit();
			binding.speedLabel.setText(unit);
		} else if (run != null) {
			String label = run.getUnit() + "/h";
			binding.speedLabel.setText(label);
		}

		// The list is made visible only when at least one achievement exists, but the adapter is
		// attached whenever the list is non-null.
		if(run!=null && run.achievements!=null) {
			if (run.achievements.size() > 0)
				binding.achievementsList.setVisibility(View.VISIBLE);

			adapter.setAchievements(run.achievements);
			binding.achievementsList.setAdapter(adapter);
		}

		// MapView relies on its host for lifecycle calls. It gets onCreate with the saved state,
		// then onResume right away so it runs at once, and the overrides below keep forwarding
		// resume, pause, destroy and low-memory.
		binding.mapView.onCreate(savedInstanceState);
		binding.mapView.onResume();
		// An initialization failure is only logged; getMapAsync still runs, and onMapReady is
		// called later on the main thread.
		try {
			MapsInitializer.initialize(getActivity().getApplicationContext());
		} catch (Exception e) {
			timber.log.Timber.e(e,"onCreate");
		}
		binding.mapView.getMapAsync(this);

		binding.setHeading(PreferenceStore.defaultMode);
		// The share button is shown only when every link down to the company options exists and
		// getShare() is true; otherwise it keeps its layout visibility.
		if (loggedUserProvider.getUser() != null && loggedUserProvider.getUser().profile != null && loggedUserProvider.getUser().profile.company != null && loggedUserProvider.getUser().profile.company.options != null && loggedUserProvider.getUser().profile.company.options.getShare()) {
			//set visible
			binding.actionButton.setVisibility(View.VISIBLE);
		}

		// Fetches the run by run id and logged user id, then opens RunDetailFragment for the
		// returned run id. On error, a no-internet toast is shown only while the fragment is
		// added, because getString needs an attached fragment.
		binding.actionButton.setOnClickListener(view -> {
			if (run != null) {
				Params params = new Params();
				params.runId = run.run_id;
				params.userId = loggedUserProvider.getUser().getId();
                shareSubscription = srService.getRun(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(run -> {
                            if (run != null) {
                                router.showScreen(RunDetailFragment.Companion.newInstance(run.run_id));
                            }
                        }, e -> {
                            timber.log.Timber.e(e, "onCreateView");
                            if(isAdded()) {
                                Toast.makeText(getContext(), getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show();
                            }
                        });
			}
		});

		com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.getRoot());
		return binding.getRoot();
	}

    @Override
    public void onResume() {
        super.onResume();
        if(binding != null && binding.mapView != null) {
            binding.mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(binding != null && binding.mapView != null) {
            binding.mapView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before the view goes away keeps the share callback from navigating or
        // showing a toast afterwards.
        if (shareSubscription != null && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Removes the TAG extra from the activity intent, so that intent no longer carries it once
        // this fragment is gone.
        if(getActivity() != null) {
            MainActivity activity = (MainActivity) getActivity();
            if(activity.getIntent() != null && activity.getIntent().getExtras() != null && activity.getIntent().getExtras().containsKey(TAG)){
                activity.getIntent().removeExtra(TAG);
            }
        }
        super.onDestroy();
        // binding is not cleared in onDestroyView, so the MapView can still be destroyed here.
        if(binding != null && binding.mapView != null) {
            binding.mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if(binding != null && binding.mapView != null) {
            binding.mapView.onLowMemory();
        }
    }

    @Override
	public void onMapReady(GoogleMap googleMap) {
		googleMap.getUiSettings().setMapToolbarEnabled(false);
		if(getContext()!=null) {
			// The path is drawn only when a context exists and either location permission is
			// granted. The my-location layer and button stay off, and terrain tiles are used.
			if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				googleMap.setMyLocationEnabled(false);
				googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);

				googleMap.getUiSettings().setMyLocationButtonEnabled(false);

				// A path needs at least two points to be drawn.
				if (run != null && run.path != null && run.path.size() > 1) {

					ArrayList<RunLocation> runLocations = run.path;
					//sort locations
					if (runLocations != null) {
						// Sorts run.path in place by RunLocation's own ordering before any point
						// is drawn.
						Collections.sort(runLocations, RunLocation::compareTo);
					}

					PolylineOptions polylineOptions = new PolylineOptions();
					LatLngBounds.Builder builder = new LatLngBounds.Builder();
					polylineOptions.color(ContextCompat.getColor(getContext(), R.color.colorAccent));

					if (runLocations != null) {
						// Each point extends both the polyline and the bounds builder, so the
						// camera can fit the whole path.
						for (int i = 0; i < runLocations.size(); i++) {

							RunLocation runLocation = runLocations.get(i);
							LatLng latLng = new LatLng(runLocation.latitude, runLocation.longitude);
							String pathType = runLocation.pathType;

							polylineOptions.add(latLng);
							builder.include(latLng);

							//draw pin, except for current and gps points
                            if (!TextUtils.isEmpty(pathType) && !pathType.contentEquals("current") && !pathType.contentEquals("gps")) {
                                // A null or empty pathType also gets no pin.
                                googleMap.addMarker(new MarkerOptions().position(new LatLng(runLocation.latitude, runLocation.longitude)).icon(getPinIcon(pathType)));
                            }

						}

						// newLatLngBounds with zero padding throws if the map has not been laid
						// out yet. The catch still adds the polyline and leaves the camera where
						// it was.
						try {
							//move camera to full polyline view
							googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0));

							googleMap.addPolyline(polylineOptions);
						} catch (Exception e) {
							googleMap.addPolyline(polylineOptions);
						}
					}
				}
			}
		}
	}

	/**
	 * Maps a path type to a pin drawable. "stop" and "end" share one pin, and any unlisted type,
	 * "start" included, falls back to the start pin.
	 */
	private BitmapDescriptor getPinIcon(String status) {
		int icon;
		switch (status) {
			case "split":
				icon = R.drawable.sr_pin_split;
				break;
			case "pause":
				icon = R.drawable.sr_pin_pause;
				break;
			case "resume":
				icon = R.drawable.sr_pin_restart;
				break;
			case "stop":
			case "end":
				icon = R.drawable.sr_pin_stop;
				break;
			case "current":
				icon = R.drawable.sr_pin_current_runner;
				break;
			default://start + others
				icon = R.drawable.sr_pin_start;
		}

		// The decoded pin is scaled to a third of each side with integer division and no
		// filtering, so a 96x120 bitmap becomes 32x40.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), icon);
		//Resize pin image
		int h = bmp.getHeight()/3;
		int w = bmp.getWidth()/3;

		bmp = Bitmap.createScaledBitmap(bmp, w, h, false);
		return BitmapDescriptorFactory.fromBitmap(bmp);
	}
}
