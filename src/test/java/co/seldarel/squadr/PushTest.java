/*
 * Delivers GCM data messages to MyGcmListenerService with Robolectric, taps the notification each
 * one posts, and checks which screen MainActivity's navigator or the current activity shows. push
 * handles delivery and the tap for every message test, and screen reads the navigator's current
 * screen. The last test checks that the token the app gets from InstanceID reaches the server's
 * stored user, and that a refresh through MyInstanceIDListenerService adds a second token beside
 * it.
 */
package co.seldarel.squadr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.fragments.ChatConversationFragment;
import co.seldarel.squadr.fragments.OtherUserFragment;
import co.seldarel.squadr.host.Backend;
import co.seldarel.squadr.host.Job;
import co.seldarel.squadr.views.detail.RunDetailFragment;
import co.seldarel.squadr.views.medals.SquadDetailFragment;
import co.seldarel.squadr.views.welcome.WelcomeFragment;

import com.google.android.gms.iid.InstanceID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.util.Map;
import java.util.Set;

/** Pushes arrive through GCM as the app's listener service started with RECEIVE; tapping the notification opens the push's screen. */
public class PushTest extends Job {
    @Test
    public void aPushOfEachCategoryOpensItsScreen() throws Exception {
        // The sign-in screen is opened first. Then the two members, a private chat from the second
        // one and a finished run are made on the server, all before the member signs in.
        host.openSignIn();
        Backend.Member ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Hares");
        Backend.Member bob = backend.member("Bob", "bob@acme.example", "secret-bob", "Foxes");
        String chatId = backend.privateChat(bob, ada, "Run at noon?");
        // A 5000 m run lasting 1800 s, from an hour ago to half an hour ago. Its id is what the
        // run push carries.
        String runId = backend.post(ada.token, "run/run/", Map.of("user_id", ada.id, "activity_type", "running", "distance", 5000, "duration", 1800,
                "start_time", Instant.now().minusSeconds(3600).toString(), "end_time", Instant.now().minusSeconds(1800).toString())).path("run").path("_id").asText();
        assertTrue(host.signIn("ada@acme.example", "secret-ada"));
        // fromRunner is a JSON string of the sender's id and first name, sent as one extra by both
        // the message and the spell pushes.
        String bobJson = "{\"_id\":\"" + bob.id + "\",\"first_name\":\"Bob\"}";

        // Each category is checked against the screen it opens: the message push the private chat
        // with its text, then join, run and spell the squad, run and sender screens.
        push(Map.of("category", "message", "title", "Bob", "body", "Run at noon?", "fromRunner", bobJson, "chat", "{\"_id\":\"" + chatId + "\",\"type\":\"private\"}"));
        assertTrue(host.texts().toString(), host.settle(10000, () -> screen() instanceof ChatConversationFragment && host.texts().contains("Run at noon?")));
        push(Map.of("category", "join", "title", "Hares", "body", "Bob joined"));
        assertTrue(host.texts() + " " + screen(), host.settle(10000, () -> screen() instanceof SquadDetailFragment));
        push(Map.of("category", "run", "title", "Run", "body", "Your run", "run_id", runId));
        assertTrue(host.settle(10000, () -> screen() instanceof RunDetailFragment));
        push(Map.of("category", "spell", "title", "Bob", "body", "Bob boosted you", "fromRunner", bobJson));
        assertTrue(host.settle(10000, () -> screen() instanceof OtherUserFragment && host.texts().contains("Bob")));
    }

    @Test
    public void aMessageToAMemberWithoutASquadTakesThemToTheSquadChoice() throws Exception {
        host.openSignIn();
        // A null squad leaves this member without one, so sign-in ends on the squad choice.
        Backend.Member sam = backend.member("Sam", "sam@acme.example", "secret-sam", null);
        Backend.Member bob = backend.member("Bob", "bob@acme.example", "secret-bob", "Foxes");
        String chatId = backend.privateChat(bob, sam, "Join us?");
        // The sign-in fields are filled by position: 0 takes the email and 1 the password.
        host.typeNth(0, "sam@acme.example");
        host.typeNth(1, "secret-sam");
        host.click(R.id.btn_connect);
        assertTrue(host.settle(20000, () -> host.shown(WelcomeFragment.class) != null));
        push(Map.of("category", "message", "title", "Bob", "body", "Join us?", "fromRunner", "{\"_id\":\"" + bob.id + "\",\"first_name\":\"Bob\"}", "chat", "{\"_id\":\"" + chatId + "\",\"type\":\"private\"}"));
        // With no squad, the message push leaves the member in LoginActivity on the squad choice
        // rather than opening a chat.
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.current() instanceof LoginActivity && host.shown(WelcomeFragment.class) != null));
    }

    @Test
    public void theAppHandsItsPushTokenToTheServerAndAgainWhenItIsRefreshed() throws Exception {
        Backend.Member ada = signInAda("Hares");
        Context app = RuntimeEnvironment.getApplication();
        InstanceID instanceId = InstanceID.getInstance(app);
        // The token to expect is fetched from InstanceID with the app's GCM sender id and the GCM
        // scope.
        String token = instanceId.getToken(app.getString(R.string.gcm_defaultSenderId), "GCM");
        assertTrue(host.settle(10000, () -> pushTokens(ada.id).contains(token)));

        // After deleteInstanceID the next getToken gives a new token. Starting the listener
        // service with the InstanceID action makes the app send it, and the server must then hold
        // two tokens, the old one included.
        instanceId.deleteInstanceID();
        Robolectric.buildService(MyInstanceIDListenerService.class, new Intent("com.google.android.gms.iid.InstanceID")).create().startCommand(0, 1);
        assertTrue(host.settle(10000, () -> pushTokens(ada.id).size() == 2));
        assertTrue(pushTokens(ada.id).contains(instanceId.getToken(app.getString(R.string.gcm_defaultSenderId), "GCM")));
    }

    /** The push tokens the server holds for a member (the server has no route that shows them). */
    private Set<?> pushTokens(String userId) {
        // Reads this member's entry from the users map the backend stores and takes its pushTokens
        // field.
        return (Set<?>) Backend.field(((Map<?, ?>) backend.stored("users")).get(userId), "pushTokens");
    }

    /** GCM delivers the push to the app's listener service; the member taps the notification it shows. */
    private void push(Map<String, String> data) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The RECEIVE intent is aimed straight at the listener service, with a from sender and
        // each data pair added as a string extra.
        Intent receive = new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(app, MyGcmListenerService.class).putExtra("from", "123456");
        data.forEach(receive::putExtra);
        Robolectric.buildService(MyGcmListenerService.class, receive).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 is awaited. cancelAll afterwards clears it, so the next push's wait
        // sees only that push's notification.
        assertTrue(host.settle(10000, () -> shadowOf(manager).getNotification(0) != null));
        Notification shown = shadowOf(manager).getNotification(0);
        manager.cancelAll();
        // Sending the contentIntent stands for the member tapping the notification.
        shown.contentIntent.send();
        host.settle(1000, null);
    }

    private Object screen() {
        // The cast throws if an activity other than MainActivity is current.
        return ((MainActivity) host.current()).fragmentNavigator.currentScreen();
    }
}
