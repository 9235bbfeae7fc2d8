/*
 * Drives the home tab's mission and quiz popups for a member signed in to the Hares squad, and
 * checks each step both on screen and on the server through backend. Every test starts from the
 * mission alert. Closing that alert makes way for the quiz alert, so openQuiz repeats that order
 * before the answer tests. Results are read back with backend.post and backend.profile, and their
 * point totals are a hundred times the points the popups show.
 */
package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.Backend;
import co.seldarel.squadr.host.Job;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.Map;

/** Missions and quiz from the home tab: the new-mission and new-quiz alerts PopupManager queues, and their popups. */
public class MissionQuizTest extends Job {
    /**
     * Ids of the seeded mission and quiz. The mission route's answer is compared with MISSION, and
     * QUIZ is the quiz that the refused-answer test answers behind the app's back.
     */
    private static final String MISSION = "5a1c00000000000000000d01", QUIZ = "5a1c00000000000000000e01";

    @Before
    public void clearGlide() {
        // Glide's process-wide memory cache would otherwise hold bitmaps of an earlier test's app.
        Glide.tearDown();
    }

    @Test
    public void aMemberTakesPartInTheMissionThenAnswersTheQuizRight() throws Exception {
        Backend.Member ada = signInAda("Hares");
        // Every settle result is asserted with the dialog texts as its message, so a popup that
        // never appears fails with what was on screen at the time.
        assertTrue(host.dialogTexts().toString(), host.settle(10000, () -> host.dialogTexts().contains("See the mission")));
        // The seed's reward is in whole points, as the app shows it.
        assertTrue(host.dialogTexts().toString(), host.dialogTexts().contains("Reward 100 pts"));
        host.dialogClick("See the mission");
        assertTrue(host.dialogTexts().toString(), host.settle(10000, () -> host.dialogTexts().containsAll(List.of("+100 pts", "Run 5 km", "Take part"))));
        host.dialogClick("Take part");
        assertTrue(host.dialogTexts().toString(), host.settle(10000, () -> host.dialogTexts().contains("0.0 km / 5.0 km")));
        // has_subscribed from the mission route shows that Take part reached the server, not only
        // the progress line on screen.
        JsonNode mission = backend.post(ada.token, "missions/missionrunner/", Map.of("user_id", ada.id)).path("mission");
        assertEquals(MISSION, mission.path("_id").asText());
        assertTrue(mission.path("has_subscribed").asBoolean());

        // Closing the mission lets PopupManager show the queued quiz alert.
        host.dialogClick(R.id.close_button);
        assertTrue(host.dialogTexts().toString(), host.settle(10000, () -> host.dialogTexts().contains("Answer the quiz")));
        host.dialogClick("Answer the quiz");
        assertTrue(host.dialogTexts().toString(), host.settle(10000, () -> host.dialogTexts().contains("How long is a marathon?")));
        host.dialogClick("42.195 km");
        host.dialogClick("Validate");
        assertTrue(host.dialogTexts().toString(), host.settle(10000, () -> host.dialogTexts().containsAll(List.of("Congratulations", "You won 30 points"))));
        JsonNode runner = backend.profile(ada);
        // The popup said 30 points and the server holds 3000, since it counts points a hundred
        // times finer than the app shows. The wrong-answer test shows that a member who earns
        // nothing stays at 0.
        assertEquals(3000, runner.path("statistics").path("total_points").asInt());
    }

    @Test
    public void aWrongAnswerShowsTheRightOneAndEarnsNothing() throws Exception {
        Backend.Member ada = signInAda("Hares");
        openQuiz();
        host.dialogClick("50 km");
        host.dialogClick("Validate");
        assertTrue(host.dialogTexts().toString(), host.settle(10000, () -> host.dialogTexts().containsAll(List.of("Too bad", "The right answer was 42.195 km"))));
        // Asking the quiz route again returns the answer the server recorded for this member: the
        // letter of the 50 km choice, marked as not good.
        JsonNode quiz = backend.post(ada.token, "quizz/quizzrunner", Map.of());
        assertEquals("C", quiz.path("answer").asText());
        assertFalse(quiz.path("good_answer").asBoolean());
        assertEquals(0, backend.profile(ada).path("statistics").path("total_points").asInt());
    }

    @Test
    public void aRefusedAnswerLeavesTheQuestionToAnswerAgain() throws Exception {
        Backend.Member ada = signInAda("Hares");
        openQuiz();
        // Answered meanwhile from another phone: the server refuses this one.
        backend.post(ada.token, "quizz/saverunnerquizz", Map.of("user_id", ada.id, "quizz_id", QUIZ, "answer", "A"));
        host.dialogClick("42.195 km");
        host.dialogClick("Validate");
        // This settle has no condition. It only gives the refused request time to come back, after
        // which the question and its Validate button must still be showing.
        host.settle(2000, null);
        assertTrue(host.dialogTexts().toString(), host.dialogTexts().containsAll(List.of("How long is a marathon?", "Validate")));
    }

    /** The quiz alert comes after the mission alert, which the member puts off. */
    private void openQuiz() {
        assertTrue(host.dialogTexts().toString(), host.settle(10000, () -> host.dialogTexts().contains("See the mission")));
        host.dialogClick(R.id.close_button);
        // The quiz alert is queued behind the mission alert, so it can only be awaited once the
        // mission popup is closed.
        assertTrue(host.dialogTexts().toString(), host.settle(10000, () -> host.dialogTexts().contains("Answer the quiz")));
        host.dialogClick("Answer the quiz");
        assertTrue(host.dialogTexts().toString(), host.settle(10000, () -> host.dialogTexts().contains("How long is a marathon?")));
    }
}
