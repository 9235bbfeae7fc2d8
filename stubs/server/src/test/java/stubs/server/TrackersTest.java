// Tests of the stand-in for the app's backend (replacement server): Strava, Runkeeper, Garmin and
// the Endomondo/Runtastic proxy served under their path prefixes.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

import static org.junit.Assert.*;
import static stubs.server.Api.o;

public class TrackersTest {
    StubServer s;
    Api ann;

    @Before public void up() throws Exception { s = Api.start(); ann = Api.member(s, "ann", Api.ACME); }
    @After public void down() { s.stop(); }

    /** Follows the consent page's redirect and returns the query the callback received. */
    String consent(String path) throws Exception {
        HttpResponse<String> r = Api.HTTP.send(HttpRequest.newBuilder(ann.uri(path)).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(302, r.statusCode());
        return URI.create(r.headers().firstValue("Location").get()).getQuery();
    }

    /** A client of a third-party service: its own bearer token instead of the app's session. */
    Api bearer(String accessToken) {
        return new Api(s) {
            @Override JsonNode send(HttpRequest.Builder b) throws Exception { b.header("Authorization", "Bearer " + accessToken); return super.send(b); }
        };
    }

    @Test public void stravaOAuthActivitiesAndStreams() throws Exception {
        String code = consent("strava/oauth/authorize?client_id=1&response_type=code&redirect_uri=" + Api.enc("https://cb.example/stravaiscallingback")).replace("code=", "");
        Api anon = new Api(s);
        String token = anon.post("strava/oauth/token?client_id=1&client_secret=x&code=" + code + "&grant_type=authorization_code", o()).get("access_token").asText();
        anon.post("strava/oauth/token?code=" + code, o());
        assertEquals(400, anon.status);
        Api st = bearer(token);
        long t = System.currentTimeMillis() / 1000;
        st.post("strava/api/v3/activities", o("name", "old", "type", "Ride", "start_date_local", Store.iso((t - 86400 * 10) * 1000), "elapsed_time", 3600, "distance", 20000));
        String id = st.post("strava/api/v3/activities", o("name", "m", "type", "Run", "start_date_local", Store.iso((t - 3600) * 1000), "elapsed_time", 600,
                "distance", 1000, "path", List.of(List.of(48.0, 2.0, 30, 0), List.of(48.001, 2.0, 31, 60)))).get("id").asText();
        JsonNode list = st.get("strava/api/v3/athlete/activities?after=" + (t - 86400) + "&before=" + t + "&page=1&per_page=25");
        assertEquals(1, list.size());
        assertEquals(id, list.path(0).path("id").asText());
        JsonNode streams = st.get("strava/api/v3/activities/" + id + "/streams/latlng,distance");
        assertEquals("latlng", streams.path(0).path("type").asText());
        assertEquals(111.2, streams.path(1).path("data").path(1).asDouble(), 0.2);
        st.post("strava/oauth/deauthorize", o());
        st.get("strava/api/v3/athlete/activities");
        assertEquals(401, st.status);
    }

    @Test public void runkeeperPagesWithNextLinks() throws Exception {
        String code = consent("runkeeper/apps/authorize?client_id=1&response_type=code&redirect_uri=" + Api.enc("squadr://RunKeeperIsCallingBack")).replace("code=", "");
        Api rk = bearer(new Api(s).post("runkeeper/apps/token?grant_type=authorization_code&code=" + code, o()).get("access_token").asText());
        for (int i = 0; i < 3; i++)
            rk.post("runkeeper/fitnessActivities", o("type", "Run", "start_time", "2024-05-0" + (i + 1) + "T08:00:00.000+0000", "duration", 1800, "total_distance", 5000));
        JsonNode page = rk.get("runkeeper/fitnessActivities?noEarlierThan=2024-05-01&noLaterThan=2024-05-31&pageSize=2");
        assertEquals(3, page.get("size").asInt());
        assertEquals(2, page.get("items").size());
        JsonNode next = rk.get("runkeeper/" + page.get("next").asText());
        assertEquals(1, next.get("items").size());
        assertFalse(next.has("next"));
        JsonNode run = rk.get("runkeeper" + next.path("items").path(0).path("uri").asText());
        assertEquals("Running", run.get("type").asText());
        assertTrue(run.get("start_time").asText().matches("\\w{3}, \\d+ \\w{3} 2024 08:00:00"));
        Api revoked = bearer("revoked");
        revoked.get("runkeeper/fitnessActivities");
        assertEquals(403, revoked.status);
    }

    @Test public void mapMyRunListsWorkoutsStartedFromTheGivenTime() throws Exception {
        String code = consent("mapmyrun/v7.1/oauth2/uacf/authorize/?response_type=code&redirect_uri=" + Api.enc("squadr://mapmyruniscallingback")).replace("code=", "");
        Api mmr = bearer(new Api(s).post("mapmyrun/v7.1/oauth2/uacf/access_token/?grant_type=authorization_code&code=" + code, o()).get("access_token").asText());
        mmr.post("mapmyrun/v7.1/workout/", o("type", "Ride", "start_time", "2024-05-02T08:00:00Z", "duration", 1800, "total_distance", 9000));
        mmr.post("mapmyrun/v7.1/workout/", o("type", "Run", "start_time", "2024-04-30T08:00:00Z", "duration", 1800, "total_distance", 5000));
        JsonNode workouts = mmr.get("mapmyrun/v7.1/workout/?user=self&started_after=2024-05-01T00:00:00%2B00:00").path("_embedded").path("workouts");
        assertEquals(1, workouts.size());
        assertEquals("2024-05-02T08:00:00+00:00", workouts.path(0).path("start_datetime").asText());
        assertEquals("11", workouts.path(0).path("_links").path("activity_type").path(0).path("id").asText());
        assertEquals(9000, workouts.path(0).path("aggregates").path("distance_total").asDouble(), 0);
    }

    @Test public void garminLinksThroughTheConfirmPage() throws Exception {
        JsonNode tokens = ann.post("garmin/requestToken/", o("user_id", ann.userId));
        String t = tokens.get("oauth_token").asText();
        ann.post("garmin/synchronize", o("user_id", ann.userId));
        assertEquals("GarminNotLinked", ann.post("garmin/synchronize", o("user_id", ann.userId)).get("err").asText());
        String q = consent("garmin-connect/oauthConfirm?oauth_token=" + t + "&oauth_callback=" + Api.enc("https://cb.example/api/v2/garminCallback"));
        String verifier = q.substring(q.indexOf("oauth_verifier=") + 15);
        assertEquals("Refused", ann.post("garmin/accessToken/", o("user_id", ann.userId, "oauth_token", t, "oauth_verifier", "NULL")).get("err").asText());
        ann.post("garmin/accessToken/", o("user_id", ann.userId, "oauth_token", t, "oauth_verifier", verifier));
        assertEquals(200, ann.status);
        ann.post("run/steps/array/", o("user_id", ann.userId, "stats", List.of(o("start_time", Store.iso(System.currentTimeMillis()), "steps", 3000))));
        assertEquals(3000, ann.post("garmin/synchronize", o("user_id", ann.userId)).get("steps").asInt());
    }

    @Test public void endomondoProxyLogsInAndImportsRunsOnce() throws Exception {
        String login = "tracker/endomondo/login?api_key=k&user_id=" + ann.userId + "&device_id=" + Api.enc(ann.deviceId) + "&login=ann";
        assertEquals("NotLinked", ann.get("tracker/endomondo/activities?api_key=k").path("err").path("message").asText());
        assertEquals("ok", ann.post(login + "&password=" + Api.enc(Api.appEncrypt("pw", ann.salt)), o()).get("status").asText());
        assertEquals("InvalidCredentials", ann.post(login + "&password=" + Api.enc(Api.appEncrypt("bad", ann.salt)), o()).path("err").path("message").asText());
        ann.post("tracker/endomondo/activities?api_key=k", o("type", "Run", "start_date_local", Store.iso(System.currentTimeMillis() - 7_200_000), "elapsed_time", 1800, "distance", 4000));
        for (int i = 0; i < 2; i++) {
            JsonNode a = ann.get("tracker/endomondo/activities?api_key=k&user_id=" + ann.userId);
            assertEquals("EO", a.path(0).path("run").path("type").asText());
            assertTrue(a.path(0).path("run").has("start_time_timestamp"));
        }
        assertEquals(1, ann.post("runner/runs/", o("user_id", ann.userId, "offset", 0, "tracker_type", "EO")).size());
    }
}
