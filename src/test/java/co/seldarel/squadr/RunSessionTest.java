package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.AppHost;
import co.seldarel.squadr.host.Backend;
import co.seldarel.squadr.tools.runningSession.LocationService;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Map;

/** GPS runs and rides from the activity tab: pause and resume, partial uploads, a run too short, the summary and the detail. */
@RunWith(RobolectricTestRunner.class)
public class RunSessionTest {
    private Backend backend;
    private final AppHost host = new AppHost();
    private LocationManager manager;
    private Backend.Member ada;
    private double lat = 48.8566;

    @Before
    public void startServer() throws Exception {
        backend = new Backend();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /** Five seconds later the device is 22 m further north (when {@code moving}). */
    private void fix(boolean moving) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        lat += moving ? 0.0002 : 0;
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(2.3522);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
        host.settle(1000, null);
    }

    /** Signs Ada in and starts a run or ride ({@code button} of the activity tab) from the pre-run map. */
    private void start(int button) throws Exception {
        host.openSignIn();
        ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Ada's squad");
        assertTrue(host.signIn("ada@acme.example", "secret-ada"));
        host.tab(1);
        host.click(button);
        assertTrue(host.texts().toString(), host.settle(5000, () -> host.view(R.id.start) != null && host.view(R.id.start).isShown()));
        host.press(host.view(R.id.start));
        // The system's part: the run screen binds to the service the start created.
        host.bindable(LocationService.class);
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.current() instanceof RunActivity));
        host.settle(1000, null);
    }

    private String shown(int id) {
        return ((android.widget.TextView) host.view(id)).getText().toString();
    }

    /** The texts a view shows (a dialog's window is not the activity's). */
    private static java.util.List<String> texts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private JsonNode runs() throws Exception {
        return backend.post(ada.token, "runner/runs/", Map.of("user_id", ada.id, "offset", 0));
    }

    @Test
    public void aRidePausedAndResumedCountsOnlyTheRiddenPartAndUploadsItsPoints() throws Exception {
        start(R.id.bike_container);
        assertEquals("Cycling", shown(R.id.header));
        for (int i = 0; i < 4; i++) {
            fix(true);
        }
        // Three 22 m steps: 0.07 km, at a pace in min/km for this meters user.
        assertEquals("0.07", shown(R.id.textView_km));
        assertEquals("min/km", shown(R.id.textView_kmh_txt));
        assertTrue(shown(R.id.textView_kmh), shown(R.id.textView_kmh).matches("[1-9]?\\d:\\d\\d") && !shown(R.id.textView_kmh).equals("0:00"));
        host.press(host.view(R.id.pause));
        host.settle(500, null);
        String time = shown(R.id.chronometer);
        for (int i = 0; i < 3; i++) {
            fix(true);
        }
        // Paused: moving on adds neither distance nor time.
        assertEquals("0.07", shown(R.id.textView_km));
        assertEquals(time, shown(R.id.chronometer));
        host.press(host.view(R.id.resume));
        for (int i = 0; i < 4; i++) {
            fix(true);
        }
        assertEquals("0.13", shown(R.id.textView_km));
        host.press(host.view(R.id.stop));
        assertTrue(host.texts().toString(), host.settle(8000, () -> host.current() instanceof MainActivity));
        // The server holds the ride with the six ridden steps, and every point the partial uploads sent
        // (the final post carries only the end point).
        JsonNode ride = backend.post(ada.token, "runner/run/", Map.of("run_id", runs().get(0).get("_id").asText(), "user_id", ada.id));
        assertEquals("cycling", ride.get("activity_type").asText());
        assertEquals(133.4, ride.get("distance").asDouble(), 0.5);
        assertEquals(10, ride.get("path").size());
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.List.of("0.13", "min/km")));
    }

    @Test
    public void aRunOfTooFewFixesIsRefused() throws Exception {
        start(R.id.run_container);
        assertEquals("Run", shown(R.id.header));
        for (int i = 0; i < 3; i++) {
            fix(true);
        }
        host.press(host.view(R.id.stop));
        assertTrue(host.texts().toString(), host.settle(8000, () -> host.current() instanceof MainActivity));
        host.settle(1000, null);
        // Back on the main screen the member is told the run was too short, and the server holds no run.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Run too short"));
        assertEquals(0, runs().size());
    }

    @Test
    public void theSummaryAndTheDetailShowTheRunsFiguresFromTheServer() throws Exception {
        start(R.id.run_container);
        for (int i = 0; i < 6; i++) {
            fix(true);
        }
        // The run screen shows the GPS signal.
        assertTrue(host.texts().toString(), host.texts().contains("Excellent GPS"));
        host.press(host.view(R.id.stop));
        assertTrue(host.texts().toString(), host.settle(8000, () -> host.current() instanceof MainActivity));
        host.settle(1000, null);
        JsonNode run = runs().get(0);
        String km = String.format(java.util.Locale.US, "%.2f", run.get("distance").asDouble() / 1000);
        String time = co.seldarel.squadr.tools.Formatter.Companion.formatDuration(run.get("duration").asInt());
        String points = "" + (int) Math.ceil(run.get("points").asInt() / 100.0);
        assertEquals("0.11", km);
        // The summary, then the detail's map, points and statistics tabs.
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.List.of(km, time, points)));
        host.click("Action");
        assertTrue(host.texts().toString(), host.settle(3000, () -> host.texts().contains("Share")));
        host.click("Second");
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.List.of(points, "" + run.get("points_run").asInt() / 100)));
        host.click("Third");
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.List.of(km, time, "km/h", "min/km")));
    }
}
