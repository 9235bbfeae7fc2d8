package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.AppHost;
import co.seldarel.squadr.host.Backend;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** A signed-in member starts a run from the activity tab (TrackingFragment → RunActivity) the GPS fixes fed to the device add up to the distance on the run screen, and once stopped the server holds the run with its distance. */
@RunWith(RobolectricTestRunner.class)
public class GpsRunTest {
    private Backend backend;
    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        backend = new Backend();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    private void fix(LocationManager manager, double lat, double lng, long nanos) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(nanos);
        shadowOf(manager).simulateLocation(location);
    }

    @Test
    public void aMemberStartsARunAndItsFixesAreCounted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        host.openSignIn();
        Backend.Member ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Ada's squad");
        assertTrue(host.signIn("ada@acme.example", "secret-ada"));
        host.tab(1);
        host.click(R.id.run_container);
        assertTrue(host.texts().toString(), host.settle(5000, () -> host.view(R.id.start) != null && host.view(R.id.start).isShown()));
        host.press(host.view(R.id.start)); // the start button (PushScale) answers a finger, not performClick
        // The system's part: the run screen binds to the service the start created.
        host.bindable(co.seldarel.squadr.tools.runningSession.LocationService.class);
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.current() instanceof RunActivity));
        host.settle(2000, null);

        long nanos = SystemClock.elapsedRealtimeNanos();
        for (int i = 0; i < 6; i++) {
            nanos += 5_000_000_000L;
            fix(manager, 48.8566 + i * 0.0002, 2.3522, nanos);
            host.settle(500, null);
        }
        // Five 22 m steps along the meridian: 0.11 km on the run screen, with the GPS signal shown.
        assertTrue(host.texts().toString(), host.texts().contains("0.11"));
        assertTrue(host.texts().toString(), host.texts().contains("Excellent GPS"));
        host.press(host.view(R.id.stop));
        assertTrue(host.texts().toString(), host.settle(8000, () -> host.current() instanceof MainActivity));
        // The server holds the run with its distance, and the summary shows it.
        JsonNode runs = backend.post(ada.token, "runner/runs/", Map.of("user_id", ada.id, "offset", 0));
        assertEquals(1, runs.size());
        assertEquals("running", runs.get(0).get("activity_type").asText());
        double meters = runs.get(0).get("distance").asDouble();
        assertTrue(String.valueOf(meters), meters > 100 && meters < 150);
        assertTrue(host.texts().toString(), host.texts().contains(String.format(java.util.Locale.US, "%.2f", meters / 1000)));
    }
}
