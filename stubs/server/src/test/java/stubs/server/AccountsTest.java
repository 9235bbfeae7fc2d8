// Tests of the stand-in for the app's backend (replacement server): handshake, accounts, profile, images.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import static org.junit.Assert.*;
import static stubs.server.Api.o;

public class AccountsTest {
    StubServer s;
    Api a;

    @Before public void up() throws Exception { s = Api.start(); a = new Api(s); }
    @After public void down() { s.stop(); }

    @Test public void handshakeGivesOneSaltPerDeviceUsableAsAesKey() throws Exception {
        a.session("gcm-token-1");
        assertEquals(32, a.salt.length());
        String again = Api.appDecrypt(a.post("auth/session/", o("device_id", a.deviceId.replace("\n", ""))).get("salt").asText(), StubServer.DEFAULT_APP_KEY);
        assertEquals(a.salt, again);
        assertNotEquals(a.salt, new Api(s).session("gcm-token-2").salt);
        assertEquals("InvalidDevice", a.post("auth/session/", o("device_id", "not base64!")).get("err").asText());
    }

    @Test public void registerLoginAndTheirRefusals() throws Exception {
        JsonNode r = a.register("ann@acme.example", "p4ss", "Ann", "Lee");
        String[] jwt = r.get("token").asText().split("\\.");
        JsonNode claims = StubServer.JSON.readTree(Base64.getUrlDecoder().decode(jwt[1]));
        assertEquals(3, jwt.length);
        assertEquals(a.userId, claims.get("sub").asText());
        assertTrue(claims.get("exp").asLong() > System.currentTimeMillis() / 1000);
        assertEquals("Ann", r.path("user").path("first_name").asText());

        Api b = new Api(s);
        assertEquals("UserAlreadyExists", b.register("ANN@acme.example", "x", "A", "B").get("err").asText());
        assertEquals(400, b.status);
        assertEquals("NotValidEmailAdress", b.register("nope", "x", "A", "B").get("err").asText());

        assertEquals("InvalidPassword", b.login("ann@acme.example", "wrong").get("message").asText());
        assertEquals("UnknownUser", b.login("bob@acme.example", "p4ss").get("message").asText());
        JsonNode ok = b.login("ann@acme.example", "p4ss");
        assertTrue(ok.path("message").isMissingNode());
        assertEquals(a.userId, ok.path("user").path("_id").asText());
    }

    @Test public void facebookTokenMapsToOneUser() throws Exception {
        a.session("gcm-fb");
        String first = a.post("auth/facebook/login", o("device_id", a.deviceId, "access_token", Api.appEncrypt("fb-token", a.salt))).path("user").path("_id").asText();
        assertEquals(first, a.post("auth/facebook/login", o("device_id", a.deviceId, "access_token", Api.appEncrypt("fb-token", a.salt))).path("user").path("_id").asText());
        assertNotEquals(first, a.post("auth/facebook/login", o("device_id", a.deviceId, "access_token", Api.appEncrypt("other", a.salt))).path("user").path("_id").asText());
    }

    @Test public void currentUserNeedsAValidToken() throws Exception {
        a.register("cy@acme.example", "pw", "Cy", "Ro");
        assertEquals(a.userId, a.get("auth/currentuser").path("user").path("_id").asText());
        for (String header : new String[]{"Bearer " + a.token, a.token}) {
            JsonNode r = a.send(HttpRequest.newBuilder(a.uri("api/v2/auth/currentuser/")).header("Authorization", header).GET());
            assertEquals(a.userId, r.path("user").path("_id").asText());
        }
        String t = a.token;
        a.token = t.substring(0, t.length() - 2) + (t.endsWith("AA") ? "BB" : "AA");
        a.get("auth/currentuser");
        assertEquals(401, a.status);
        a.token = null;
        assertEquals("Unauthorized", a.get("auth/currentuser").get("err").asText());
    }

    @Test public void profileEditPatchesOnlyWhatIsSent() throws Exception {
        a.register("di@acme.example", "pw", "Di", "Na");
        JsonNode u = a.post("runner/profile/edit", o("user_id", a.userId, "company_id", Api.ACME, "activated", true));
        assertTrue(u.get("cgu_validated").asBoolean());
        assertEquals("ACME", u.path("profile").path("company").path("code").asText());
        u = a.post("runner/profile/edit", o("a", a.userId, "e", "miles", "activated", false, "firstName", "Dina"));
        assertEquals("miles", u.get("unitSystem").asText());
        assertEquals("Dina", u.get("first_name").asText());
        assertTrue(u.get("activated").asBoolean());
        a.post("runner/profile/edit", o("user_id", a.userId, "company_id", "nope"));
        assertEquals(404, a.status);
        a.post("runner/profile/edit", o("user_id", "someone-else", "last_name", "X"));
        assertEquals(403, a.status);
    }

    @Test public void resetMailAnswersKoForUnknownEmails() throws Exception {
        a.register("ed@acme.example", "pw", "Ed", "Wu");
        assertEquals("KO", a.post("runner/reset/sendemail", o("email", "zz@acme.example")).get("message").asText());
        assertEquals(a.userId, a.post("runner/reset/sendemail", o("email", "ed@acme.example")).get("_id").asText());
        assertEquals(1, s.store.users.get(a.userId).resetRequests);
    }

    @Test public void uploadedImageIsServedAndUnknownIdsGetAGeneratedPng() throws Exception {
        a.register("fay@acme.example", "pw", "Fay", "Ko");
        byte[] pic = {1, 2, 3, 4, 5};
        String b = "xyzBOUNDARY";
        byte[] body = ("--" + b + "\r\nContent-Disposition: form-data; name=\"picture\"; filename=\"p.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n"
                + new String(pic, StandardCharsets.ISO_8859_1) + "\r\n--" + b + "\r\nContent-Disposition: form-data; name=\"user_id\"\r\n\r\n"
                + a.userId + "\r\n--" + b + "--\r\n").getBytes(StandardCharsets.ISO_8859_1);
        JsonNode r = a.send(HttpRequest.newBuilder(a.uri("runner/profile/imageMP/")).header("Content-Type", "multipart/form-data; boundary=" + b)
                .POST(HttpRequest.BodyPublishers.ofByteArray(body)));
        String id = r.get("imageid").asText();
        assertEquals(id, a.post("runner/profile/", o("user_id", a.userId)).path("image").path("imageid").asText());
        HttpResponse<byte[]> img = Api.HTTP.send(HttpRequest.newBuilder(a.uri("images/image/" + id + "/200")).build(), HttpResponse.BodyHandlers.ofByteArray());
        assertArrayEquals(pic, img.body());
        byte[] png = Api.HTTP.send(HttpRequest.newBuilder(a.uri("images/imagecode/gold/3")).build(), HttpResponse.BodyHandlers.ofByteArray()).body();
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
    }
}
