package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.RippleView;
import co.seldarel.squadr.host.AppHost;
import co.seldarel.squadr.host.Backend;
import co.seldarel.squadr.host.Job;
import co.seldarel.squadr.trackers.StepSensorService;
import co.seldarel.squadr.trackers.strava.StravaAuth;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

/** A signed-in member connects a tracker from the settings' apps screen, imports its activities, and disconnects. */
public class TrackersTest extends Job {
    private Backend.Member ada;

    /** Signs in and opens settings → apps, showing the tracker list; the sign-in screens a for-result activity opens are then started here. */
    private void openTrackers() {
        ada = signInAda("Ada's squad");
        host.tab(3);
        host.click(R.id.btn_applications_connect);
        assertTrue(host.texts().toString(), host.settle(3000, () -> host.texts().contains("Strava")));
        host.follow = false;
    }

    /** The consent page of the tracker's OAuth: what it redirects the web view to, as the user consents. */
    private static String consent(String url) throws Exception {
        HttpResponse<String> page = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(page.body(), 302, page.statusCode());
        return page.headers().firstValue("Location").get();
    }

    /** Drives the sign-in web view: the authorize page it loaded redirects to the app's callback with the server's code. */
    private Activity oauth() throws Exception {
        Activity auth = host.forResult();
        WebView web = auth.findViewById(R.id.activity_runkeeper_webview);
        String callback = consent(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback);
        return auth;
    }

    /** Taps the ripple button with this id (the connect screen's container has the connect button's id too). */
    private void tap(int id) {
        List<View> found = AppHost.views(host.current().getWindow().getDecorView(), v -> v instanceof RippleView && v.getId() == id);
        assertEquals(host.texts().toString(), 1, found.size());
        host.click(found.get(0));
        host.settle(600, null);
    }

    /** Taps the text in the dialog on screen that shows {@code in}. */
    private void dialogClick(String in, String text) {
        Dialog dialog = host.dialog(in);
        assertTrue("no dialog shows " + in, dialog != null);
        host.click(AppHost.find(dialog.getWindow().getDecorView(), AppHost.withText(text)));
        host.settle(600, null);
    }

    private long joined() {
        return backend.profile(ada).path("date_joined_timestamp").asLong();
    }

    /** Connects the tracker through its OAuth sign-in screen; answers the token the app holds for it. */
    private String connect(String label) throws Exception {
        openTrackers();
        host.click(label);
        tap(R.id.app_connect_container);
        host.resultBack(oauth());
        assertTrue(host.texts().toString(), host.settle(3000, () -> host.view(R.id.disconnect) != null));
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).getString(label.toLowerCase() + "_token", "");
    }

    /**
     * Connects the tracker through its OAuth sign-in screen; its account then records two runs (from create, as the
     * tracker's own app would), and the member imports them. Answers the member's runs on the server.
     */
    private JsonNode connectAndImport(String label, String create) throws Exception {
        return importTwoRuns(connect(label), create);
    }

    /** The tracker's account records two runs, and the member imports them from the sync screen on show. */
    private JsonNode importTwoRuns(String token, String create) {
        long start = joined() + 1000;
        for (int i = 0; i < 2; i++) {
            backend.post(null, create, Map.of("access_token", token, "type", "Run", "start_date_local", start + i * 1000,
                    "elapsed_time", 60, "distance", 222.0, "path", List.of(List.of(48.85, 2.35, 30.0, 0.0), List.of(48.851, 2.35, 31.0, 30.0), List.of(48.852, 2.35, 32.0, 60.0))));
        }
        tap(R.id.synchro_container);
        assertTrue(host.settle(10000, () -> backend.runs(ada).size() == 2));
        JsonNode runs = backend.runs(ada);
        assertEquals(runs.toString(), 222.0, runs.get(0).get("distance").asDouble(), 0);
        // the sync screen shows the last run imported
        assertTrue(host.texts().toString(), host.settle(3000, () -> host.texts().contains("0.22")));
        return runs;
    }

    @Test
    public void stravaConnectsImportsAndDisconnects() throws Exception {
        JsonNode runs = connectAndImport("Strava", "strava/api/v3/activities");
        assertEquals("STRAVA", runs.get(1).get("type").asText());
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).getString("strava_token", "");
        host.click(R.id.disconnect);
        assertTrue(host.texts().toString(), host.settle(3000, () -> host.view(R.id.disconnect) == null && host.texts().contains("Strava")));
        // Strava no longer honours the app's token
        assertTrue(host.settle(3000, () -> {
            try {
                return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.server.baseUrl() + "strava/api/v3/athlete/activities?access_token=" + token)).build(),
                        HttpResponse.BodyHandlers.ofString()).statusCode() == 401;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }

    /** The app is closed and started again (as when a run starts): a sync still imports the Strava runs. */
    @Test
    public void stravaImportsAfterTheAppIsStartedAgain() throws Exception {
        String token = connect("Strava");
        Activity first = host.current();
        first.finish();
        host.follow = true;
        host.launch();
        assertTrue(host.settle(20000, () -> host.current() instanceof MainActivity && host.current() != first));
        host.follow = false;
        host.tab(3);
        host.click(R.id.btn_applications_connect);
        assertTrue(host.texts().toString(), host.settle(3000, () -> host.texts().contains("Strava")));
        host.click("Strava");
        assertTrue(host.texts().toString(), host.settle(3000, () -> host.view(R.id.disconnect) != null));
        importTwoRuns(token, "strava/api/v3/activities");
    }

    @Test
    public void runkeeperConnectsAndImports() throws Exception {
        assertEquals("RK", connectAndImport("RunKeeper", "runkeeper/fitnessActivities").get(1).get("type").asText());
    }

    @Test
    public void mapMyRunConnectsAndImports() throws Exception {
        assertEquals("MMR", connectAndImport("MapMyRun", "mapmyrun/v7.1/workout/").get(1).get("type").asText());
    }

    /** The member revoked the app on Strava's site: the import's refusal drops the token and opens Strava's sign-in again. */
    @Test
    public void aRefusedStravaTokenOpensTheSignInAgain() throws Exception {
        String token = connect("Strava");
        backend.post(null, "strava/oauth/deauthorize", Map.of("access_token", token));
        tap(R.id.synchro_container);
        assertTrue(host.settle(5000, () -> "".equals(RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).getString("strava_token", null))));
        assertEquals(StravaAuth.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Google Fit connects from the list once the member accepts its prompt, and disconnecting stops the step service. */
    @Test
    public void googleFitConnectsFromTheListAndDisconnects() throws Exception {
        openTrackers();
        host.click("Google Fit");
        tap(R.id.app_connect_container);
        dialogClick("Connect SquadR to Google Fit", "Yes");
        assertTrue(host.texts().toString(), host.settle(3000, () -> host.view(R.id.disconnect) != null));
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);
        assertEquals("true", prefs.getString("google_fit_enabled", ""));
        host.click(R.id.disconnect);
        assertTrue(host.texts().toString(), host.settle(3000, () -> host.view(R.id.disconnect) == null));
        assertEquals("", prefs.getString("google_fit_enabled", ""));
        assertTrue("the step service is stopped", stepServiceStopped());
    }

    private static boolean stepServiceStopped() {
        Intent stopped;
        do {
            stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        } while (stopped != null && !stopped.getComponent().getClassName().equals(StepSensorService.class.getName()));
        return stopped != null;
    }

    /** The member uses Google Fit (accepted when first asked) and switches to Garmin, whose confirm page's verifier reaches the server. */
    @Test
    public void switchingFromGoogleFitToGarminHandsGarminsVerifierToTheServer() throws Exception {
        openTrackers();
        dialogClick("Connect SquadR to Google Fit", "Yes");
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);
        assertEquals("true", prefs.getString("google_fit_enabled", ""));
        host.click("Garmin (steps only)");
        tap(R.id.app_connect_container);
        dialogClick("Use Garmin instead of Google Fit?", host.string(R.string.popup_change_app_switch));
        assertEquals("", prefs.getString("google_fit_enabled", ""));
        assertTrue("the step service is stopped", stepServiceStopped());

        Activity auth = host.forResult();
        WebView web = auth.findViewById(R.id.activity_runkeeper_webview);
        assertTrue(host.settle(5000, () -> shadowOf(web).getLastLoadedUrl() != null));
        // Garmin's confirm page sends the web view on to the callback with its verifier
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, consent(shadowOf(web).getLastLoadedUrl()));
        host.resultBack(auth);
        assertTrue(host.texts().toString(), host.settle(3000, () -> host.view(R.id.disconnect) != null));
        // the server holds the link: it syncs the member's Garmin steps
        backend.post(ada.token, "garmin/synchronize", Map.of("user_id", ada.id));
        tap(R.id.synchro_container);
        assertTrue(host.texts().toString(), host.settle(5000, () -> host.texts().stream().anyMatch(t -> t.startsWith("Last sync"))));
    }

    @Test
    public void endomondoLogsInAndImports() throws Exception {
        openTrackers();
        // the user scrolls down the tracker list
        RecyclerView list = (RecyclerView) host.view(R.id.listView_statistics_runs);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.settle(500, null);
        host.click("Endomondo");
        tap(R.id.app_connect_container);
        dialogClick("Login", "Login");
        assertEquals("Please enter your email and password", ShadowToast.getTextOfLatestToast());
        List<View> fields = AppHost.views(host.dialog("Login").getWindow().getDecorView(), v -> v instanceof EditText);
        ((EditText) fields.get(0)).setText("ada@endomondo.example");
        ((EditText) fields.get(1)).setText("endo-pw");
        dialogClick("Login", "Login");
        assertTrue(host.texts().toString(), host.settle(5000, () -> host.view(R.id.disconnect) != null));
        long start = joined() + 1000;
        for (int i = 0; i < 2; i++) {
            backend.post(ada.token, "tracker/endomondo/activities", Map.of("api_key", "key", "type", "Run", "start_date_local", start + i * 1000, "elapsed_time", 60, "distance", 222.0));
        }
        tap(R.id.synchro_container);
        assertTrue(host.texts().toString(), host.settle(5000, () -> host.texts().contains("0.22")));
        JsonNode runs = backend.runs(ada);
        assertEquals(runs.toString(), 2, runs.size());
        assertEquals("EO", runs.get(1).get("type").asText());
    }
}
