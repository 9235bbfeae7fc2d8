package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.seldarel.squadr.host.Backend;
import co.seldarel.squadr.host.Job;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

import java.time.Instant;
import java.util.List;
import java.util.Map;

/** Home tab: a signed-in member of ACME with a squad sees their name, the points the server gave their run, and their squad. */
public class HomeTest extends Job {
    @Test
    public void aMemberSeesTheirPointsAndSquadOnTheHomeTab() throws Exception {
        host.openSignIn();
        Backend.Member ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Hares");
        long start = System.currentTimeMillis() - 18_000_000;
        JsonNode run = backend.post(ada.token, "run/run/", Map.of("user_id", ada.id, "activity_type", "running", "distance", 42000, "duration", 14400,
                "start_time", Instant.ofEpochMilli(start).toString(), "end_time", Instant.ofEpochMilli(start + 14_400_000).toString()));
        int points = run.path("user").path("statistics").path("total_points_league").asInt();
        assertTrue(points >= 20000);

        assertTrue(host.signIn("ada@acme.example", "secret-ada"));
        assertTrue(host.settle(20000, () -> host.texts().contains("Hares")));
        host.settle(2000, null);
        // The server stores points in hundredths; the app shows whole points (User.getTotalPointsLeague).
        assertTrue(host.texts().toString(), host.texts().containsAll(List.of("Ada", Integer.toString(points / 100), "1st")));
        JsonNode profile = backend.profile(ada);
        assertEquals(points, profile.path("statistics").path("total_points_league").asInt());
        assertEquals("Hares", profile.path("profile").path("squad").path("name").asText());
    }
}
