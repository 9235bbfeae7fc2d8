package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.Backend;
import co.seldarel.squadr.host.Job;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Map;

/** GPS runs and rides from the activity tab: pause and resume, partial uploads, a run too short, the summary and the detail. */
public class RunSessionTest extends Job {
    private final LocationManager manager = host.gpsOn();
    private Backend.Member ada;
    private double lat = 48.8566;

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
    private void start(int button) {
        ada = signInAda("Ada's squad");
        host.startRun(button);
        host.settle(1000, null);
    }

    private String shown(int id) {
        return ((android.widget.TextView) host.view(id)).getText().toString();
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
        JsonNode ride = backend.post(ada.token, "runner/run/", Map.of("run_id", backend.runs(ada).get(0).get("_id").asText(), "user_id", ada.id));
        assertEquals("cycling", ride.get("activity_type").asText());
        assertEquals(133.4, ride.get("distance").asDouble(), 0.5);
        assertEquals(10, ride.get("path").size());
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.List.of("0.13", "min/km")));
    }

    @Test
    public void theRunClockStartsAtZeroOnAPhoneInLondon() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/London"));
        try {
            start(R.id.run_container);
            fix(true);
            assertTrue(shown(R.id.chronometer), shown(R.id.chronometer).startsWith("00:00:"));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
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
        assertTrue(host.dialogTexts().toString(), host.dialogTexts().contains("Run too short"));
        assertEquals(0, backend.runs(ada).size());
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
        JsonNode run = backend.runs(ada).get(0);
        String km = String.format(java.util.Locale.US, "%.2f", run.get("distance").asDouble() / 1000);
        String time = co.seldarel.squadr.tools.Formatter.Companion.formatDuration(run.get("duration").asInt());
        String points = "" + (int) Math.ceil(run.get("points").asInt() / 100.0);
        assertEquals("0.11", km);
        // The summary, then the detail's map, points and statistics tabs.
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.List.of(km, time, points)));
        host.click(host.string(R.string.run_end_see_details));
        assertTrue(host.texts().toString(), host.settle(3000, () -> host.texts().contains("Share")));
        host.click(host.string(R.string.statistics_details_points));
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.List.of(points, "" + run.get("points_run").asInt() / 100)));
        host.click(host.string(R.string.statistics_details_tab_statistics));
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.List.of(km, time, "km/h", "min/km")));
    }
}
