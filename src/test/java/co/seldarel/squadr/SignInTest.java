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
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import stubs.server.StubServer;

/** Email sign-in from the app's start: a known member reaches the main screen; an unknown email or a wrong password is refused. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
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

    /** Launcher → onboarding → "No account" → the email sign-in screen; then a member of ACME with a squad is registered on the server. */
    private void openSignInWithMember(String email, String password) throws Exception {
        host.launch();
        assertTrue(host.settle(20000, () -> host.current() instanceof LoginActivity));
        host.settle(1000, null);
        host.click("No account");
        host.settle(500, null);
        assertTrue(host.texts().toString(), host.texts().contains("Connect"));

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);
        String salt = prefs.getString("salt", "");
        JsonNode user = post("auth/register", Map.of("first_name", "Ada", "last_name", "Runner", "email", email,
                "password", new Encryptor(salt).encrypt(password), "deviceID", prefs.getString("device_id", "")));
        token = user.get("token").asText();
        String id = user.path("user").path("_id").asText();
        post("runner/profile/edit", Map.of("user_id", id, "company_id", "5a1c00000000000000000001", "activated", true));
        post("squad/squad/", Map.of("user_id", id, "squad_name", "Ada's squad"));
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

    private void signIn(String email, String password) {
        host.typeNth(0, email);
        host.typeNth(1, password);
        host.click(R.id.btn_connect);
    }

    @Test
    public void aMemberSignsInWithEmailAndReachesTheMainScreen() throws Exception {
        openSignInWithMember("ada@acme.example", "secret-ada");
        signIn("ada@acme.example", "secret-ada");
        assertTrue(host.settle(20000, () -> host.current() instanceof MainActivity));
    }

    @Test
    public void anUnknownEmailOrAWrongPasswordIsRefusedWithItsMessage() throws Exception {
        openSignInWithMember("ada@acme.example", "secret-ada");
        String unknown = RuntimeEnvironment.getApplication().getString(R.string.login_email_not_found);
        signIn("bob@acme.example", "secret-ada");
        assertTrue(host.settle(10000, () -> unknown.equals(ShadowToast.getTextOfLatestToast())));

        String wrong = RuntimeEnvironment.getApplication().getString(R.string.login_invalid_password);
        signIn("ada@acme.example", "not-her-password");
        assertTrue(host.settle(10000, () -> wrong.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(host.current() instanceof LoginActivity);
    }
}
