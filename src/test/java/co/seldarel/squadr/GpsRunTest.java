package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.fragments.MainTabsFragment;
import co.seldarel.squadr.host.AppHost;
import co.seldarel.squadr.tools.Encryptor;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import stubs.server.StubServer;

/** A signed-in member starts a run from the activity tab (TrackingFragment → RunActivity) the GPS fixes fed to the device add up to the distance on the run screen, and once stopped the server holds the run with its distance. */
@RunWith(RobolectricTestRunner.class)
public class GpsRunTest {
    private static final ObjectMapper JSON = new ObjectMapper();
    private StubServer server;
    private final AppHost host = new AppHost();
    private String token;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(8089, StubServer.class.getResourceAsStream("/seed.json")).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private JsonNode post(String path, Map<String, Object> body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .header("Content-Type", "application/json; charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(JSON.writeValueAsString(body)));
        if (token != null) {
            request.header("Authorization", "JWT " + token);
        }
        HttpResponse<String> response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(response.body(), 200, response.statusCode());
        return JSON.readTree(response.body());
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

    /** The start button (PushScale) answers a finger's down and up, not performClick. */
    private void tap(android.view.View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        host.settle(300, null);
    }

    @Test
    public void aMemberStartsARunAndItsFixesAreCounted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        host.launch();
        assertTrue(host.settle(20000, () -> host.current() instanceof LoginActivity));
        host.settle(1000, null);
        host.click("No account");
        host.settle(500, null);
        SharedPreferences prefs = app.getSharedPreferences("MyPrefs", 0);
        JsonNode user = post("auth/register", Map.of("first_name", "Ada", "last_name", "Runner", "email", "ada@acme.example",
                "password", new Encryptor(prefs.getString("salt", "")).encrypt("secret-ada"), "deviceID", prefs.getString("device_id", "")));
        token = user.get("token").asText();
        String id = user.path("user").path("_id").asText();
        post("runner/profile/edit", Map.of("user_id", id, "company_id", "5a1c00000000000000000001", "activated", true));
        post("squad/squad/", Map.of("user_id", id, "squad_name", "Ada's squad"));
        host.typeNth(0, "ada@acme.example");
        host.typeNth(1, "secret-ada");
        host.click(R.id.btn_connect);
        assertTrue(host.settle(20000, () -> host.current() instanceof MainActivity));
        host.settle(2000, null);

        MainTabsFragment tabs = (MainTabsFragment) ((MainActivity) host.current()).getSupportFragmentManager().findFragmentByTag("FragmentCentral");
        tabs.viewPager.setCurrentItem(1);
        host.settle(1000, null);
        host.click(R.id.run_container);
        assertTrue(host.texts().toString(), host.settle(5000, () -> host.view(R.id.start) != null && host.view(R.id.start).isShown()));
        // The system's part in bindService: the run screen gets the LocationService's own binder.
        android.content.Intent bind = new android.content.Intent(app, co.seldarel.squadr.tools.runningSession.LocationService.class);
        co.seldarel.squadr.tools.runningSession.LocationService service =
                org.robolectric.Robolectric.buildService(co.seldarel.squadr.tools.runningSession.LocationService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.onBind(bind));
        tap(host.view(R.id.start));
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
        tap(host.view(R.id.stop));
        assertTrue(host.texts().toString(), host.settle(8000, () -> host.current() instanceof MainActivity));
        // The server holds the run with its distance, and the summary shows it.
        JsonNode runs = post("runner/runs/", Map.of("user_id", id, "offset", 0));
        assertEquals(1, runs.size());
        double meters = runs.get(0).get("distance").asDouble();
        assertTrue(String.valueOf(meters), meters > 100 && meters < 150);
        assertTrue(host.texts().toString(), host.texts().contains(String.format(java.util.Locale.US, "%.2f", meters / 1000)));
    }
}
