// Tests of the stand-in for the app's backend (replacement server): chats, read marks, unread
// counts, and the Socket.IO events seen by a long-polling Engine.IO 3 client.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static stubs.server.Api.o;

public class ChatTest {
    StubServer s;
    Api ann, bob;

    @Before public void up() throws Exception {
        s = Api.start();
        ann = Api.member(s, "ann", Api.ACME);
        bob = Api.member(s, "bob", Api.ACME);
    }

    @After public void down() { s.stop(); }

    /** A minimal Engine.IO 3 polling client. */
    class Sock {
        final String sid;
        Sock() throws Exception {
            List<String> p = poll(null);
            assertTrue(p.get(0).startsWith("0{"));
            assertEquals("40", p.get(1));
            sid = StubServer.JSON.readTree(p.get(0).substring(1)).get("sid").asText();
            assertEquals(0, StubServer.JSON.readTree(p.get(0).substring(1)).get("upgrades").size());
        }
        List<String> poll(String body) throws Exception {
            HttpRequest.Builder b = HttpRequest.newBuilder(ann.uri("socket.io/?EIO=3&transport=polling" + (sid(this) == null ? "" : "&sid=" + sid)));
            if (body != null) b.POST(HttpRequest.BodyPublishers.ofString(body.length() + ":" + body));
            String r = Api.HTTP.send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
            return body != null ? List.of(r) : SocketIo.decode(r);
        }
        void emit(String event, JsonNode data) throws Exception { poll("42" + StubServer.arr().add(event).add(data)); }
        /** Events received, as [name, data] arrays. */
        List<JsonNode> events() throws Exception {
            List<JsonNode> l = new ArrayList<>();
            for (String p : poll(null)) if (p.startsWith("42")) l.add(StubServer.JSON.readTree(p.substring(2)));
            return l;
        }
    }

    static String sid(Sock s) { return s.sid; }

    @Test public void privateChatMessagesAndUnreadCounts() throws Exception {
        JsonNode chat = ann.post("chat/chat/id/", o("from_runner", ann.userId, "to_runner", bob.userId, "type", "private_chat"));
        String id = chat.get("_id").asText();
        assertEquals(id, bob.post("chat/chat/id/", o("from_runner", bob.userId, "to_runner", ann.userId, "type", "private_chat")).get("_id").asText());
        String m1 = ann.post("chat/chat/message/", o("chat_id", id, "from_runner", ann.userId, "to", bob.userId, "message", "hi")).get("_id").asText();
        ann.post("chat/chat/message/", o("chat_id", id, "from_runner", ann.userId, "to", bob.userId, "message", "there"));
        assertEquals("EmptyMessage", ann.post("chat/chat/message/", o("chat_id", id, "from_runner", ann.userId, "message", " ")).get("err").asText());

        JsonNode n = bob.post("notifications/notifications/", o("user_id", bob.userId, "notif_type", "messages"));
        assertEquals(2, n.path(0).path("unreadNotifs").asInt());
        assertEquals("there", n.path(0).path("chat").path("lastMessage").path("message").asText());
        assertEquals(0, ann.post("notifications/notifications/", o("user_id", ann.userId)).path(0).path("unreadNotifs").asInt());

        JsonNode msgs = bob.post("chat/chat/messages2/", o("chat_id", id, "from_user_id", bob.userId, "to_user_id", ann.userId));
        assertEquals(2, msgs.size());
        assertFalse(msgs.path(0).path("read").asBoolean());
        assertEquals(0, ann.post("chat/chat/messages_read/", o("chat_id", id, "from_user_id", ann.userId, "messages_id", List.of(m1))).size());
        assertEquals(1, bob.post("chat/chat/messages_read/", o("chat_id", id, "from_user_id", bob.userId, "messages_id", List.of(m1))).size());
        assertEquals(0, bob.post("chat/chat/messages_read/", o("chat_id", id, "from_user_id", bob.userId, "messages_id", List.of(m1))).size());
        assertEquals(1, bob.post("notifications/notifications/", o("user_id", bob.userId)).path(0).path("unreadNotifs").asInt());
        bob.post("chat/chat/messages2/", o("chat_id", id, "from_user_id", bob.userId, "with_notif", true));      // the app's fetch: now seen
        assertEquals(0, bob.post("notifications/notifications/", o("user_id", bob.userId)).path(0).path("unreadNotifs").asInt());
        JsonNode seen = ann.post("chat/chat/messages2/", o("chat_id", id, "from_user_id", ann.userId, "type", "min", "update_time", msgs.path(0).path("posted_date").asText()));
        assertTrue(seen.path(0).path("read").asBoolean());
        assertEquals(1, ann.post("chat/chat/messages2/", o("chat_id", id, "from_user_id", ann.userId, "type", "min", "update_time", msgs.path(1).path("posted_date").asText())).size());

        Api cy = Api.member(s, "cy", Api.ACME);
        cy.post("chat/chat/messages2/", o("chat_id", id, "from_user_id", cy.userId));
        assertEquals(403, cy.status);
    }

    @Test public void socketEventsFollowMessagesAndReadMarksOnlyWhenChanged() throws Exception {
        String id = ann.post("chat/chat/id/", o("from_runner", ann.userId, "to_runner", bob.userId, "type", "private_chat")).get("_id").asText();
        Sock sa = new Sock(), sb = new Sock();
        sa.emit("joinChatRoom", o("chat_id", id));
        sb.emit("joinUserRoom", o("user_id", bob.userId));
        sb.emit("joinChatRoom", o("chat_id", id));
        sa.poll("2");                                              // ping
        assertEquals(List.of("3"), sa.poll(null));                  // pong

        String m = ann.post("chat/chat/message/", o("chat_id", id, "from_runner", ann.userId, "to", bob.userId, "message", "yo")).get("_id").asText();
        List<JsonNode> eb = sb.events();
        assertEquals("messageReceived", eb.get(0).get(0).asText());
        assertEquals(m, eb.get(0).get(1).get("_id").asText());
        assertEquals("notificationReceived", eb.get(1).get(0).asText());
        assertEquals(1, eb.get(1).get(1).get("unreadNotifs").asInt());
        assertEquals("messageReceived", sa.events().get(0).get(0).asText());

        sa.emit("isWriting", o("from_user_id", ann.userId, "to_user_id", bob.userId, "chat_id", id));
        assertEquals("isWriting", sb.events().get(0).get(0).asText());

        bob.post("chat/chat/messages_read/", o("chat_id", id, "from_user_id", bob.userId, "messages_id", List.of(m)));
        List<JsonNode> ea = sa.events();
        assertEquals("messageRead", ea.get(0).get(0).asText());
        assertEquals(m, ea.get(0).get(1).get("messages").get(0).asText());
        sb.events();                                               // drain bob's copy and his notification update

        ann.post("chat/chat/messages_read/", o("chat_id", id, "from_user_id", ann.userId, "messages_id", List.of(m)));
        bob.post("chat/chat/messages_read/", o("chat_id", id, "from_user_id", bob.userId, "messages_id", List.of(m)));
        sa.emit("messagesCount", o("user_id", ann.userId));
        ea = sa.events();
        assertEquals(1, ea.size());
        assertEquals("messagesCount", ea.get(0).get(0).asText());
        assertEquals(0, ea.get(0).get(1).get("count").asInt());
    }

    @Test public void squadChatGetsSystemMessagesAndInvitations() throws Exception {
        String squad = ann.createSquad("Hares");
        bob.post("squad/squad/join/", o("user_id", bob.userId, "squad_id", squad));
        JsonNode chat = bob.post("chat/chat/id/", o("from_runner", bob.userId, "to_runner", squad, "type", "squad"));
        assertEquals("squad", chat.get("type").asText());
        assertEquals(2, chat.get("users").size());
        assertEquals("join", chat.path("lastMessage").path("type").asText());
        Api cy = Api.member(s, "cy", Api.ACME);
        JsonNode inv = ann.post("chat/invite_user/", o("invited_user_id", cy.userId, "from_user_id", ann.userId, "message", "join us"));
        assertEquals("inviteUser", inv.get("type").asText());
        assertEquals(squad, inv.get("invitedSquadId").asText());
        assertEquals("join", ann.post("squadnotifications/latest/", o("user_id", ann.userId)).path(0).path("type").asText());
        cy.post("chat/chat/id/", o("from_runner", cy.userId, "to_runner", squad, "type", "squad"));
        assertEquals(403, cy.status);
    }
}
