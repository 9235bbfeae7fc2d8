/*
 * Launches the app as a first-time user and follows its start: the splash screen hands over to
 * LoginActivity, a device id and salt are left in the MyPrefs preferences, fine location is
 * granted, and the onboarding shows its no-account choice.
 */
package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import co.seldarel.squadr.host.Job;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The app's start, as a new user meets it, against the replacement server at the app's settings. */
public class AppStartTest extends Job {
    @Test
    public void aNewUserGetsADeviceSessionGrantsPermissionsAndReachesTheOnboarding() {
        host.launch();
        assertTrue(host.current() instanceof Splashscreen);
        // The hand-over waits on the splash's start work, so the check polls for up to 20 seconds
        // instead of asserting at once.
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
