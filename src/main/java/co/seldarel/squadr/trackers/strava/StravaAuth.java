/*
 * Gets an access token through an OAuth authorization-code flow in a WebView and shares it with
 * the rest of the process. The static accessToken is written under tokenLock with notifyAll, and
 * getToken waits on that lock, so callers elsewhere block until onCreate loads a stored token or
 * fetchAccessToken receives a new one. With a stored token the activity closes at once. Otherwise
 * the callback redirect either reports an error, which revokes and clears the token, or carries a
 * code that is exchanged on a background thread and saved, after which the activity closes.
 */
package co.seldarel.squadr.trackers.strava;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.accessmodels.trackers.StravaService;
import co.seldarel.squadr.accessmodels.trackers.TrackerServices;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.trackers.Tracker;

import com.google.gson.JsonObject;

import dagger.android.support.DaggerAppCompatActivity;

import retrofit2.Call;

public class StravaAuth extends DaggerAppCompatActivity {
	/**
	 * Assigned from outside by StravaAuthSetters; it must be set by the time super.onCreate
	 * returns, because onCreate reads it right after.
	 */
	PreferenceStore preferences;

	private static String accessToken = null;
	private static final Object tokenLock = new Object();
	/**
	 * Both endpoints are read once, when the class is initialized, from the TrackerServices
	 * instance.
	 */
	private static StravaService.StravaUrls stravaUrls = TrackerServices.getInstance().stravaService;
	private static StravaService.StravaHTTP stravaHttp = TrackerServices.getInstance().strava;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		synchronized(tokenLock) {
			accessToken = Tracker.getToken(preferences, "strava");
			// Wakes any getToken caller; if no token is stored, those callers go back to waiting,
			// because getToken loops while the token is null.
			tokenLock.notifyAll();
		}
		if (accessToken != null && !TextUtils.isEmpty(accessToken)) {
			finish();
			return;
		}

		setContentView(R.layout.activity_runkeeper);
		String callbackUrl = "https://api.fitsync.example/" + this.getPackageName() + "/StravaIsCallingBack";
		// The same lowercased string goes into the authorize URL and is matched against redirects,
		// so the two agree.
		callbackUrl = callbackUrl.toLowerCase();

		WebView webView = (WebView) findViewById(R.id.activity_runkeeper_webview);

		webView.getSettings().setJavaScriptEnabled(true);

		TypedValue value = new TypedValue();
		// When the theme defines the attribute, the page background takes its color; otherwise the
		// WebView keeps its default background.
		if(getTheme().resolveAttribute(R.attr.colorBackground, value, true)) {
			webView.setBackgroundColor(value.data);
		}

		final String finalCallbackUrl = callbackUrl;
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith(finalCallbackUrl)) {
					if(Uri.parse(url).getQueryParameter("error") != null) {
						invalidateToken();
						StravaTracker.clearToken(preferences, "strava");
						finish();
						// Returning true stops the callback page from loading while the activity
						// closes.
						return true;
					}

					String code = Uri.parse(url).getQueryParameter("code");
					fetchAccessToken(code);
					findViewById(R.id.loading_spinner).setVisibility(View.VISIBLE);
					findViewById(R.id.activity_runkeeper_webview).setVisibility(View.GONE);
					// false lets the WebView load the callback behind the spinner while the code
					// is exchanged.
					return false;
				}
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				// Requests for the authorize URL bring up the spinner, and onPageFinished under
				// the base URL shows the page again.
				if(url.startsWith(stravaUrls.authorizeUrl(finalCallbackUrl))) {
					findViewById(R.id.loading_spinner).setVisibility(View.VISIBLE);
					findViewById(R.id.activity_runkeeper_webview).setVisibility(View.GONE);
				}
				super.onLoadResource(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if(url.startsWith(stravaUrls.getBaseUrl())) {
					findViewById(R.id.loading_spinner).setVisibility(View.GONE);
					findViewById(R.id.activity_runkeeper_webview).setVisibility(View.VISIBLE);
				}
				super.onPageFinished(view, url);
			}
		});
		webView.loadUrl(stravaUrls.authorizeUrl(callbackUrl));
	}

	private void fetchAccessToken(final String code) {
		// The token call uses the synchronous execute, which cannot run on the main thread, so it
		// gets its own thread. Calling quit before loop makes loop return at once, so the thread
		// ends after the request.
		new Thread(() -> {
			Looper.prepare();

			Call<JsonObject> response = stravaHttp.loadAccessToken(code);

			try {
				JsonObject jsonObject = response.execute().body();
				if(jsonObject != null) {
					synchronized(tokenLock) {
						// If the body has no access_token member, get returns null and this line
						// throws; the catch logs the error and closes the activity.
						accessToken = jsonObject.get("access_token").getAsString();
						tokenLock.notifyAll();
					}

					if(accessToken != null) {
						StravaTracker.saveToken(preferences, "strava", accessToken);
					} else {
						StravaTracker.clearToken(preferences, "strava");
					}

					// Closes after a non-null body; a failed request closes it in the catch below.
					finish();
				}
			} catch(Exception e) {
				timber.log.Timber.e(e, "loadAccessToken");
				finish();
			}

			Looper.myLooper().quit();
			Looper.loop();
		}).start();
	}

	// Blocks until an access token is available
	public static String getToken() {
		synchronized(tokenLock) {
			// An interrupt is logged and the wait resumes, so this returns only a non-null token.
			// A caller on the main thread with no token set holds the UI until a token arrives.
			while(accessToken == null) {
				try {
					tokenLock.wait();
				} catch(InterruptedException e) {
					timber.log.Timber.e(e, "getToken");
				}
			}
		}
		return accessToken;
	}

	static void invalidateToken() {
		// With no token in this process there is none to revoke; waiting would revoke the next one issued.
		if (accessToken == null) return;
		(new Thread(() -> {
			Looper.prepare();
			// The current token is sent as a bearer header; getToken waits here only if the token
			// was cleared after the check above.
			Call<JsonObject> response = stravaHttp.invalidateToken("Bearer " + getToken());

			try {
				JsonObject jsonObject = response.execute().body();
				if (jsonObject != null) {
					timber.log.Timber.i("Token has been invalidated");
				}
			} catch (Exception e) {
				timber.log.Timber.e(e, "invalidateToken");
			}

			Looper.myLooper().quit();
			Looper.loop();
		})).start();
	}
}
