/*
 * Signs a member in with two private chats waiting and opens one from the chat tab. A reply is
 * sent and checked both on screen and in the server's copy, read as the other member. The other
 * member's answer is then posted through the server and must show live.
 */
package co.seldarel.squadr;

import static org.junit.Assert.assertTrue;


import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.Backend;
import co.seldarel.squadr.host.Job;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** A signed-in member opens a private conversation from the chat tab (its list shows each conversation), sends a message the server holds, and sees the other member's reply. */
public class ChatTest extends Job {
    @Test
    public void aMemberChatsPrivatelyWithAnotherMember() throws Exception {
        host.openSignIn();
        Backend.Member ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Ada's squad");
        Backend.Member bob = backend.member("Bob", "bob@acme.example", "secret-bob", "Bob's squad");
        String chatId = backend.privateChat(bob, ada, "Run at noon?");
        // A second chat from a third member makes the list hold two rows, so the check below is
        // against a list and not a single row.
        backend.privateChat(backend.member("Cy", "cy@acme.example", "secret-cy", "Cy's squad"), ada, "Coffee after?");

        assertTrue(host.signIn("ada@acme.example", "secret-ada"));
        host.tab(2);
        // Both conversations' rows show at once on the chat list.
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().containsAll(List.of("Run at noon?", "Coffee after?"))));

        host.click("Run at noon?");
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.view(R.id.message_input) != null && host.texts().contains("Run at noon?")));
        host.type(R.id.message_input, "Yes, see you");
        host.click(R.id.send_button);
        assertTrue(host.settle(10000, () -> host.texts().contains("Yes, see you")));
        // The server's copy is read with the other member's token, as that member would see it.
        JsonNode held = backend.post(bob.token, "chat/chat/messages2", Map.of("chat_id", chatId, "from_user_id", bob.id));
        assertTrue(held.toString(), held.toString().contains("Yes, see you"));

        backend.post(bob.token, "chat/chat/message", Map.of("chat_id", chatId, "type", "private_chat", "message", "Great"));
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().contains("Great")));
    }
}
