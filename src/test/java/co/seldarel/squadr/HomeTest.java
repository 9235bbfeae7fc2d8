package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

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
import java.time.Instant;
import java.util.Map;

import stubs.server.StubServer;

/** Home tab: a signed-in member of ACME with a squad sees their name, the points the server gave their run, and their squad. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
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

    @Test
    public void aMemberSeesTheirPointsAndSquadOnTheHomeTab() throws Exception {
        host.launch();
        assertTrue(host.settle(20000, () -> host.current() instanceof LoginActivity));
        host.settle(1000, null);
        host.click("No account");
        host.settle(500, null);

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);
        JsonNode user = post("auth/register", Map.of("first_name", "Ada", "last_name", "Runner", "email", "ada@acme.example",
                "password", new Encryptor(prefs.getString("salt", "")).encrypt("secret-ada"), "deviceID", prefs.getString("device_id", "")));
        token = user.get("token").asText();
        String id = user.path("user").path("_id").asText();
        post("runner/profile/edit", Map.of("user_id", id, "company_id", "5a1c00000000000000000001", "activated", true));
        post("squad/squad/", Map.of("user_id", id, "squad_name", "Hares"));
        long start = System.currentTimeMillis() - 18_000_000;
        JsonNode run = post("run/run/", Map.of("user_id", id, "activity_type", "running", "distance", 42000, "duration", 14400,
                "start_time", Instant.ofEpochMilli(start).toString(), "end_time", Instant.ofEpochMilli(start + 14_400_000).toString()));
        int points = run.path("user").path("statistics").path("total_points_league").asInt();
        assertTrue(points >= 200);

        host.typeNth(0, "ada@acme.example");
        host.typeNth(1, "secret-ada");
        host.click(R.id.btn_connect);
        assertTrue(host.settle(20000, () -> host.current() instanceof MainActivity));
        assertTrue(host.settle(20000, () -> host.texts().contains("Hares")));
        host.settle(2000, null);
        // The app shows league points in hundredths of what the server stores (User.getTotalPointsLeague).
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.List.of("Ada", Integer.toString(points / 100), "1st")));
        JsonNode profile = post("runner/profile/", Map.of("user_id", id));
        assertEquals(points, profile.path("statistics").path("total_points_league").asInt());
        assertEquals("Hares", profile.path("profile").path("squad").path("name").asText());
    }
}
