package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.AppHost;
import co.seldarel.squadr.host.Backend;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A signed-in member opens the settings tab, switches the units to miles (the server then holds them) and logs out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Backend backend;
    private final AppHost host = new AppHost();
    private Backend.Member ada;

    @Before
    public void startServer() throws Exception {
        backend = new Backend();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void aMemberSwitchesToMilesAndLogsOut() throws Exception {
        host.openSignIn();
        ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Ada's squad");
        assertTrue(host.signIn("ada@acme.example", "secret-ada"));

        ((TabLayout) host.view(R.id.bottom_menu)).getTabAt(3).select();
        assertTrue(host.settle(5000, () -> host.view(R.id.btn_settings_units_miles) != null));
        assertNotEquals("miles", unitsOnServer());
        host.click(R.id.btn_settings_units_miles);
        assertTrue(host.settle(5000, () -> "miles".equals(unitsOnServer())));
        int accent = ContextCompat.getColor(host.current(), R.color.colorAccent);
        assertEquals(accent, ((TextView) host.view(R.id.btn_settings_units_miles)).getCurrentTextColor());
        assertNotEquals(accent, ((TextView) host.view(R.id.btn_settings_units_meters)).getCurrentTextColor());

        host.click(R.id.btn_logout);
        assertTrue(host.settle(10000, () -> host.current() instanceof LoginActivity));
    }

    private String unitsOnServer() {
        try {
            return backend.post(ada.token, "runner/profile/", Map.of("user_id", ada.id)).path("unitSystem").asText();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
