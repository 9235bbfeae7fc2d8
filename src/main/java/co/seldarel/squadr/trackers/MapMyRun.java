package co.seldarel.squadr.trackers;

import co.seldarel.squadr.accessmodels.trackers.MapMyRunService;
import co.seldarel.squadr.accessmodels.trackers.TrackerServices;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.tools.PreferenceStore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Single shared MapMyRun tracker (see WebApiTracker): imports send this month's runs and rides
 * (type "MMR") to the backend.
 */
public class MapMyRun extends WebApiTracker {
	private static final String NAME = "mapmyrun";
	// Under Armour's activity types for a run and a bike ride
	private static final String RUN_TYPE = "16";
	private static final String RIDE_TYPE = "11";
	private static MapMyRun instance = null;
	private static MapMyRunService.MapMyRunHTTP mapMyRunHttp = TrackerServices.getInstance().mapMyRun;
	private static MapMyRunService.MapMyRunUrls urls = TrackerServices.getInstance().mapMyRunService;

	public static MapMyRun getInstance() {
		if (instance == null) {
			instance = new MapMyRun();
		}
		return instance;
	}

	@Override
	protected Response<JsonObject> fetch(String bearer, Date startDate) throws IOException {
		return mapMyRunHttp.getWorkouts(bearer, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(startDate)).execute();
	}

	/**
	 * Sends each workout of an enabled activity type to the backend, waiting for each answer.
	 */
	@Override
	protected void importPage(User user, JsonObject page, Date startDate) {
		if (!page.has("_embedded")) {
			return;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
		for (JsonElement element : page.getAsJsonObject("_embedded").getAsJsonArray("workouts")) {
			JsonObject workout = element.getAsJsonObject();
			JsonObject links = workout.getAsJsonObject("_links");
			String activityType = activityType(user, links.getAsJsonArray("activity_type").get(0).getAsJsonObject().get("id").getAsString(), RUN_TYPE, RIDE_TYPE);
			if (activityType == null) {
				continue;
			}
			try {
				JsonObject aggregates = workout.getAsJsonObject("aggregates");
				Run run = new Run();
				run.external_id = links.getAsJsonArray("self").get(0).getAsJsonObject().get("id").getAsString();
				run.start_time = format.parse(workout.get("start_datetime").getAsString());
				run.duration = (int) aggregates.get("active_time_total").getAsDouble();
				run.distance = aggregates.get("distance_total").getAsDouble();
				send(user, run, activityType);
			} catch (Exception e) {
				Timber.e(e, "importWorkout");
			}
		}
	}

	@Override
	protected Class<MapMyRunAuth> authClass() {
		return MapMyRunAuth.class;
	}

	@Override
	protected String runType() {
		return "MMR";
	}

	@Override
	public String getTrackerName() {
		return NAME;
	}

	@Override
	public void reset() {
		instance = null;
		super.reset();
	}

	public static class MapMyRunAuth extends WebApiTracker.Auth {
		// The token store (MapMyRunAuthBinder writes it under this name)
		PreferenceStore userProvider;

		@Override
		protected PreferenceStore tokens() {
			return userProvider;
		}

		@Override
		protected String trackerName() {
			return NAME;
		}

		@Override
		protected String authorizeUrl(String callbackUrl) {
			return urls.authorizeUrl(callbackUrl);
		}

		@Override
		protected Call<JsonObject> exchange(String code, String callbackUrl) {
			return mapMyRunHttp.loadAccessToken(code);
		}
	}
}
