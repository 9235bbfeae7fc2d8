package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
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

/** A signed-in member opens the settings tab, switches the units to miles (the server then holds them) and logs out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final ObjectMapper JSON = new ObjectMapper();
    private StubServer server;
    private final AppHost host = new AppHost();
    private String token;
    private String id;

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

    @Test
    public void aMemberSwitchesToMilesAndLogsOut() throws Exception {
        host.launch();
        assertTrue(host.settle(20000, () -> host.current() instanceof LoginActivity));
        host.settle(1000, null);
        host.click("No account");
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);
        JsonNode user = post("auth/register", Map.of("first_name", "Ada", "last_name", "Runner", "email", "ada@acme.example",
                "password", new Encryptor(prefs.getString("salt", "")).encrypt("secret-ada"), "deviceID", prefs.getString("device_id", "")));
        token = user.get("token").asText();
        id = user.path("user").path("_id").asText();
        post("runner/profile/edit", Map.of("user_id", id, "company_id", "5a1c00000000000000000001", "activated", true));
        post("squad/squad/", Map.of("user_id", id, "squad_name", "Ada's squad"));
        host.typeNth(0, "ada@acme.example");
        host.typeNth(1, "secret-ada");
        host.click(R.id.btn_connect);
        assertTrue(host.settle(20000, () -> host.current() instanceof MainActivity));
        host.settle(1000, null);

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
            return post("runner/profile/", Map.of("user_id", id)).path("unitSystem").asText();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
