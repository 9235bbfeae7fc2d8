// Tests of the stand-in for the app's backend (replacement server): runs, steps, stats, league,
// boosts, missions and quizzes, all computed from what was posted.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;
import static stubs.server.Api.o;

public class RunsTest {
    StubServer s;
    Api ann, bob;
    long now = System.currentTimeMillis();

    @Before public void up() throws Exception {
        s = Api.start();
        ann = Api.member(s, "ann", Api.ACME);
        bob = Api.member(s, "bob", Api.ACME);
    }

    @After public void down() { s.stop(); }

    @Test public void gpsRunCollectsPartialsAndEarnsPointsOnce() throws Exception {
        String id = ann.post("run/start/", o("user_id", ann.userId, "activity_type", "running", "start_time", Store.iso(now - 1_800_000))).get("_id").asText();
        assertEquals("", ann.post("run/partial/", o("_id", id, "path", List.of(o("latitude", 48.1, "longitude", 2.1), o("latitude", 48.2, "longitude", 2.2)))).path("err").asText());
        assertEquals("UnknownRun", ann.post("run/partial/", o("_id", "nope")).get("err").asText());
        JsonNode r = ann.post("run/run/", o("_id", id, "user_id", ann.userId, "distance", 5000, "duration", 1800,
                "end_time", Store.iso(now), "path", List.of(o("latitude", 48.3, "longitude", 2.3, "pathType", "end"))));
        assertEquals(5000 + 5000, r.path("run").path("points").asInt());       // hundredths: 5 km x 10 + first run
        assertEquals("first_run", r.path("run").path("achievements").path(0).path("code").asText());
        assertEquals(3, ann.post("runner/run/", o("run_id", id, "user_id", ann.userId)).path("path").size());
        assertEquals(10000, r.path("user").path("statistics").path("total_points_league").asInt());
        assertEquals(5000, ann.run(5000, 1800, now - 86_400_000).path("run").path("points").asInt());
        assertEquals(0, ann.run(5000, 60, now).path("run").path("points").asInt());
        assertTrue(ann.post("runner/runs/", o("user_id", ann.userId, "offset", 0)).path(0).path("has_cheated").asBoolean());
    }

    @Test public void trackerRunsAreUpsertedAndListedNewestFirst() throws Exception {
        for (int i = 0; i < 2; i++)
            ann.post("run/tracker/", o("user_id", ann.userId, "type", "GF", "external_id", "gf-1", "activity_type", "cycling",
                    "distance", 20000, "duration", 3600, "start_time_timestamp", now - 7_200_000));
        ann.run(1000, 400, now - 86_400_000L * 40);
        JsonNode gf = ann.post("runner/runs/", o("user_id", ann.userId, "offset", 0, "tracker_type", "GF"));
        assertEquals(1, gf.size());
        assertEquals(6000 + 5000 + 2000, gf.path(0).path("points").asInt());
        JsonNode all = ann.post("runner/runs/", o("user_id", ann.userId, "offset", 0));
        assertEquals("GF", all.path(0).path("type").asText());
        assertEquals(0, ann.post("runner/runs/", o("user_id", ann.userId, "offset", 1)).size());
        JsonNode months = ann.post("runner/runsstats/", o("user_id", ann.userId));
        assertEquals(2, months.size());
        assertTrue(months.path(1).path("date").asText().matches("\\d{6}"));

        String old = all.path(1).path("_id").asText();
        bob.post("run/delete/", o("run_id", old, "user_id", bob.userId));
        assertEquals(403, bob.status);
        ann.post("run/delete/", o("run_id", old, "user_id", ann.userId));
        assertEquals(1, ann.post("runner/runsall/", o("user_id", ann.userId)).size());
        ann.post("runner/profile/edit", o("user_id", ann.userId, "stats_privacy", 2));
        assertEquals(0, bob.post("runner/runs/", o("user_id", ann.userId, "offset", 0)).size());
    }

    @Test public void stepsAreStoredPerDay() throws Exception {
        String today = Store.iso(now), yesterday = Store.iso(now - 86_400_000);
        JsonNode r = ann.post("run/steps/array/", o("user_id", ann.userId, "stats", List.of(o("start_time", yesterday, "steps", 4000), o("start_time", today, "steps", 2500))));
        assertEquals(2500, r.get("steps").asInt());
        ann.post("run/steps/array/", o("user_id", ann.userId, "stats", List.of(o("start_time", today, "steps", 12000))));
        assertEquals(12000, ann.post("runner/dailysteps/", o("user_id", ann.userId)).get("steps").asInt());
        assertEquals(1600, ann.post("runner/profile/", o("user_id", ann.userId)).path("statistics").path("total_points").asInt());
        assertEquals(0, ann.post("runner/runs/", o("user_id", ann.userId, "offset", 0)).size());
    }

    @Test public void rankingsAndMedalsComeFromPostedRuns() throws Exception {
        String hares = ann.createSquad("Hares"), owls = bob.createSquad("Owls");
        Api cy = Api.member(s, "cy", Api.ACME);
        ann.run(3000, 1200, now - 3_600_000);
        bob.run(8000, 3000, now - 3_600_000);
        cy.run(1000, 600, now - 3_600_000);
        bob.run(10000, 3600, Store.time("2018-03-01T10:00:00.000+0000"));
        ann.run(5000, 3600, Store.time("2018-03-02T10:00:00.000+0000"));
        JsonNode r = ann.post("battle/ranking/", o("user_id", ann.userId, "company_id", Api.ACME, "page", 0, "withTeams", true, "sort", "rank_league"));
        assertEquals(3, r.size());
        assertEquals(owls, r.path(0).path("_id").asText());
        assertEquals("squad", r.path(0).path("result_type").asText());
        assertEquals("solo", r.path(2).path("result_type").asText());
        assertEquals(3, r.path(2).path("rank_league").asInt());
        assertEquals("gold", r.path(0).path("medals").path(0).path("medal").path("code").asText());
        assertEquals("silver", r.path(1).path("medals").path(0).path("medal").path("code").asText());
        JsonNode section = ann.post("battle/ranking/", o("user_id", ann.userId, "company_id", Api.ACME, "minRank", 2, "maxRank", 3, "sort", "rank_league"));
        assertEquals(2, section.size());
        assertEquals(hares, section.path(0).path("_id").asText());
        assertEquals(2, ann.post("squad/squad/withmembers/", o("squad_id", hares)).path("squad").path("rank_league").asInt());
        assertEquals(3, ann.post("battle/sections/", o("company_id", Api.ACME)).size());
        assertEquals(3, ann.get("medals/flat").size());
        assertEquals(2, ann.post("battle/battle/", o("company_id", Api.ACME)).get("nb_squads").asInt());
    }

    @Test public void boostsAreLimitedAndDoublePoints() throws Exception {
        Api cy = Api.member(s, "cy", Api.ACME), di = Api.member(s, "di", Api.ACME), ed = Api.member(s, "ed", Api.ACME);
        assertTrue(ann.post("enhancements/enhancements/", o("language", "en")).toString().contains("buy_boost"));
        JsonNode t = ann.post("enhancements/add/", o("user_id", ann.userId, "to_user_id", bob.userId, "enhancement_id", "2"));
        assertEquals(ann.userId, t.path("profile").path("boost_list").path(0).path("_id").asText());
        assertEquals(s.store.now() + Store.DAY, t.path("profile").path("boost_list").path(0).path("profile").path("boost_regenerated_timestamp").asLong(), 1000);
        assertTrue(ann.post("runner/profile/", o("user_id", ann.userId)).path("profile").path("boost_regenerated_timestamp").asLong() <= s.store.now());
        assertEquals("tooManyBoosts", ann.post("enhancements/add/", o("user_id", ann.userId, "to_user_id", bob.userId, "enhancement_id", "2")).get("err").asText());
        cy.post("enhancements/add/", o("user_id", cy.userId, "to_user_id", bob.userId, "enhancement_id", "2"));
        di.post("enhancements/add/", o("user_id", di.userId, "to_user_id", bob.userId, "enhancement_id", "2"));
        assertEquals("tooManyBoosts", ed.post("enhancements/add/", o("user_id", ed.userId, "to_user_id", bob.userId, "enhancement_id", "2")).get("err").asText());
        ann.post("enhancements/add/", o("user_id", ann.userId, "to_user_id", cy.userId, "enhancement_id", "2"));
        ann.post("enhancements/add/", o("user_id", ann.userId, "to_user_id", di.userId, "enhancement_id", "2"));
        assertEquals("noMoreBoosts", ann.post("enhancements/add/", o("user_id", ann.userId, "to_user_id", ed.userId, "enhancement_id", "2")).get("err").asText());
        assertEquals(400, ann.status);
        assertEquals(0, ann.post("runner/profile/", o("user_id", ann.userId)).path("profile").path("nb_boosts").asInt());
        assertTrue(ann.post("runner/profile/", o("user_id", ann.userId)).path("profile").path("boost_regenerated_timestamp").asLong() > s.store.now());
        assertEquals(2 * 5000 + 5000, bob.run(5000, 1800, s.store.now()).path("run").path("points").asInt());
        s.store.offsetMs = Store.DAY + 1000;
        assertEquals(3, ann.post("runner/profile/", o("user_id", ann.userId)).path("profile").path("nb_boosts").asInt());
        assertEquals(0, ann.post("runner/profile/", o("user_id", bob.userId)).path("profile").path("boost_list").size());
    }

    @Test public void missionProgressAndRewardAfterItEnds() throws Exception {
        String mission = "5a1c00000000000000000d01";
        ann.run(2000, 700, now - 60_000);
        JsonNode m = ann.post("missions/missionrunner/", o("user_id", ann.userId, "company_id", Api.ACME, "language", "fr")).get("mission");
        assertEquals("Courir 5 km", m.get("name").asText());
        assertFalse(m.get("has_subscribed").asBoolean());
        assertTrue(ann.post("missions/subscribe/", o("user_id", ann.userId, "mission_id", mission)).get("has_subscribed").asBoolean());
        ann.run(3000, 1000, now + 1000);
        m = ann.post("missions/missionrunner/", o("user_id", ann.userId, "company_id", Api.ACME, "language", "en")).get("mission");
        assertEquals(60, m.get("progress").asInt());
        ann.run(2000, 700, now + 2000);
        s.store.offsetMs = Store.time("2100-01-02T00:00:00.000+0000") - now;
        JsonNode r = ann.post("missions/missionrunner/", o("user_id", ann.userId, "company_id", Api.ACME, "language", "en"));
        assertFalse(r.has("mission"));
        assertEquals(100, r.path("lastMission").path("reward_gained").asInt());
        JsonNode runs = ann.post("runner/runs/", o("user_id", ann.userId, "offset", 0));
        assertEquals("mission_success", runs.path(0).path("type").asText());
        assertEquals(100 * 100, runs.path(0).path("points").asInt());
        assertEquals(100, runs.path(0).path("mission_runner").path("mission").path("progress").asInt());
    }

    @Test public void quizIsAnsweredOnceAndTheGoodAnswerPays() throws Exception {
        JsonNode q = ann.post("quizz/quizzrunner", null);
        String id = q.path("quizz").path("_id").asText();
        assertFalse(q.path("quizz").has("good_answer"));
        assertFalse(q.has("answer"));
        assertEquals("InvalidAnswer", ann.post("quizz/saverunnerquizz", o("user_id", ann.userId, "quizz_id", id, "answer", "E")).get("err").asText());
        JsonNode a = ann.post("quizz/saverunnerquizz", o("user_id", ann.userId, "quizz_id", id, "answer", "b"));
        assertTrue(a.get("good_answer").asBoolean());
        assertEquals("B", a.path("quizz").path("good_answer").asText());
        assertEquals("AlreadyAnswered", ann.post("quizz/saverunnerquizz", o("user_id", ann.userId, "quizz_id", id, "answer", "A")).get("err").asText());
        // The app shows the bonus in whole points and run points in hundredths.
        assertEquals(3000, ann.post("runner/profile/", o("user_id", ann.userId)).path("statistics").path("total_points").asInt());
        assertFalse(bob.post("quizz/saverunnerquizz", o("user_id", bob.userId, "quizz_id", id, "answer", "C")).get("good_answer").asBoolean());
        assertEquals("quizz_bonus", ann.post("runner/runs/", o("user_id", ann.userId, "offset", 0)).path(0).path("type").asText());
        assertTrue(ann.post("sponsored_ranking/current/", o("company_id", Api.ACME)).has("sponsor_name"));
    }
}
