// Stand-in for the app's backend (replacement server), not the real one: private and squad chats,
// messages with per-reader read marks, invitations, the conversation list and the socket events.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import stubs.server.StubServer.ApiError;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Route;
import stubs.server.Store.Chat;
import stubs.server.Store.Msg;
import stubs.server.Store.Squad;
import stubs.server.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubs.server.StubServer.arr;
import static stubs.server.StubServer.obj;

final class Chats {
    private final StubServer server;
    private final Store store;

    Chats(StubServer server) { this.server = server; this.store = server.store; }

    void register(Map<String, Route> r) {
        r.put("chat/chat/id", q -> {
            User me = store.user(q.self("from_runner", "from_user_id"));
            String to = q.need("to_runner", "to_user_id");
            Chat c;
            // to counts as a squad when type says so or simply when it is a known squad id.
            // Otherwise it is a user, and the private chat is found or created.
            if ("squad".equals(q.s("type")) || "squad_chat".equals(q.s("type")) || store.squads.containsKey(to)) {
                Squad s = store.squad(to);
                // Only current members may open a squad chat; being invited is not enough.
                if (!s.members.contains(me.id)) throw new ApiError(403, "NotMember");
                c = squadChat(s);
            } else c = privateChat(me, store.user(to));
            return view(c, me.id);
        });
        r.put("chat/chat/messages2", this::messages);
        r.put("chat/chat/message", q -> {
            User me = store.user(q.self("from_runner", "from_user_id"));
            Chat c = member(q.need("chat_id"), me.id);
            String text = q.s("message");
            // Blank or whitespace-only text is refused. type and to pass through unchecked.
            if (text == null || text.trim().isEmpty()) throw new ApiError(400, "EmptyMessage");
            return post(c, me, text, q.s("type"), q.s("to"), null);
        });
        r.put("chat/chat/messages_read", this::read);
        r.put("chat/invite_user", q -> {
            User me = store.user(q.self("from_user_id", "from_runner"));
            User other = store.user(q.need("invited_user_id"));
            Squad s = me.squadId == null ? null : store.squads.get(me.squadId);
            // The inviter must be in a squad.
            if (s == null) throw new ApiError(400, "NoSquad");
            if (s.members.contains(other.id)) throw new ApiError(400, "AlreadyMember");
            s.invited.add(other.id);
            String text = q.s("message") == null ? "" : q.s("message");
            // The invitation is a private-chat message of type inviteUser that carries the squad
            // id. Missing text becomes empty, which post accepts even though the message route
            // would refuse it.
            return post(privateChat(me, other), me, text, "inviteUser", other.id, s.id);
        });
        r.put("notifications/notifications", q -> {
            User me = store.user(q.self("user_id"));
            List<ObjectNode> l = new ArrayList<>();
            for (Chat c : store.chats.values()) {
                Msg last = last(c);
                // Chats without messages are left out even for members.
                if (last == null || !members(c).contains(me.id)) continue;
                l.add(notification(c, me.id));
            }
            // Newest last message first. List.sort is stable, so equal timestamps keep the order
            // of store.chats.
            l.sort(Comparator.comparingLong((ObjectNode n) -> n.get("timestamp").asLong()).reversed());
            ArrayNode a = arr();
            l.forEach(a::add);
            return a;
        });
    }

    private Chat privateChat(User a, User b) {
        if (a.id.equals(b.id)) throw new ApiError(400, "SelfChat");
        // Finds the one private chat holding both ids, in either order, by a scan over all chats.
        for (Chat c : store.chats.values())
            if ("private_chat".equals(c.type) && c.users.contains(a.id) && c.users.contains(b.id)) return c;
        Chat c = new Chat();
        c.id = store.newId();
        c.type = "private_chat";
        c.users.add(a.id);
        c.users.add(b.id);
        store.chats.put(c.id, c);
        return c;
    }

    /**
     * Created on first use and found by squadId afterwards. Its users list stays empty because
     * members() reads the squad.
     */
    private Chat squadChat(Squad s) {
        for (Chat c : store.chats.values()) if (s.id.equals(c.squadId)) return c;
        Chat c = new Chat();
        c.id = store.newId();
        c.type = "squad";
        c.squadId = s.id;
        store.chats.put(c.id, c);
        return c;
    }

    /** Who belongs to a chat: its two users, or the squad's current members. */
    private List<String> members(Chat c) {
        // The chat's or squad's own list is returned, not a copy. A chat whose squad is gone has
        // no members, so member() refuses everyone.
        if (c.squadId == null) return c.users;
        Squad s = store.squads.get(c.squadId);
        return s == null ? List.of() : s.members;
    }

    private Chat member(String chatId, String userId) {
        Chat c = store.chats.get(chatId);
        if (c == null) throw new ApiError(404, "UnknownChat");
        if (!members(c).contains(userId)) throw new ApiError(403, "NotMember");
        return c;
    }

    /**
     * Insertion order. Messages from post get strictly rising posted times, so the last element is
     * the newest.
     */
    private List<Msg> messagesOf(Chat c) {
        List<Msg> l = new ArrayList<>();
        for (Msg m : store.messages) if (m.chatId.equals(c.id)) l.add(m);
        return l;
    }

    private Msg last(Chat c) {
        List<Msg> l = messagesOf(c);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** Stores a message and tells the chat room and each other member's user room. */
    private ObjectNode post(Chat c, User from, String text, String type, String to, String invitedSquad) {
        Msg m = new Msg();
        m.id = store.newId();
        m.chatId = c.id;
        m.from = from.id;
        m.text = text;
        m.type = type;
        m.to = to;
        m.language = from.language;
        m.invitedSquadId = invitedSquad;
        // Each message is at least one tick after the last stored one, so times stay strictly
        // increasing within one clock tick. With now at 1000 and the last message at 1000, this
        // one gets 1001.
        m.posted = Math.max(store.now(), store.messages.isEmpty() ? 0 : store.messages.get(store.messages.size() - 1).posted + 1);
        store.messages.add(m);
        // The room gets a viewer-less view with read false. Each other member gets a notification
        // carrying their own unread count, and the sender's reply is built for the sender.
        server.socket.emit("chat:" + c.id, "messageReceived", view(m, null));
        for (String u : members(c)) if (!u.equals(from.id)) server.socket.emit("user:" + u, "notificationReceived", notification(c, u));
        return view(m, from.id);
    }

    /** A system message (join, quit, kickout) in the squad's chat. */
    void system(Squad s, User u, String type) {
        Msg m = new Msg();
        m.id = store.newId();
        m.chatId = squadChat(s).id;
        m.from = u.id;
        m.type = type;
        // The text is the first name and the type, or just the type when there is no first name,
        // for example join.
        m.text = ((u.firstName == null ? "" : u.firstName) + " " + type).trim();
        // Unlike post, no spacing after the last message is applied. The event goes to the chat
        // room and the squad room, not to users' rooms.
        m.posted = store.now();
        store.messages.add(m);
        server.socket.emit("chat:" + m.chatId, "messageReceived", view(m, null));
        server.socket.emit("squad:" + s.id, "messageReceived", view(m, null));
    }

    List<Msg> squadEvents(Squad s) {
        List<Msg> l = new ArrayList<>();
        // matches needs the whole type, so only exactly join, quit or kickout count.
        for (Msg m : messagesOf(squadChat(s))) if (m.type != null && m.type.matches("join|quit|kickout")) l.add(m);
        return l;
    }

    /** First call: the last 50; with type "min": every message posted since update_time (a refresh). */
    private Object messages(Req q) {
        String me = q.self("from_user_id", "from_runner");
        Chat c = member(q.need("chat_id"), me);
        List<Msg> l = messagesOf(c);
        if ("min".equals(q.s("type")) && q.s("update_time") != null) {
            long since = Store.time(q.node("update_time"));
            // Messages posted exactly at since are kept. Without update_time the request falls
            // through to paging.
            l.removeIf(m -> m.posted < since);
        } else if (l.size() > Runs.PAGE) l = l.subList(l.size() - Runs.PAGE, l.size());
        // with_notif: the reader sees these messages now, so they are read (and the unread count drops)
        if (q.body.path("with_notif").asBoolean()) markRead(c, me, l.stream().map(m -> m.id).toList());
        ArrayNode a = arr();
        for (Msg m : l) a.add(view(m, me));
        return a;
    }

    /** Marks others' messages read by the reader; events go out only when something changed. */
    private Object read(Req q) {
        String me = q.self("from_user_id");
        Chat c = member(q.need("chat_id"), me);
        List<String> ids = new ArrayList<>();
        // A missing or non-array messages_id yields no ids, and an empty array comes back.
        for (JsonNode id : q.body.path("messages_id")) ids.add(id.asText());
        return markRead(c, me, ids);
    }

    private ArrayNode markRead(Chat c, String me, List<String> ids) {
        ArrayNode changed = arr();
        for (Msg m : messagesOf(c))
            if (ids.contains(m.id) && !m.from.equals(me) && !m.readBy.containsKey(me)) {
                m.readBy.put(me, store.now());
                changed.add(m.id);
            }
        if (changed.size() > 0) {
            server.socket.emit("chat:" + c.id, "messageRead", obj().set("messages", changed));
            server.socket.emit("user:" + me, "notificationUpdateReceived", notification(c, me));
        }
        // Only the ids newly marked are returned.
        return changed;
    }

    int unread(Chat c, String userId) {
        int n = 0;
        // System messages from other users count as unread too.
        for (Msg m : messagesOf(c)) if (!m.from.equals(userId) && !m.readBy.containsKey(userId)) n++;
        return n;
    }

    int unreadTotal(String userId) {
        int n = 0;
        for (Chat c : store.chats.values()) if (members(c).contains(userId)) n += unread(c, userId);
        return n;
    }

    /** The Message JSON as one reader sees it (read: by that reader, or for the sender by anyone). */
    ObjectNode view(Msg m, String viewer) {
        Long read = null;
        // For the sender, the earliest read time counts. With readBy {b: 5, c: 3} the sender sees
        // viewed_date 3. With no viewer, read stays false.
        if (viewer != null && viewer.equals(m.from)) { for (Long t : m.readBy.values()) read = read == null ? t : Math.min(read, t); }
        else if (viewer != null) read = m.readBy.get(viewer);
        ObjectNode o = obj().put("_id", m.id).put("chat_id", m.chatId).put("message", m.text).put("posted_date", Store.iso(m.posted))
                .put("to", m.to).put("type", m.type).put("message_type", m.type == null || !m.type.matches("join|quit|kickout|inviteUser") ? "text" : "notification")
                .put("read", read != null).put("viewed_date", read == null ? null : Store.iso(read))
                .put("language", m.language).put("invitedSquadId", m.invitedSquadId);
        User u = store.users.get(m.from);
        // from is omitted when the sender is no longer in the store.
        if (u != null) o.set("from", server.accounts.chatUser(u));
        return o;
    }

    ObjectNode view(Chat c, String viewer) {
        ObjectNode o = obj().put("_id", c.id).put("type", c.type);
        ArrayNode users = o.putArray("users");
        // Member ids without a stored user are skipped.
        for (String id : members(c)) if (store.users.containsKey(id)) users.add(server.accounts.chatUser(store.users.get(id)));
        if (c.squadId != null && store.squads.containsKey(c.squadId)) o.set("squad", server.squads.chatSquad(store.squads.get(c.squadId)));
        Msg last = last(c);
        if (last != null) o.set("lastMessage", view(last, viewer));
        return o;
    }

    ObjectNode notification(Chat c, String userId) {
        Msg last = last(c);
        long t = last == null ? 0 : last.posted;
        int unread = unread(c, userId);
        // The type comes from squadId, not c.type. A chat without messages gets timestamp 0.
        // status is unread when the count is above zero.
        ObjectNode o = obj().put("_id", c.id).put("type", c.squadId == null ? "private_chat" : "squad_chat").put("active", true)
                .put("unreadNotifs", unread).put("timestamp", t).put("updateTimestamp", t)
                .put("status", unread > 0 ? "unread" : "read").put("user_id", userId);
        o.set("chat", view(c, userId));
        return o;
    }
}
