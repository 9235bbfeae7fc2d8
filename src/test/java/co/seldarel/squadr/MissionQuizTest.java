package co.seldarel.squadr;

import static co.seldarel.squadr.SquadTest.dialogClick;
import static co.seldarel.squadr.SquadTest.dialogTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.AppHost;
import co.seldarel.squadr.host.Backend;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Missions and quiz from the home tab: the new-mission and new-quiz alerts PopupManager queues, and their popups. */
@RunWith(RobolectricTestRunner.class)
public class MissionQuizTest {
    private static final String MISSION = "5a1c00000000000000000d01", QUIZ = "5a1c00000000000000000e01";
    private Backend backend;
    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        // Glide's process-wide memory cache would otherwise hold bitmaps of an earlier test's app.
        Glide.tearDown();
        backend = new Backend();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void aMemberTakesPartInTheMissionThenAnswersTheQuizRight() throws Exception {
        Backend.Member ada = signIn("Ada");
        assertTrue(dialogTexts().toString(), host.settle(10000, () -> dialogTexts().contains("See the mission")));
        // The seed's reward is in whole points, as the app shows it.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Reward 100 pts"));
        dialogClick(host, "See the mission");
        assertTrue(dialogTexts().toString(), host.settle(10000, () -> dialogTexts().containsAll(List.of("+100 pts", "Run 5 km", "Take part"))));
        dialogClick(host, "Take part");
        assertTrue(dialogTexts().toString(), host.settle(10000, () -> dialogTexts().contains("0.0 km / 5.0 km")));
        JsonNode mission = backend.post(ada.token, "missions/missionrunner/", Map.of("user_id", ada.id)).path("mission");
        assertEquals(MISSION, mission.path("_id").asText());
        assertTrue(mission.path("has_subscribed").asBoolean());

        // Closing the mission lets PopupManager show the queued quiz alert.
        dialogClick(host, R.id.close_button);
        assertTrue(dialogTexts().toString(), host.settle(10000, () -> dialogTexts().contains("Answer the quiz")));
        dialogClick(host, "Answer the quiz");
        assertTrue(dialogTexts().toString(), host.settle(10000, () -> dialogTexts().contains("How long is a marathon?")));
        dialogClick(host, "42.195 km");
        dialogClick(host, "Validate");
        assertTrue(dialogTexts().toString(), host.settle(10000, () -> dialogTexts().containsAll(List.of("Congratulations", "You won 30 points"))));
        JsonNode runner = backend.post(ada.token, "runner/profile/", Map.of("user_id", ada.id));
        assertEquals(3000, runner.path("statistics").path("total_points").asInt());
    }

    @Test
    public void aWrongAnswerShowsTheRightOneAndEarnsNothing() throws Exception {
        Backend.Member ada = signIn("Ada");
        openQuiz();
        dialogClick(host, "50 km");
        dialogClick(host, "Validate");
        assertTrue(dialogTexts().toString(), host.settle(10000, () -> dialogTexts().containsAll(List.of("Too bad", "The right answer was 42.195 km"))));
        JsonNode quiz = backend.post(ada.token, "quizz/quizzrunner", Map.of());
        assertEquals("C", quiz.path("answer").asText());
        assertFalse(quiz.path("good_answer").asBoolean());
        assertEquals(0, backend.post(ada.token, "runner/profile/", Map.of("user_id", ada.id)).path("statistics").path("total_points").asInt());
    }

    @Test
    public void aRefusedAnswerLeavesTheQuestionToAnswerAgain() throws Exception {
        Backend.Member ada = signIn("Ada");
        openQuiz();
        // Answered meanwhile from another phone: the server refuses this one.
        backend.post(ada.token, "quizz/saverunnerquizz", Map.of("user_id", ada.id, "quizz_id", QUIZ, "answer", "A"));
        dialogClick(host, "42.195 km");
        dialogClick(host, "Validate");
        host.settle(2000, null);
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(List.of("How long is a marathon?", "Validate")));
    }

    private Backend.Member signIn(String first) throws Exception {
        host.openSignIn();
        String email = first.toLowerCase() + "@acme.example";
        Backend.Member member = backend.member(first, email, "secret", "Hares");
        assertTrue(host.signIn(email, "secret"));
        return member;
    }

    /** The quiz alert comes after the mission alert, which the member puts off. */
    private void openQuiz() {
        assertTrue(dialogTexts().toString(), host.settle(10000, () -> dialogTexts().contains("See the mission")));
        dialogClick(host, R.id.close_button);
        assertTrue(dialogTexts().toString(), host.settle(10000, () -> dialogTexts().contains("Answer the quiz")));
        dialogClick(host, "Answer the quiz");
        assertTrue(dialogTexts().toString(), host.settle(10000, () -> dialogTexts().contains("How long is a marathon?")));
    }
}
