package co.seldarel.squadr.host;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import co.seldarel.squadr.tools.Encryptor;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import stubs.server.StubServer;

/**
 * The replacement server as the job tests use it: started from its seed on the port the app's settings name,
 * and spoken to over HTTP as another client of the same backend (another member's phone) would.
 */
public class Backend {
    private static final ObjectMapper JSON = new ObjectMapper();
    /** The seed's company whose challenge is running, and its passcode. */
    public static final String ACME = "5a1c00000000000000000001";
    public final StubServer server;

    public Backend() throws Exception {
        server = new StubServer(8089, StubServer.class.getResourceAsStream("/seed.json")).start();
    }

    public void stop() {
        server.stop();
    }

    /** A member's token and id on the server. */
    public static class Member {
        public final String token;
        public final String id;

        Member(String token, String id) {
            this.token = token;
            this.id = id;
        }
    }

    /**
     * Registers a member with this device's session (the device_id and salt the app stored at its start), in
     * ACME, activated, and captain of a squad of the given name unless it is null.
     */
    public Member member(String first, String email, String password, String squad) {
        Member member = registered(first, email, password);
        post(member.token, "runner/profile/edit", Map.of("user_id", member.id, "company_id", ACME, "activated", true));
        if (squad != null) {
            post(member.token, "squad/squad/", Map.of("user_id", member.id, "squad_name", squad));
        }
        return member;
    }

    /** Registers a member with this device's session and nothing else: no company, terms not accepted, no squad. */
    public Member registered(String first, String email, String password) {
        JsonNode user = post(null, "auth/register", Map.of("first_name", first, "last_name", "Runner", "email", email,
                "password", encrypted(password), "deviceID", prefs().getString("device_id", "")));
        return new Member(user.get("token").asText(), user.path("user").path("_id").asText());
    }

    /** Signs in on the server directly, with the device's session, to read what it knows of the user. */
    public JsonNode login(String email, String password) {
        return post(null, "auth/login", Map.of("email", email, "password", encrypted(password), "device_id", prefs().getString("device_id", "")));
    }

    /** The member's profile as the server holds it. */
    public JsonNode profile(Member member) {
        return post(member.token, "runner/profile/", Map.of("user_id", member.id));
    }

    /** The member's runs on the server, newest first (the first page). */
    public JsonNode runs(Member member) {
        return post(member.token, "runner/runs/", Map.of("user_id", member.id, "offset", 0));
    }

    /** What the server stores under this name (for what no route reads back). */
    public Object stored(String name) {
        return field(field(server, "store"), name);
    }

    public static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);
    }

    private static String encrypted(String password) {
        return new Encryptor(prefs().getString("salt", "")).encrypt(password);
    }

    /** Opens the private chat from {@code from} to {@code to} on the server and posts these messages in it; returns the chat's id. */
    public String privateChat(Member from, Member to, String... messages) {
        String chatId = post(from.token, "chat/chat/id", Map.of("from_runner", from.id, "to_runner", to.id, "type", "private_chat")).path("_id").asText();
        for (String message : messages) {
            post(from.token, "chat/chat/message", Map.of("chat_id", chatId, "type", "private_chat", "message", message));
        }
        return chatId;
    }

    /** POSTs a JSON body with the member's JWT (none when token is null); the answer must be 200. */
    public JsonNode post(String token, String path, Map<String, ?> body) {
        try {
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                    .header("Content-Type", "application/json; charset=UTF-8")
                    .POST(HttpRequest.BodyPublishers.ofString(JSON.writeValueAsString(body)));
            if (token != null) {
                request.header("Authorization", "JWT " + token);
            }
            HttpResponse<String> response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
            assertEquals(response.body(), 200, response.statusCode());
            return JSON.readTree(response.body());
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
