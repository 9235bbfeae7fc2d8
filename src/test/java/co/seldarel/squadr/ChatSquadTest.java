/*
 * Signs a member in against the replacement server and checks chat from three sides. Other members
 * act through backend.post calls or, in the squad case, through a second socket client, while the
 * app is driven through the host. Each step waits with settle for the screen or the server state
 * to follow. The unread badge and bold rows are read by badge and unread, and message read flags
 * are checked in the server's own copy of the chat.
 */
package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.AppHost;
import co.seldarel.squadr.host.Backend;
import co.seldarel.squadr.host.Job;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Test;

import io.socket.client.IO;
import io.socket.client.Socket;

import okhttp3.OkHttpClient;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/** The unread counts (message tab, chat list), the squad conversation live with another member, and search. */
public class ChatSquadTest extends Job {
    @Before
    public void freshSocketClient() {
        // A fresh HTTP client for this test's sockets: the sockets of earlier tests' activities (never
        // destroyed) keep long polls open on the shared default client, whose 5 calls per host then queue ours.
        IO.setDefaultOkHttpCallFactory(new OkHttpClient());
    }

    /**
     * The other member writes twice before sign-in, so the unread count is already on the server
     * when the app first asks for it.
     */
    @Test
    public void anUnreadChatStandsOutInTheListUntilTheMemberReadsIt() throws Exception {
        host.openSignIn();
        Backend.Member ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Hares");
        Backend.Member bob = backend.member("Bob", "bob@acme.example", "secret-bob", "Foxes");
        String chatId = backend.privateChat(bob, ada, "Run at noon?", "Or at six?");

        assertTrue(host.signIn("ada@acme.example", "secret-ada"));
        // The count covers both unread messages, so the message tab's badge reads 2 before the
        // chat list is opened.
        assertTrue(host.settle(5000, () -> badge().equals("2")));
        host.tab(2);
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().contains("Or at six?")));
        assertTrue(unread("Bob"));

        host.click("Or at six?");
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().contains("Run at noon?")));
        // Read flags are checked in the sender's view of the chat: after the chat is opened,
        // entries 0 and 1 must both be marked read.
        JsonNode held = backend.post(bob.token, "chat/chat/messages2", Map.of("chat_id", chatId, "from_user_id", bob.id));
        assertTrue(held.toString(), held.path(0).path("read").asBoolean() && held.path(1).path("read").asBoolean());

        host.click(R.id.btn_back);
        // Back on the list, the row must lose its unread style once the read has reached it.
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().contains("Or at six?") && !unread("Bob")));
        // A new message updates its row live; the row keeps the sender's name.
        backend.post(bob.token, "chat/chat/message", Map.of("chat_id", chatId, "type", "private_chat", "message", "Or at seven?"));
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().contains("Or at seven?")));
        assertTrue(host.texts().toString(), host.texts().contains("Bob"));
        host.click("Or at seven?");
        assertTrue(host.settle(10000, () -> host.view(R.id.message_input) != null));
        host.click(R.id.btn_back);
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().contains("Or at seven?") && !unread("Bob")));

        // Home asks for the count again when it comes back; while away it stopped listening for the answer.
        host.tab(0);
        // The search button is taken from inside the home frame because the chat frame carries a
        // view with the same id.
        host.click(host.view(R.id.home_root_frame).findViewById(R.id.btn_search));
        host.settle(1000, null);
        host.current().onBackPressed();
        // The chat was read, so the count asked for again on return is empty rather than a number.
        assertTrue(host.settle(5000, () -> badge().isEmpty()));
        // Exactly one messagesCount listener shows that leaving home and coming back did not add a
        // second listener to the socket.
        assertEquals(1, ((MainActivity) host.current()).getSocket().listeners("messagesCount").size());
    }

    /** The unread count on the message tab. */
    private String badge() {
        // Tab 2 is the message tab; its custom view holds the count text.
        TabLayout tabs = host.current().findViewById(R.id.bottom_menu);
        return ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.nbMessagesCount)).getText().toString();
    }

    @Test
    public void aMemberTalksLiveWithTheirSquad() throws Exception {
        host.openSignIn();
        Backend.Member bob = backend.member("Bob", "bob@acme.example", "secret-bob", "Foxes");
        Backend.Member ada = backend.member("Ada", "ada@acme.example", "secret-ada", null);
        // The squad id comes from profile.squad._id in the first member's profile; a missing node
        // yields an empty string, which the join below would then receive.
        String squadId = backend.post(bob.token, "runner/profile", Map.of("user_id", bob.id)).path("profile").path("squad").path("_id").asText();
        backend.post(ada.token, "squad/squad/join", Map.of("user_id", ada.id, "squad_id", squadId));
        String chatId = backend.post(bob.token, "chat/chat/id", Map.of("from_runner", bob.id, "to_runner", squadId, "type", "squad")).path("_id").asText();
        // Socket callbacks add to this list on the client's own thread while the test thread reads
        // it, hence a copy-on-write list.
        List<String> heard = new CopyOnWriteArrayList<>();
        // A second socket client plays the other member's phone: after joining the squad chat's
        // room it records each messageReceived payload as text.
        Socket bobPhone = IO.socket(backend.server.baseUrl()).connect();
        bobPhone.on("messageReceived", a -> heard.add(a[0].toString()));
        bobPhone.emit("joinChatRoom", new JSONObject().put("chat_id", chatId));

        assertTrue(host.signIn("ada@acme.example", "secret-ada"));
        host.tab(2);
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().contains("Ada join")));
        host.click("Ada join");
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.view(R.id.message_input) != null && host.texts().contains("joined the squad")));
        host.type(R.id.message_input, "Hello squad");
        host.click(R.id.send_button);
        // The sent message must both show on screen and reach the other phone through the room.
        assertTrue(host.texts() + " " + heard, host.settle(10000, () -> host.texts().contains("Hello squad") && heard.toString().contains("Hello squad")));

        bobPhone.emit("isWriting", new JSONObject().put("from_user_id", bob.id).put("to_user_id", squadId).put("chat_id", chatId));
        // The isWriting event from the other phone must raise the typing line on the open chat.
        assertTrue(host.texts().toString(), host.settle(15000, () -> host.texts().contains("Bob is writing…")));
        backend.post(bob.token, "chat/chat/message", Map.of("chat_id", chatId, "type", "squad", "message", "Welcome Ada"));
        // A real message from the writer must replace the typing line.
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().contains("Welcome Ada") && !host.texts().contains("Bob is writing…")));
        host.settle(1000, null);
        // The extra client is closed so it keeps no connection open into later tests.
        bobPhone.close();
        // The server holds Ada's message, and Bob's live one as read by Ada.
        JsonNode held = backend.post(bob.token, "chat/chat/messages2", Map.of("chat_id", chatId, "from_user_id", bob.id));
        // Only the last held entry, the other member's live message, is checked for its read flag.
        assertTrue(held.toString(), held.toString().contains("Hello squad") && held.path(held.size() - 1).path("read").asBoolean());
    }

    @Test
    public void aMemberSearchesRunnersAndSquadsFromHomeAndStartsAChatFromTheChatTab() throws Exception {
        host.openSignIn();
        Backend.Member ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Hares");
        Backend.Member bob = backend.member("Bob", "bob@acme.example", "secret-bob", "Foxes");
        assertTrue(host.signIn("ada@acme.example", "secret-ada"));

        host.click(host.view(R.id.home_root_frame).findViewById(R.id.btn_search));
        assertTrue(host.settle(5000, () -> host.view(R.id.search) != null));
        host.type(R.id.search, "Fox");
        // Typing Fox must match the squad Foxes and no longer show Hares.
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().contains("Foxes") && !host.texts().contains("Hares")));
        host.type(R.id.search, "Bob");
        // Bob matches the runner shown as Bob Runner and drops the squad from the results.
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().contains("Bob Runner") && !host.texts().contains("Foxes")));
        host.current().onBackPressed();

        host.tab(2);
        // Chat search is opened from the chat frame's own button, the twin of the one used on
        // home.
        host.click(host.view(R.id.chat_root_frame).findViewById(R.id.btn_search));
        assertTrue(host.settle(5000, () -> host.view(R.id.search) != null));
        host.type(R.id.search, "Runner");
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().contains("Bob Runner")));
        host.click("Bob Runner");
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.view(R.id.message_input) != null && host.texts().contains("Bob")));
        host.type(R.id.message_input, "Hi Bob");
        host.click(R.id.send_button);
        assertTrue(host.settle(10000, () -> host.texts().contains("Hi Bob")));
        // The other member's notifications list puts this new chat first, with the sent text as
        // its last message.
        JsonNode chats = backend.post(bob.token, "notifications/notifications", Map.of("user_id", bob.id));
        assertEquals("Hi Bob", chats.path(0).path("chat").path("lastMessage").path("message").asText());
    }

    /** Whether the chat list shows this name as unread (bold, in the accent colour). */
    private boolean unread(String name) {
        // Finds a view in the window showing the name; a missing view or one that is not a
        // TextView fails here with an exception.
        TextView view = (TextView) AppHost.find(host.current().getWindow().getDecorView(), AppHost.withText(name));
        Typeface face = view.getTypeface();
        // Both the bold bit and the accent colour must hold; a null typeface counts as not bold.
        return face != null && (face.getStyle() & Typeface.BOLD) != 0 && view.getCurrentTextColor() == host.current().getColor(R.color.colorAccent);
    }
}
