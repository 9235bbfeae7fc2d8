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
import co.seldarel.squadr.fragments.connect.RunSyncFragment;
import co.seldarel.squadr.models.company.CompanyActivities;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;

import com.google.gson.JsonObject;

import dagger.android.support.DaggerAppCompatActivity;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * What MapMyRun and FitBit share, both like Runkeeper: init stores the dependencies and opens the
 * tracker's login screen (Auth), which stores the token; an import asks the tracker's Web API for
 * this month's activities (from the join date in the joining month) and sends the runs and rides
 * to the backend under the tracker's run type.
 */
public abstract class WebApiTracker extends Tracker {
	protected LoggedUserProvider userProvider;
	protected Retrofit retrofit;
	protected PreferenceStore settings;
	protected RunsAccessModel userRepository;

	/** The tracker's answer for the activities started from startDate. */
	protected abstract Response<JsonObject> fetch(String bearer, Date startDate) throws IOException;

	/** Sends the page's runs and rides (through send) to the backend. */
	protected abstract void importPage(User user, JsonObject page, Date startDate);

	protected abstract Class<? extends Auth> authClass();

	/** The backend's type of the runs imported from this tracker, e.g. "MMR". */
	protected abstract String runType();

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
				Date startDate = user.getDateJoinedDate();
				cal.setTime(new Date());
				if (month != cal.get(Calendar.MONTH)) {
					cal.set(Calendar.DATE, 1);
					cal.set(Calendar.HOUR_OF_DAY, 0);
					cal.set(Calendar.MINUTE, 0);
					cal.set(Calendar.SECOND, 0);
					startDate = cal.getTime();
				}
				Response<JsonObject> response = fetch("Bearer " + Tracker.getToken(settings, getTrackerName()), startDate);
				if (response.body() != null) {
					if (userProvider != null) {
						importPage(user, response.body(), startDate);
						userRepository.fetchLastRun(user.getId(), runType());
					}
				} else if (response.code() == 401 || response.code() == 403) {
					Tracker.clearToken(settings, getTrackerName());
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
	 * "running" or "cycling" when the tracker's type is its run or ride type and the company has
	 * that activity, otherwise null (not imported).
	 */
	protected static String activityType(User user, String type, String runType, String rideType) {
		CompanyActivities activities = user.getCompanyActivities();
		return runType.equals(type) && activities != null && Boolean.TRUE.equals(activities.getRunning()) ? "running"
				: rideType.equals(type) && activities != null && Boolean.TRUE.equals(activities.getCycling()) ? "cycling" : null;
	}

	/**
	 * Completes the run (user, start timestamp, end from the duration, type) and sends it to the
	 * backend, waiting for the answer.
	 */
	protected void send(User user, Run run, String activityType) {
		run.user_id = user.getId();
		run.start_time_timestamp = run.start_time;
		run.end_time = new Date(run.start_time.getTime() + run.duration * 1000L);
		run.type = runType();
		run.activity_type = activityType;
		retrofit.create(SRService.class).insertRunTracker(run).toBlocking().first();
	}

	private void startAuth(Context context) {
		Intent authIntent = new Intent(context, authClass());
		authIntent.putExtra("callback", context.getPackageName() + "://" + authClass().getSimpleName().replace("Auth", "") + "IsCallingBack");
		((Activity) context).startActivityForResult(authIntent, 0);
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public void disconnect() {
		if (settings != null) {
			Tracker.clearToken(settings, getTrackerName());
		}
	}

	@Override
	public void reset() {
		userProvider = null;
		retrofit = null;
		settings = null;
	}

	/**
	 * Login screen: the authorize page in a WebView; the code of the callback redirect is exchanged
	 * for a token, which is stored before the screen closes.
	 */
	public abstract static class Auth extends DaggerAppCompatActivity {
		private String callbackUrl;

		/** The injected token store. */
		protected abstract PreferenceStore tokens();

		protected abstract String trackerName();

		protected abstract String authorizeUrl(String callbackUrl);

		protected abstract Call<JsonObject> exchange(String code, String callbackUrl);

		@SuppressLint("SetJavaScriptEnabled")
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (Tracker.hasToken(tokens(), trackerName())) {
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
			webView.loadUrl(authorizeUrl(callbackUrl));
		}

		private void requestAccessToken(String code) {
			new Thread(() -> {
				try {
					JsonObject token = exchange(code, callbackUrl).execute().body();
					if (token != null && token.has("access_token")) {
						Tracker.saveToken(tokens(), trackerName(), token.get("access_token").getAsString());
					}
				} catch (Exception e) {
					Timber.e(e, "loadAccessToken");
				}
				finish();
			}).start();
		}
	}
}
