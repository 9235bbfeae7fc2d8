// Test client for the stand-in of the app's backend (replacement server): speaks to it over HTTP
// the way the app does (AES handshake with the app's padding and Base64 line breaks, JWT header).
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

class Api {
    static final HttpClient HTTP = HttpClient.newHttpClient();
    final StubServer server;
    String token, deviceId, salt, userId;
    int status;

    Api(StubServer server) { this.server = server; }

    static StubServer start() throws Exception {
        return new StubServer(0, Api.class.getResourceAsStream("/seed.json")).start();
    }

    static ObjectNode o(Object... kv) {
        ObjectNode o = StubServer.obj();
        for (int i = 0; i < kv.length; i += 2) o.set((String) kv[i], StubServer.JSON.valueToTree(kv[i + 1]));
        return o;
    }

    JsonNode post(String path, Object body) throws Exception {
        return send(HttpRequest.newBuilder(uri(path)).header("Content-Type", "application/json; charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(StubServer.JSON.writeValueAsString(body))));
    }

    JsonNode get(String path) throws Exception { return send(HttpRequest.newBuilder(uri(path)).GET()); }

    JsonNode send(HttpRequest.Builder b) throws Exception {
        if (token != null) b.header("Authorization", "JWT " + token);
        HttpResponse<byte[]> r = HTTP.send(b.build(), HttpResponse.BodyHandlers.ofByteArray());
        status = r.statusCode();
        return r.body().length == 0 ? StubServer.obj() : StubServer.JSON.readTree(r.body());
    }

    URI uri(String path) { return URI.create(server.baseUrl() + path); }

    /** AesUtils + Android Base64.DEFAULT: '{' padding, AES/ECB/NoPadding, lines of 76 chars ending in \n. */
    static String appEncrypt(String clear, String key) throws Exception {
        StringBuilder p = new StringBuilder(clear);
        while (p.length() % 16 != 0) p.append('{');
        Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        String b64 = Base64.getEncoder().encodeToString(c.doFinal(p.toString().getBytes(StandardCharsets.UTF_8)));
        return b64.replaceAll("(.{76})", "$1\n") + "\n";
    }

    static String appDecrypt(String b64, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8).replace("{", "").replace("\0", "");
    }

    /** SessionInitializer.initSession: device id from a push token, then the decrypted salt. */
    Api session(String pushToken) throws Exception {
        deviceId = appEncrypt(pushToken, StubServer.DEFAULT_APP_KEY);
        salt = appDecrypt(post("auth/session/", o("device_id", deviceId)).get("salt").asText(), StubServer.DEFAULT_APP_KEY);
        return this;
    }

    JsonNode register(String email, String pw, String first, String last) throws Exception {
        if (deviceId == null) session("push-" + email);
        JsonNode r = post("auth/register", o("first_name", first, "last_name", last, "email", email,
                "password", appEncrypt(pw, salt), "deviceID", deviceId));
        if (r.has("token")) { token = r.get("token").asText(); userId = r.path("user").path("_id").asText(); }
        return r;
    }

    JsonNode login(String email, String pw) throws Exception {
        JsonNode r = get("auth/login?email=" + enc(email) + "&password=" + enc(appEncrypt(pw, salt)) + "&device_id=" + enc(deviceId));
        if (r.has("token")) { token = r.get("token").asText(); userId = r.path("user").path("_id").asText(); }
        return r;
    }

    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    /** A registered user who entered the company passcode and accepted the terms. */
    static Api member(StubServer s, String name, String company) throws Exception {
        Api a = new Api(s);
        a.register(name + "@acme.example", "secret-" + name, name, "Tester");
        a.post("runner/profile/edit", o("user_id", a.userId, "company_id", company, "activated", true));
        return a;
    }

    static final String ACME = "5a1c00000000000000000001";

    String createSquad(String name) throws Exception {
        JsonNode r = post("squad/squad/", o("user_id", userId, "squad_name", name));
        if (!r.has("_id")) throw new AssertionError(r.toString());
        return r.get("_id").asText();
    }

    JsonNode run(double metres, int seconds, long start) throws Exception {
        return post("run/run/", o("user_id", userId, "activity_type", "running", "distance", metres, "duration", seconds,
                "start_time", Store.iso(start), "end_time", Store.iso(start + seconds * 1000L)));
    }
}
