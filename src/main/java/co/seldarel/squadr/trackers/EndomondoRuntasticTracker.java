/*
 * Connects a user to Endomondo or Runtastic through the app's own tracker backend and imports
 * their activities from it. There are two lazily created shared instances, one per service, and
 * each getter re-stamps the TrackerItem so that getTrackerApiName picks the right path segment for
 * backend calls. init stores the session collaborators and shows a credentials dialog. login takes
 * the credentials, records the user and device ids that importRunsWithView later sends, and saves
 * a marker token on success. Network work runs on plain background threads, and UI work is posted
 * to the main looper or to the handler given through setCallbacks.
 */
package co.seldarel.squadr.trackers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import co.seldarel.squadr.tools.ErrorLogger;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.BaseActivity;
import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.accessmodels.trackers.SRTrackerService;
import co.seldarel.squadr.accessmodels.trackers.TrackerServices;
import co.seldarel.squadr.fragments.connect.RunSyncFragment;
import co.seldarel.squadr.fragments.dialogs.LoginEndomondoDialogFragment;
import co.seldarel.squadr.models.combined.RunResponse;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.network.api.config.ApiConfig;
import co.seldarel.squadr.tools.PreferenceStore;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EndomondoRuntasticTracker extends Tracker {
	/**
	 * These are the shared instances, created on the first getEndomondo or getRuntastic call;
	 * setCallbacks reaches only the ones that already exist.
	 */
	private static EndomondoRuntasticTracker endomondoTracker;
	private static EndomondoRuntasticTracker runtasticTracker;
	/**
	 * Built once at class load from the TrackerServices singleton and shared by both instances.
	 */
	private static SRTrackerService.SRTrackerHTTP trackerHttp = TrackerServices.getInstance().srTracker;
	private LoggedUserProvider userProvider;
	private PreferenceStore settings;
	private Run lastRun;
	private TrackerItem trackerItem;
	private Handler handler;
	/**
	 * Set only through setCallbacks; login posts onDone to handler after a successful login, so
	 * both must be set before that point.
	 */
	private Runnable onDone;
	/**
	 * userId and deviceId are filled only by login and are reused by importRunsWithView; before
	 * any login they are null.
	 */
	private String userId;
	private String deviceId;
	private Context context;
	/**
	 * Holds the item that last logged in successfully; clearTokenIfChanged compares it with
	 * trackerItem.
	 */
	private TrackerItem savedTrackerItem;
	private LoginEndomondoDialogFragment loginDialog;


	protected static EndomondoRuntasticTracker getEndomondo() {
		if (endomondoTracker == null) {
			endomondoTracker = new EndomondoRuntasticTracker();
		}
		// The item is set on every call, not only on creation, so the returned instance is tagged
		// with its service even if setTrackerItem changed it in between.
		endomondoTracker.setTrackerItem(TrackerItem.Endomondo);
		return endomondoTracker;
	}

	protected static EndomondoRuntasticTracker getRuntastic() {
		if (runtasticTracker == null) {
			runtasticTracker = new EndomondoRuntasticTracker();
		}
		runtasticTracker.setTrackerItem(TrackerItem.Runtastic);
		return runtasticTracker;
	}

	@Override
	public void init(LoggedUserProvider userProvider, Retrofit retrofit, PreferenceStore settings, Context context, RunsAccessModel userRepository) {
		this.userProvider = userProvider;
		this.settings = settings;
		this.context = context;

		// The dialog receives this tracker, so login can reopen its form on failure and dismiss it
		// on success.
		loginDialog = LoginEndomondoDialogFragment.newInstance(this);
		// The context must be a BaseActivity, because the cast fails for any other Context.
		loginDialog.show(((BaseActivity) context).getSupportFragmentManager(), "");
	}

	@Override
	public void importRuns(User user, Context context) {

	}

	@Override
	public void importRunsWithView(User user, Context context, RunSyncFragment.SyncCompleteListener callback, ImageView bitmap) {
		// Without a prior init, userProvider is null: nothing is fetched and callback is never
		// called.
		if (userProvider != null) {
			new Thread(() -> {
				Looper.prepare();
				String token = userProvider.getSessionToken();
				// With no session token, the header sent becomes "JWT JWT".
				if (TextUtils.isEmpty(token)) {
					token = "JWT";
				}
				Call<JsonArray> resFetch = trackerHttp.getActivities(getTrackerApiName(), ApiConfig.getApiKey(), "JWT " + token, userId, deviceId);
				try {
					JsonArray resExecute = resFetch.execute().body();
					if (resExecute != null) {
						// Only activities that start later than the last one accepted are parsed.
						// With start timestamps 100, 90, 120, the 90 entry is skipped and 100 and
						// 120 are processed.
						long lastCheckedStartTime = 0;
						for (JsonElement e : resExecute) {
							JsonObject activity = e.getAsJsonObject();
							long startTime = activity.get("run").getAsJsonObject().get("start_time_timestamp").getAsLong();
							if (startTime > lastCheckedStartTime) {
								// we found a newer run than the previous one
								RunResponse response = LoganSquare.parse(activity.toString(), RunResponse.class);
								// An error or a missing start time is logged, but
								// lastCheckedStartTime still advances past this entry below.
								if (response.getErr() != null || response.getRun().start_time == null) {
									ErrorLogger.logError(new Exception(response.getErr() != null ? response.getErr().err : "missing start_time"),"importDatasCallback");
								}
								// lastRun persists across imports on the shared instance, so a run
								// is published only if it starts after every run published so far;
								// reset clears it.
								if (response.getRun() != null && response.getRun().start_time != null && (lastRun == null || response.getRun().start_time.after(lastRun.start_time_timestamp))) {
									lastRun = response.getRun();
									// we publish the new run we found
									RunSyncFragment.publishRun(lastRun);
								}
								lastCheckedStartTime = startTime;
							}
						}
					}
					// callback is reached on success, on a null body and on any exception caught
					// below.
					callback.onComplete();
				} catch (Exception e) {
					ErrorLogger.logError(e,"importDatasCallback2");
					callback.onComplete();
				}
				Looper.myLooper().quit();
				Looper.loop();
			}).start();
		}
	}

	/**
	 * An empty login or password shows a toast and re-shows the form without any network call.
	 */
	public void login(String login, String password) {
		if (TextUtils.isEmpty(login) || TextUtils.isEmpty(password)) {
			Toast.makeText(context, context.getString(R.string.login_missing_credentials), Toast.LENGTH_SHORT).show();
			loginDialog.showLoginForm();
			return;
		}
		new Thread(() -> {
			Looper.prepare();
			userId = userProvider.getUser().getId();
			deviceId = settings.getString("device_id");
			String token = userProvider.getSessionToken();
			if (TextUtils.isEmpty(token)) {
				token = "JWT";
			}
			Call<JsonObject> res = trackerHttp.loadAccessToken(getTrackerApiName(), ApiConfig.getApiKey(), "JWT " + token, userId, login, password, deviceId);
			try {
				Response<JsonObject> resResponse = res.execute();
				if (resResponse.isSuccessful() && resResponse.body() != null) {
					// Only the literal "ok" is stored, marking this service as connected under its
					// API name.
					Tracker.saveToken(settings, trackerItem.getApiName(), "ok");
					// handler and onDone must have been set through setCallbacks, or this post
					// fails and the catch re-shows the form.
					handler.post(onDone);
					// savedTrackerItem is set only here, so clearTokenIfChanged clears the token
					// whenever the current item has not logged in successfully.
					savedTrackerItem = trackerItem;
					new Handler(Looper.getMainLooper()).post(() -> loginDialog.dismiss());
				} else if (resResponse.errorBody() != null) {
					// The error body is read as JSON with an err object holding message; if
					// parsing fails, the catch below re-shows the form.
					JSONObject objRoot = new JSONObject(resResponse.errorBody().string());
					JSONObject errObject = new JSONObject(objRoot.get("err").toString());
					String message = errObject.getString("message");
					Tracker.clearToken(settings, trackerItem.getApiName());
					new Handler(Looper.getMainLooper()).post(() -> {
						Toast.makeText(context, message, Toast.LENGTH_LONG).show();
						loginDialog.showLoginForm();
					});
				}
			} catch (Exception e) {
				ErrorLogger.logError(e,"login");
				new Handler(Looper.getMainLooper()).post(() -> loginDialog.showLoginForm());
			}
			Looper.myLooper().quit();
			Looper.loop();
		}).start();
	}

	/**
	 * Clears the current item's token when the last successful login was for the other service, or
	 * when no login has succeeded.
	 */
	public void clearTokenIfChanged() {
		if (savedTrackerItem != trackerItem) {
			Tracker.clearToken(settings, trackerItem.getApiName());
		}
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public String getTrackerName() {
		// Falls back to the None item's API name before any item is set.
		return trackerItem == null ? TrackerItem.None.getApiName() : trackerItem.getApiName();
	}

	@Override
	public void disconnect() {
		// settings is null before init and after reset, so disconnect does nothing then.
		if (settings != null) {
			Tracker.clearToken(settings, trackerItem.getApiName());
		}
	}

	@Override
	public void reset() {
		// Keeps the shared instances: TrackerItem holds them, and setCallbacks must reach the one a connect logs in with.
		context = null;
		userProvider = null;
		settings = null;
		lastRun = null;
	}

	/**
	 * Returns the lowercase service segment used in backend calls, or an empty string when no item
	 * is set or another item is set.
	 */
	private String getTrackerApiName(){
		String result = "";
		if(trackerItem != null) {
			switch (trackerItem) {
				case Runtastic:
					result = "runtastic";
					break;
				case Endomondo:
					result = "endomondo";
					break;
			}
		}
		return result;
	}

	public void setTrackerItem(TrackerItem trackerItem) {
		this.trackerItem = trackerItem;
	}

	/**
	 * Gives both existing instances the same handler and callback; an instance created after this
	 * call gets neither.
	 */
	public static void setCallbacks(Handler handler, Runnable onDone) {
		if (endomondoTracker != null) {
			endomondoTracker.onDone = onDone;
			endomondoTracker.handler = handler;
		}
		if (runtasticTracker != null) {
			runtasticTracker.handler = handler;
			runtasticTracker.onDone = onDone;
		}
	}
}
