package co.seldarel.squadr.trackers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.trackers.MapMyRunService;
import co.seldarel.squadr.accessmodels.trackers.TrackerServices;
import co.seldarel.squadr.fragments.connect.RunSyncFragment;
import co.seldarel.squadr.models.company.CompanyActivities;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dagger.android.support.DaggerAppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Single shared MapMyRun tracker, like Runkeeper: init stores the dependencies and opens the
 * login screen (MapMyRunAuth), which stores the token; an import asks MapMyRun for this month's
 * workouts (from the join date in the joining month) and sends the runs and rides to the backend
 * as type "MMR".
 */
public class MapMyRun extends Tracker {
	private static final String NAME = "mapmyrun";
	// Under Armour's activity types for a run and a bike ride
	private static final String RUN_TYPE = "16";
	private static final String RIDE_TYPE = "11";
	private static MapMyRun instance = null;
	private static MapMyRunService.MapMyRunHTTP mapMyRunHttp = TrackerServices.getInstance().mapMyRun;
	private static MapMyRunService.MapMyRunUrls urls = TrackerServices.getInstance().mapMyRunService;
	private LoggedUserProvider userProvider;
	private Retrofit retrofit;
	private PreferenceStore settings;
	private RunsAccessModel userRepository;

	public static MapMyRun getInstance() {
		if (instance == null) {
			instance = new MapMyRun();
		}
		return instance;
	}

	@Override
	public void init(LoggedUserProvider userProvider, Retrofit retrofit, PreferenceStore settings, Context context, RunsAccessModel userRepository) {
		this.userProvider = userProvider;
		this.retrofit = retrofit;
		this.settings = settings;
		this.userRepository = userRepository;
		startAuth(context);
	}

	@Override
	public void importRuns(User user, Context context) {
		importRunsWithView(user, context, () -> { }, null);
	}

	/**
	 * Imports on its own thread from the join date, or from the 1st of this month for older
	 * members. A refused token (401 or 403) is cleared and the login screen opens again.
	 */
	@Override
	public void importRunsWithView(User user, Context context, RunSyncFragment.SyncCompleteListener callback, ImageView bitmap) {
		new Thread(() -> {
			try {
				Calendar cal = Calendar.getInstance();
				cal.setTime(user.getDateJoinedDate());
				int month = cal.get(Calendar.MONTH);
				int year = cal.get(Calendar.YEAR);
				Date startDate = user.getDateJoinedDate();
				cal.setTime(new Date());
				if (month != cal.get(Calendar.MONTH) || year != cal.get(Calendar.YEAR)) {
					cal.set(Calendar.DATE, 1);
					cal.set(Calendar.HOUR_OF_DAY, 0);
					cal.set(Calendar.MINUTE, 0);
					cal.set(Calendar.SECOND, 0);
					startDate = cal.getTime();
				}
				Response<JsonObject> response = mapMyRunHttp.getWorkouts("Bearer " + Tracker.getToken(settings, NAME), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(startDate)).execute();
				if (response.body() != null) {
					if (userProvider != null) {
						importPage(user, response.body());
						userRepository.fetchLastRun(user.getId(), "MMR");
					}
				} else if (response.code() == 401 || response.code() == 403) {
					Tracker.clearToken(settings, NAME);
					if (bitmap != null) {
						bitmap.post(bitmap::clearAnimation);
					}
					// A background import has no Activity to open the login screen from
					if (context instanceof Activity) {
						startAuth(context);
					}
				}
			} catch (Exception e) {
				Timber.e(e, "importRuns");
			}
			callback.onComplete();
		}).start();
	}

	/**
	 * Sends each workout of an enabled activity type ("running" or "cycling" when the company has
	 * it) to the backend, waiting for each answer.
	 */
	private void importPage(User user, JsonObject page) {
		if (!page.has("_embedded")) {
			return;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
		CompanyActivities activities = user.getCompanyActivities();
		for (JsonElement element : page.getAsJsonObject("_embedded").getAsJsonArray("workouts")) {
			JsonObject workout = element.getAsJsonObject();
			JsonObject links = workout.getAsJsonObject("_links");
			String type = links.getAsJsonArray("activity_type").get(0).getAsJsonObject().get("id").getAsString();
			String activityType = RUN_TYPE.equals(type) && activities != null && Boolean.TRUE.equals(activities.getRunning()) ? "running"
					: RIDE_TYPE.equals(type) && activities != null && Boolean.TRUE.equals(activities.getCycling()) ? "cycling" : null;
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
				run.user_id = user.getId();
				run.start_time_timestamp = run.start_time;
				run.end_time = new Date(run.start_time.getTime() + run.duration * 1000L);
				run.type = "MMR";
				run.activity_type = activityType;
				retrofit.create(SRService.class).insertRunTracker(run).toBlocking().first();
			} catch (Exception e) {
				Timber.e(e, "importWorkout");
			}
		}
	}

	private void startAuth(Context context) {
		Intent authIntent = new Intent(context, MapMyRunAuth.class);
		authIntent.putExtra("callback", context.getPackageName() + "://MapMyRunIsCallingBack");
		((Activity) context).startActivityForResult(authIntent, 0);
	}

	@Override
	public String getTrackerName() {
		return NAME;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public void disconnect() {
		if (settings != null) {
			Tracker.clearToken(settings, NAME);
		}
	}

	@Override
	public void reset() {
		// Keeps the shared instance: TrackerItem holds it, and the next init must reach the one a sync imports with.
		userProvider = null;
		retrofit = null;
		settings = null;
	}

	/**
	 * Login screen: the authorize page in a WebView; the code of the callback redirect is exchanged
	 * for a token, which is stored before the screen closes.
	 */
	public static class MapMyRunAuth extends DaggerAppCompatActivity {
		// The token store (MapMyRunAuthBinder writes it under this name)
		PreferenceStore userProvider;
		private String callbackUrl;

		@SuppressLint("SetJavaScriptEnabled")
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (Tracker.hasToken(userProvider, NAME)) {
				finish();
				return;
			}
			setContentView(R.layout.activity_runkeeper);
			// Lowercased like Runkeeper's: the scheme comes back in lowercase.
			callbackUrl = getIntent().getStringExtra("callback").toLowerCase();

			WebView webView = findViewById(R.id.activity_runkeeper_webview);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					if (url.startsWith(callbackUrl)) {
						String code = Uri.parse(url).getQueryParameter("code");
						if (code == null) {
							finish();
						} else {
							requestAccessToken(code);
						}
						return true;
					}
					return super.shouldOverrideUrlLoading(view, url);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					findViewById(R.id.loading_spinner).setVisibility(View.GONE);
					findViewById(R.id.activity_runkeeper_webview).setVisibility(View.VISIBLE);
					super.onPageFinished(view, url);
				}
			});
			webView.loadUrl(urls.authorizeUrl(callbackUrl));
		}

		private void requestAccessToken(String code) {
			new Thread(() -> {
				try {
					JsonObject token = mapMyRunHttp.loadAccessToken(code).execute().body();
					if (token != null && token.has("access_token")) {
						Tracker.saveToken(userProvider, NAME, token.get("access_token").getAsString());
					}
				} catch (Exception e) {
					Timber.e(e, "loadAccessToken");
				}
				finish();
			}).start();
		}
	}
}
