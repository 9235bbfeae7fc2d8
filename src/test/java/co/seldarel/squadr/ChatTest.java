package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** A signed-in member opens a private conversation from the chat tab, sends a message the server holds, and sees the other member's reply. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private static final ObjectMapper JSON = new ObjectMapper();
    private StubServer server;
    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        server = new StubServer(8089, StubServer.class.getResourceAsStream("/seed.json")).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Registers a member of ACME with a squad; returns {token, id}. */
    private String[] member(String first, String email, String password) throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);
        JsonNode user = post(null, "auth/register", Map.of("first_name", first, "last_name", "Runner", "email", email,
                "password", new Encryptor(prefs.getString("salt", "")).encrypt(password), "deviceID", prefs.getString("device_id", "")));
        String[] member = {user.get("token").asText(), user.path("user").path("_id").asText()};
        post(member[0], "runner/profile/edit", Map.of("user_id", member[1], "company_id", "5a1c00000000000000000001", "activated", true));
        post(member[0], "squad/squad/", Map.of("user_id", member[1], "squad_name", first + "'s squad"));
        return member;
    }

    private JsonNode post(String token, String path, Map<String, Object> body) throws Exception {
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

    /** Taps the clickable row holding the text, as a finger on that text would. */
    private boolean tapRow(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapRow(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aMemberChatsPrivatelyWithAnotherMember() throws Exception {
        host.launch();
        assertTrue(host.settle(20000, () -> host.current() instanceof LoginActivity));
        host.settle(1000, null);
        host.click("No account");
        host.settle(500, null);
        String[] ada = member("Ada", "ada@acme.example", "secret-ada");
        String[] bob = member("Bob", "bob@acme.example", "secret-bob");
        String chatId = post(bob[0], "chat/chat/id", Map.of("from_runner", bob[1], "to_runner", ada[1], "type", "private_chat")).path("_id").asText();
        post(bob[0], "chat/chat/message", Map.of("chat_id", chatId, "type", "private_chat", "message", "Run at noon?"));

        host.typeNth(0, "ada@acme.example");
        host.typeNth(1, "secret-ada");
        host.click(R.id.btn_connect);
        assertTrue(host.settle(20000, () -> host.current() instanceof MainActivity));
        host.settle(1000, null);
        ((MainTabsFragment) ((MainActivity) host.current()).getSupportFragmentManager().findFragmentByTag("FragmentCentral")).viewPager.setCurrentItem(2);
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().contains("Run at noon?")));

        tapRow(host.current().getWindow().getDecorView(), "Run at noon?");
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.view(R.id.message_input) != null && host.texts().contains("Run at noon?")));
        host.type(R.id.message_input, "Yes, see you");
        host.click(R.id.send_button);
        assertTrue(host.settle(10000, () -> host.texts().contains("Yes, see you")));
        JsonNode held = post(bob[0], "chat/chat/messages2", Map.of("chat_id", chatId, "from_user_id", bob[1]));
        assertTrue(held.toString(), held.toString().contains("Yes, see you"));

        post(bob[0], "chat/chat/message", Map.of("chat_id", chatId, "type", "private_chat", "message", "Great"));
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().contains("Great")));
    }
}
