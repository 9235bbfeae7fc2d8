/*
 * Drives a signed-in member's settings tab through the host and checks the unit choice against the
 * profile the backend reports, then logs out. unitsOnServer asks the server afresh on each call,
 * so polling it inside settle sees the change once the app has sent it.
 */
package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.Backend;
import co.seldarel.squadr.host.Job;

import org.junit.Test;

/** A signed-in member opens the settings tab, switches the units to miles (the server then holds them) and logs out. */
public class SettingsTest extends Job {
    /**
     * Assigned at the start of the test; unitsOnServer reads it, so it must not be called before
     * signInAda.
     */
    private Backend.Member ada;

    @Test
    public void aMemberSwitchesToMilesAndLogsOut() throws Exception {
        ada = signInAda("Ada's squad");

        host.tab(3);
        assertTrue(host.settle(5000, () -> host.view(R.id.btn_settings_units_miles) != null));
        // Without this check the later wait could pass even if the click never reached the server.
        assertNotEquals("miles", unitsOnServer());
        host.click(R.id.btn_settings_units_miles);
        assertTrue(host.settle(5000, () -> "miles".equals(unitsOnServer())));
        int accent = ContextCompat.getColor(host.current(), R.color.colorAccent);
        // The accent colour marks the chosen unit, so miles must wear it and meters must not.
        assertEquals(accent, ((TextView) host.view(R.id.btn_settings_units_miles)).getCurrentTextColor());
        assertNotEquals(accent, ((TextView) host.view(R.id.btn_settings_units_meters)).getCurrentTextColor());

        host.click(R.id.btn_logout);
        assertTrue(host.settle(10000, () -> host.current() instanceof LoginActivity));
    }

    private String unitsOnServer() {
        // path does not throw on a missing field, so the not-equals check before the click also
        // holds for a profile without units.
        return backend.profile(ada).path("unitSystem").asText();
    }
}
