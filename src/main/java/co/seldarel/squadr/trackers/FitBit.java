package co.seldarel.squadr.trackers;

import co.seldarel.squadr.accessmodels.trackers.FitBitService;
import co.seldarel.squadr.accessmodels.trackers.TrackerServices;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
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
 * Single shared Fitbit tracker (see WebApiTracker): imports send this month's runs and rides
 * (type "FB") to the backend.
 */
public class FitBit extends WebApiTracker {
	private static final String NAME = "fitbit";
	// Fitbit's activity types for a run and a bike ride
	private static final String RUN_TYPE = "90009";
	private static final String RIDE_TYPE = "90001";
	private static FitBit instance = null;
	private static FitBitService.FitBitHTTP fitBitHttp = TrackerServices.getInstance().fitBit;
	private static FitBitService.FitBitUrls urls = TrackerServices.getInstance().fitBitService;

	public static FitBit getInstance() {
		if (instance == null) {
			instance = new FitBit();
		}
		return instance;
	}

	@Override
	protected Response<JsonObject> fetch(String bearer, Date startDate) throws IOException {
		// afterDate is exclusive, so the day before the start is asked for
		return fitBitHttp.getActivities(bearer, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(startDate.getTime() - 24 * 3600 * 1000L))).execute();
	}

	/**
	 * Sends each activity of an enabled type started from startDate to the backend, waiting for
	 * each answer.
	 */
	@Override
	protected void importPage(User user, JsonObject page, Date startDate) {
		if (!page.has("activities")) {
			return;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
		for (JsonElement element : page.getAsJsonArray("activities")) {
			JsonObject activity = element.getAsJsonObject();
			String activityType = activityType(user, activity.get("activityTypeId").getAsString(), RUN_TYPE, RIDE_TYPE);
			if (activityType == null || !activity.has("distance")) {
				continue;
			}
			try {
				Run run = new Run();
				run.external_id = activity.get("logId").getAsString();
				run.start_time = format.parse(activity.get("startTime").getAsString());
				if (run.start_time.before(startDate)) {
					continue;
				}
				run.duration = (int) (activity.get("duration").getAsLong() / 1000);
				run.distance = activity.get("distance").getAsDouble() * 1000;
				send(user, run, activityType);
			} catch (Exception e) {
				Timber.e(e, "importActivity");
			}
		}
	}

	@Override
	protected Class<FitBitAuth> authClass() {
		return FitBitAuth.class;
	}

	@Override
	protected String runType() {
		return "FB";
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

	public static class FitBitAuth extends WebApiTracker.Auth {
		// Both written by FitBitAuthInjector
		LoggedUserProvider userProvider;
		PreferenceStore tokenStore;

		@Override
		protected PreferenceStore tokens() {
			return tokenStore;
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
			return fitBitHttp.loadAccessToken(code, callbackUrl);
		}
	}
}
