package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import co.seldarel.squadr.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The app's start, as a new user meets it, against the replacement server at the app's settings. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(8089, StubServer.class.getResourceAsStream("/seed.json")).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aNewUserGetsADeviceSessionGrantsPermissionsAndReachesTheOnboarding() {
        AppHost host = new AppHost();
        host.launch();
        assertTrue(host.current() instanceof Splashscreen);
        assertTrue(host.settle(20000, () -> host.current() instanceof LoginActivity));

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);
        assertFalse(prefs.getString("device_id", "").isEmpty());
        assertFalse(prefs.getString("salt", "").isEmpty());
        assertEquals(PackageManager.PERMISSION_GRANTED,
                RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION));
        host.settle(1000, null);
        assertTrue(host.texts().contains("No account"));
    }
}
