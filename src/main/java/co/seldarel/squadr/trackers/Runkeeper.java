/*
 * Imports RunKeeper fitness activities into the app's backend. A single shared Runkeeper is set up
 * by init, which launches the RunkeeperAuth activity for authorization. That activity keeps the
 * access token in a static field guarded by tokenLock, and getToken blocks its callers until a
 * token exists. An import fetches a first page of activities between a start date and today, then
 * follows the "next" links page by page. On each page it filters items by the user's enabled
 * activity types, fetches the detail of each kept run, inserts it through SRService, and waits on
 * a latch before asking the repository for the last run.
 */
package co.seldarel.squadr.trackers;

import co.seldarel.squadr.tools.ErrorLogger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.trackers.RunkeeperService;
import co.seldarel.squadr.accessmodels.trackers.TrackerServices;
import co.seldarel.squadr.fragments.connect.RunSyncFragment;
import co.seldarel.squadr.models.company.CompanyActivities;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dagger.android.support.DaggerAppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("ConstantConditions")
public class Runkeeper extends Tracker {
	private static Runkeeper instance = null;
	private static RunkeeperService.RunkeeperHTTP runkeeperHttp = TrackerServices.getInstance().runkeeper;
	private static RunkeeperService.RunkeeperUrls urls = TrackerServices.getInstance().runkeeperService;
	private LoggedUserProvider userProvider;
	private Retrofit retrofit;
	private PreferenceStore settings;
	private Run run;
	/**
	 * Recreated for each page by importActivities and counted down by the fetch-error and insert
	 * callbacks, which reach it through this field.
	 */
	private CountDownLatch latch = null;
	private RunsAccessModel userRepository;

	public static Runkeeper getInstance() {
		if (instance == null) {
			instance = new Runkeeper();
		}
		return instance;
	}


	@Override
	public void init(LoggedUserProvider userProvider, Retrofit retrofit, PreferenceStore settings, Context context, RunsAccessModel userRepository) {
		this.userProvider = userProvider;
		this.retrofit = retrofit;
		this.settings = settings;
		this.userRepository = userRepository;
		// init needs an Activity context, because startAuth casts it to start the auth screen for
		// a result.
		startAuth(context);
	}

	@Override
	public void importRuns(User user, Context context) {
		fetchRuns(user, context);
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public String getTrackerName() {
		return "runkeeper";
	}

	private void startAuth(Context context) {
		Intent authIntent = new Intent(context, RunkeeperAuth.class);
		// The callback URL is the package name used as a scheme plus a fixed host; RunkeeperAuth
		// watches for it to catch the redirect.
		authIntent.putExtra("callback", context.getPackageName() + "://RunKeeperIsCallingBack");
		((Activity) context).startActivityForResult(authIntent, 0);
	}

	private void fetchRuns(User user, Context context) {
		new Thread(() -> {
			// Toasts are posted to the main thread. The looper is quit before Looper.loop at the
			// end, so the thread ends there.
			Looper.prepare();
			//FETCH first page
			Date startDate=user.getDateJoinedDate();
			// The month and year are compared. For example, someone who joined in March and imports
			// in May gets a start of May 1, 00:00:00. In the joining month, the join date itself
			// is the start.
			Calendar cal=Calendar.getInstance();
			cal.setTime(startDate);
			int month=cal.get(Calendar.MONTH);
			int year=cal.get(Calendar.YEAR);
			cal.setTime(new Date());
			if(month!=cal.get(Calendar.MONTH) || year!=cal.get(Calendar.YEAR)){
				// if we're in another month than the one we joined, we don't update the runs
				// but only the runs for this month
				cal.set(Calendar.DATE, 1);
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				startDate = cal.getTime();
			}
			// getToken blocks until RunkeeperAuth has set a token, so this call waits if
			// authorization has not run yet.
			Call<JsonObject> resFetch = runkeeperHttp.getFitnessActivitiesBetween("Bearer " + RunkeeperAuth.getToken(),
					new SimpleDateFormat("yyyy-MM-dd").format(startDate),
					new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
					String.valueOf(25),
					new SimpleDateFormat("yyyy-MM-dd").format(user.getDateJoinedDate()));
			try {
				Response<JsonObject> resExecuteFetch = resFetch.execute();
				// A 403 clears the stored token and restarts auth; any other response without a
				// body ends with no message.
				if (resExecuteFetch.body() != null) {
					final JsonObject result = resExecuteFetch.body();
					importActivities(result);
					// Paging ends when "next" is missing or empty; otherwise later pages are
					// fetched synchronously on this same thread.
					if (result.get("next") == null || result.get("next").getAsString().contentEquals("")) {
						// in that case, no other page so we stop here
						new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, String.format(context.getString(R.string.import_tracker_done), "RunKeeper"), Toast.LENGTH_SHORT).show());
					} else {
						// fetchRuns has no caller to notify, so the callback is empty;
						// fetchNextPage shows the final toast.
						fetchNextPage(result, context, () -> {
							// after we're done, nothing to do
						});
					}
				} else if (resExecuteFetch.code() == 403) {
					Tracker.clearToken(settings, getTrackerName());
					startAuth(context);
				}
			} catch (Exception e) {
				ErrorLogger.logError(e,"importDatas");
			}

			Looper.myLooper().quit();
			Looper.loop();
		}).start();
	}

	/**
	 * Recursive: each call imports one page and calls itself with that page's next link, adding a
	 * stack frame per page. callback.onComplete fires once, on the last page, on a null body or on
	 * an exception; if next is empty on entry, nothing runs and callback is not called.
	 */
	private void fetchNextPage(JsonObject activities, Context context, RunSyncFragment.SyncCompleteListener callback) {
		String next = activities.getAsJsonObject().get("next").getAsString();
		Call<JsonObject> resFetchNext;
		if (!next.contentEquals("")) {
			// next is a relative path appended to the service base URL.
			resFetchNext = runkeeperHttp.getActivity("Bearer " + RunkeeperAuth.getToken(), urls.getBaseUrl() + next);
			try {
				Response<JsonObject> resExecuteFetchNext = resFetchNext.execute();
				JsonObject resultNext = resExecuteFetchNext.body();
				if (resultNext != null) {
					importActivities(resultNext);
					if (resultNext.getAsJsonObject().get("next") == null || resultNext.getAsJsonObject().get("next").getAsString().contentEquals("")) {
						// in that case, no other page so we stop here
						callback.onComplete();
						new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, String.format(context.getString(R.string.import_tracker_done), "RunKeeper"), Toast.LENGTH_SHORT).show());
					} else {
						fetchNextPage(resultNext, context, callback);
					}
				} else {
					callback.onComplete();
				}
			} catch (Exception e) {
				ErrorLogger.logError(e,"importRunsPages");
				callback.onComplete();
			}
		}
	}

	/**
	 * Does nothing when userProvider is null, that is before init or after reset.
	 */
	private void importActivities(JsonObject activtiesJson) {
		if (userProvider != null) {
			JsonArray activitiesList = activtiesJson.getAsJsonArray("items");
			// One count per item: skipped items count down at once, and kept items count down when
			// their insert finishes or their detail fetch fails.
			latch = new CountDownLatch(activitiesList.size());
			for (int i = 0; i < activitiesList.size(); i++) {
				JsonElement activity = activitiesList.get(i);
				// For example, a "Running" item with running enabled and has_path true is kept,
				// "Mountain Biking" counts as cycling, and any item whose has_path is false is
				// skipped.
				CompanyActivities companyActivities = userProvider.getUser().getCompanyActivities();
				// we only import the enabled activity types, and only sessions with a path
				if (((companyActivities.getRunning() != null
						&& companyActivities.getRunning()
						&& activity.getAsJsonObject().get("type").getAsString().equals("Running")) ||
						(companyActivities.getCycling() != null
								&& companyActivities.getCycling()
								&& (activity.getAsJsonObject().get("type").getAsString().equals("Cycling") || activity.getAsJsonObject().get("type").getAsString().equals("Mountain Biking"))))
						&& activity.getAsJsonObject().get("has_path").getAsBoolean()) {
					final String path = urls.getBaseUrl() + activity.getAsJsonObject().get("uri").getAsString();
					// Success hands the converted run to insertRun, which counts the latch down;
					// if userProvider was reset in between, this item never counts down and the
					// await below ends only at its timeout.
					runkeeperHttp.getRun("Bearer " + RunkeeperAuth.getToken(), path).subscribe(run -> {
						if (userProvider != null) {
							insertRun(run.transformToRun(userProvider.getUser()));
						}
					}, error -> {
						latch.countDown();
						ErrorLogger.logError(error,"importRunsFromRKtoSR");
					});
				} else {
					// we don't count this one
					latch.countDown();
				}
			}
			try {
				// fetchLastRun runs once every count reaches zero or once 6 seconds pass,
				// whichever comes first.
				latch.await(6, TimeUnit.SECONDS);
				userRepository.fetchLastRun(((User) userProvider.getUserBehaviorSubject().getValue()).user_id, "RK");
			} catch (InterruptedException e) {
				ErrorLogger.logError(e,"importRunsFromRKtoSR latch issue");
			}
		}
	}

	@Override
	public void importRunsWithView(User user, Context context, RunSyncFragment.SyncCompleteListener callback, ImageView bitmap) {
		new Thread(() -> {
			Looper.prepare();
			//FETCH first page
			Call<JsonObject> resFetch = runkeeperHttp.getFitnessActivitiesBetween("Bearer " + RunkeeperAuth.getToken(),
					new SimpleDateFormat("yyyy-MM-dd").format(user.getSquad().getBattle() != null ? user.getSquad().getBattle().start_date : user.getDateJoinedDate()),
					new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
					String.valueOf(25),
					new SimpleDateFormat("yyyy-MM-dd").format(user.getDateJoinedDate()));
			try {
				Response<JsonObject> resExecuteFetch = resFetch.execute();
				if (resExecuteFetch.body() != null) {
					final JsonObject result = resExecuteFetch.body();
					importActivities(result);
					// onComplete is reached on the last page, on a non-403 failure and on an
					// exception. On a 403, auth restarts and the animation on bitmap is cleared
					// instead, without onComplete.
					if (result == null || result.get("next") == null || result.get("next").getAsString().contentEquals("")) {
						// in that case, no other page so we stop here
						callback.onComplete();
					} else {
						fetchNextPage(result, context, callback);
					}
				} else if (resExecuteFetch.code() == 403) {
					Tracker.clearToken(settings, getTrackerName());
					startAuth(context);
					bitmap.clearAnimation();
				} else {
					callback.onComplete();
				}
			} catch (Exception e) {
				ErrorLogger.logError(e,"importDatasCallback");
				callback.onComplete();
			}

			Looper.myLooper().quit();
			Looper.loop();
		}).start();
	}

	private void insertRun(Run runToStore) {
		// A service proxy is created from the injected Retrofit on every insert.
		SRService srService = retrofit.create(SRService.class);
		srService.insertRunTracker(runToStore)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> latch.countDown(), exception -> {
					latch.countDown();
					ErrorLogger.logError(exception,"importRun2");
				});
	}

	@Override
	public void disconnect() {
		// invalidateToken contacts RunKeeper only when a token is held in memory; the stored
		// preference is cleared separately below.
		RunkeeperAuth.invalidateToken();
		if (settings != null) {
			Tracker.clearToken(settings, getTrackerName());
		}
	}

	@Override
	public void reset() {
		// Keeps the shared instance: TrackerItem holds it, and the next init must reach the one a sync imports with.
		userProvider = null;
		retrofit = null;
		settings = null;
		run = null;
	}

	/**
	 * An activity that shows RunKeeper's authorization page in a WebView and catches the redirect
	 * to the callback URL to exchange the code for a token. Its settings field is set through
	 * RunkeeperAuthInjector.
	 */
	public static class RunkeeperAuth extends DaggerAppCompatActivity {
		/**
		 * Guards accessToken and wakes threads blocked in getToken.
		 */
		private static final Object tokenLock = new Object();
		private final String baseUrl = urls.getWebUrl();
		PreferenceStore settings;

		private String callbackUrl;
		/**
		 * Static, so the token outlives this activity and is read by the Runkeeper import threads.
		 */
		private static String accessToken = null;

		public RunkeeperAuth() {
		}

		@SuppressLint("SetJavaScriptEnabled")
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// check if we already have a token saved
			synchronized (tokenLock) {
				// Loads the saved token and wakes waiting getToken callers. A cleared token is an
				// empty string: it ends their wait but fails the check below, so the login page is
				// shown.
				accessToken = Tracker.getToken(settings, "runkeeper");
				tokenLock.notifyAll();
			}
			// With a saved token, the activity closes at once without showing the page.
			if (accessToken != null && !TextUtils.isEmpty(accessToken)) {

				finish();
				return;
			}

			setContentView(R.layout.activity_runkeeper);

			// Throws if the activity is started without extras; startAuth supplies the "callback"
			// extra.
			callbackUrl = getIntent().getExtras().getString("callback");
			assert callbackUrl != null;
			callbackUrl = callbackUrl.toLowerCase();

			WebView webView = findViewById(R.id.activity_runkeeper_webview);
			TypedValue typedValue = new TypedValue();
			if (getTheme().resolveAttribute(R.attr.colorBackground, typedValue, true)) {
				webView.setBackgroundColor(typedValue.data);
			}
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					final boolean result;
					// On the callback redirect, an "error" parameter clears both tokens and closes
					// the activity; otherwise the "code" parameter is exchanged for a token.
					// Returning true keeps the WebView from loading the callback URL.
					if (url.startsWith(callbackUrl)) {
						Uri uri = Uri.parse(url);
						if (uri.getQueryParameter("error") != null) {
							invalidateToken();
							Tracker.clearToken(settings, "runkeeper");
							finish();
							return true;
						}
						String code = Uri.parse(url).getQueryParameter("code");
						requestAccessToken(code);
						result = true;
					} else {
						result = super.shouldOverrideUrlLoading(view, url);
					}
					return result;
				}

				@Override
				public void onLoadResource(WebView view, String url) {
					// Loading from the service web URL shows the spinner in place of the page, and
					// onPageFinished swaps them back.
					if (url.startsWith(baseUrl)) {
						findViewById(R.id.loading_spinner).setVisibility(View.VISIBLE);
						findViewById(R.id.activity_runkeeper_webview).setVisibility(View.GONE);
					}
					super.onLoadResource(view, url);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					if (url.startsWith(baseUrl)) {
						findViewById(R.id.loading_spinner).setVisibility(View.GONE);
						findViewById(R.id.activity_runkeeper_webview).setVisibility(View.VISIBLE);

					}
					super.onPageFinished(view, url);
				}
			});
			webView.loadUrl(urls.authorizeUrl(callbackUrl));
		}

		/**
		 * The exchange runs off the main thread. The activity finishes on success or on an
		 * exception, but stays open if the body is null.
		 */
		private void requestAccessToken(String code) {
			new Thread(() -> {
				Looper.prepare();
				Call<JsonObject> res =
						runkeeperHttp.loadAccessToken(code, callbackUrl);
				try {
					JsonObject resOk = res.execute().body();
					if (resOk != null) {
						synchronized (tokenLock) {
							// Setting the token under the lock and notifying releases threads
							// blocked in getToken.
							RunkeeperAuth.accessToken = resOk.get("access_token").getAsString();
							tokenLock.notifyAll();
						}
						if (RunkeeperAuth.accessToken == null) {
							Tracker.clearToken(settings, "runkeeper");
						} else {
							Tracker.saveToken(settings, "runkeeper", RunkeeperAuth.accessToken);
						}
						finish();
					}
				} catch (Exception e) {
					ErrorLogger.logError(e,"loadAccessToken");
					finish();
				}
				Looper.myLooper().quit();
				Looper.loop();
			}).start();
		}

		/**
		 * Blocks the caller until accessToken is non-null. Interrupts are logged and the wait
		 * resumes, so calling this on the main thread before a token exists freezes the UI.
		 */
		public static String getToken() {
			synchronized (tokenLock) {
				while (RunkeeperAuth.accessToken == null) {
					try {
						tokenLock.wait();
					} catch (InterruptedException e) {
						ErrorLogger.logError(e,"getToken");
					}
				}
			}
			return RunkeeperAuth.accessToken;
		}

		/**
		 * Reads the field without taking the lock and without waiting.
		 */
		static String getStoredToken() {
			return accessToken;
		}

		/**
		 * Revocation runs on a new thread and appends the token to the deauthorize URL; a token is
		 * present, so getToken returns at once.
		 */
		static void invalidateToken() {
			if (getStoredToken() != null) {
				new Thread(() -> {
					Call<JsonObject> invalidate = runkeeperHttp.invalidateToken(urls.getDeauthorizeUrl() + RunkeeperAuth.getToken());
					try {
						JsonObject resOk = invalidate.execute().body();
						if (resOk != null) {
							ErrorLogger.logInfo("Token has been invalidated");
						}
					} catch (Exception e) {
						ErrorLogger.logError(e,"invalidateToken");
					}
				}).start();
			}
		}
	}
}
