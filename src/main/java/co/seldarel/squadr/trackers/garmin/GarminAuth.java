/*
 * Runs an OAuth sign-in for the current user, unless a non-empty token is already stored under
 * "garmin", in which case the activity closes at once. onCreate asks the backend for a request
 * token, showAuthPage loads the provider's confirm page with that token in a WebView, and the
 * callback redirect yields the verifier that requestAccessToken sends back to exchange for an
 * updated user. The token, secret and verifier fields carry state between these asynchronous
 * steps, so they run in a fixed order: request token, page, verifier, exchange. Every request
 * joins subscriptions, which onDestroy cancels.
 */
package co.seldarel.squadr.trackers.garmin;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.accessmodels.trackers.TrackerCallbacks;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.trackers.Tracker;

import dagger.android.support.DaggerAppCompatActivity;

import retrofit2.Retrofit;

import rx.schedulers.Schedulers;

public class GarminAuth extends DaggerAppCompatActivity {
    LoggedUserProvider userProvider;

    Retrofit retrofit;

    PreferenceStore preferences;

    private String oauthToken = null;
    private String oauthTokenSecret = null;
    private String oauthVerifier = null;

    private static String staticToken = null;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);

        // userProvider, retrofit and preferences have no initializer in this class; they must be
        // assigned by the time super.onCreate returns, because this line and the ones below read
        // them.
        oauthToken = Tracker.getToken(preferences, "garmin");
        // A non-empty stored token means the account is already linked, so the activity closes
        // without any network call.
        if (oauthToken != null && !TextUtils.isEmpty(oauthToken)) {
            finish();
            return;
        }

        setContentView(R.layout.activity_runkeeper);

        Params params = new Params();
        params.userId = userProvider.getUser().getId();

        // The request runs on an I/O thread and its result arrives on the main thread, because the
        // handler goes on to touch views.
        subscriptions.add(retrofit.create(SRService.class).retrieveRequestToken(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(				tokens -> {
                    // A null result leaves the activity open with no page loaded.
                    if (tokens != null) {
                        oauthToken = tokens.getToken();
                        oauthTokenSecret = tokens.getTokenSecret();

                        // requestAccessToken becomes the completion that the WebView client runs
                        // once the callback carries a verifier.
                        showAuthPage(this::requestAccessToken);
                    }
                }, throwable -> {
                    // A failed request is only logged, and the activity stays open.
                    timber.log.Timber.e(throwable, "onCreate");
                }));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still running, so its handler cannot load a page in, or finish, this
        // destroyed activity.
        subscriptions.unsubscribe();
    }

    protected void showAuthPage(TrackerCallbacks.Completion completion) {
        WebView webView = (WebView) findViewById(R.id.activity_runkeeper_webview);
        // The setup is posted to the WebView's queue, so it runs on the main thread once the view
        // can take it.
        webView.post(() -> {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                // Catches the OAuth callback and passes the verifier on
                @Override
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // This overload serves API 21 and later, and the string overload below serves
                    // older versions. On the callback redirect it reads the verifier and puts the
                    // spinner in place of the page. Completion then runs unless the verifier is
                    // the literal text NULL, in which case the spinner stays. Returning false lets
                    // the WebView load the callback itself.
                    if (request.getUrl().toString().startsWith("https://api.fitsync.example/api/v2/garminCallback")) {
                        oauthVerifier = request.getUrl().getQueryParameter("oauth_verifier");
                        findViewById(R.id.loading_spinner).setVisibility(View.VISIBLE);
                        findViewById(R.id.activity_runkeeper_webview).setVisibility(View.GONE);
                        if (!oauthVerifier.equals("NULL")) {
                            completion.onComplete();
                        }
                        return false;
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Same handling for older versions, except that the spinner is not shown here.
                    if (url.startsWith("https://api.fitsync.example/api/v2/garminCallback")) {
                        oauthVerifier = Uri.parse(url).getQueryParameter("oauth_verifier");
                        findViewById(R.id.activity_runkeeper_webview).setVisibility(View.GONE);
                        if (!oauthVerifier.equals("NULL")) {
                            completion.onComplete();
                        }
                        return false;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Only pages under the provider's base URL resource reveal the WebView, so the
                    // callback page never takes the spinner's place.
                    if (url.startsWith(getString(R.string.garmin_web_url))) {
                        findViewById(R.id.loading_spinner).setVisibility(View.GONE);
                        findViewById(R.id.activity_runkeeper_webview).setVisibility(View.VISIBLE);
                    }
                    super.onPageFinished(view, url);
                }
            });

            // The request token names the pending sign-in, and oauth_callback names the URL that
            // the client above intercepts.
            String url = getString(R.string.garmin_web_url) + "oauthConfirm?oauth_token=" + oauthToken + "&oauth_callback=https://api.fitsync.example/api/v2/garminCallback";
            webView.loadUrl(url);

            findViewById(R.id.loading_spinner).setVisibility(View.VISIBLE);
        });
    }

    /**
     * Exchanges the request token and verifier through the backend. A non-null user is pushed into
     * the user behavior subject so observers see the linked account. The activity closes after any
     * successful reply, even a null one; an error is only logged.
     */
    protected void requestAccessToken() {
        Params params = new Params();
        params.userId = userProvider.getUser().getId();
        params.oauthToken = oauthToken;
        params.oauthVerifier = oauthVerifier;

        subscriptions.add(retrofit.create(SRService.class).retrieveAccessToken(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(				user -> {
                    if (user != null) {
                        userProvider.getUserBehaviorSubject().onNext(user);

                        if (oauthToken != null) {
                            // The exchange leaves oauthToken unchanged, so what is stored is the
                            // request token from onCreate, under the key onCreate checks. The next
                            // launch therefore closes at once.
                            Tracker.saveToken(preferences, "garmin", oauthToken);
                        } else {
                            Tracker.clearToken(preferences, "garmin");
                        }
                    }

                    finish();
                }, throwable -> {
                    timber.log.Timber.e(throwable, "retrieveAccessToken");
                }));
    }
}
