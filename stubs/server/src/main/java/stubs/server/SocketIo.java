// Stand-in for the app's backend (replacement server), not the real one: Socket.IO (protocol 4 over
// Engine.IO 3, long-polling only, default namespace) with the rooms and events the app uses.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import stubs.server.StubServer.Raw;
import stubs.server.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class SocketIo {
    // A poll is held at most a ping interval; the app's client (socket.io-client 1.0.0, OkHttp's default
    // 10 s read timeout) drops a poll held longer and reconnects without its rooms.
    static final long PING_INTERVAL = 8_000, PING_TIMEOUT = 60_000;
    private final StubServer server;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    /** One Engine.IO client: its queued packets, its rooms and when it last polled. */
    static final class Session {
        final String sid;
        final List<String> out = new ArrayList<>();
        final Set<String> rooms = new HashSet<>();
        long seen = System.currentTimeMillis();
        boolean closed;
        Session(String sid) { this.sid = sid; }
    }

    SocketIo(StubServer server) { this.server = server; }

    Object handle(Req q) throws Exception {
        // Any transport other than polling gets this error here, including websocket. Engine.IO
        // itself accepts websocket connections. This matches the handshake below, which offers no
        // upgrades.
        if (!"polling".equals(q.query.get("transport"))) return text(400, "{\"code\":0,\"message\":\"Transport unknown\"}");
        String sid = q.query.get("sid");
        if (sid == null) {
            Session s = new Session(server.crypto.randomText(20));
            sessions.put(s.sid, s);
            s.out.add("0{\"sid\":\"" + s.sid + "\",\"upgrades\":[],\"pingInterval\":" + PING_INTERVAL + ",\"pingTimeout\":" + PING_TIMEOUT + "}");
            s.out.add("40");
            return text(200, drain(s));
        }
        // Stale sessions are swept only when a request with a sid arrives. Engine.IO instead times
        // out each socket on its own timer after its ping timeout.
        expire();
        Session s = sessions.get(sid);
        if (s == null) return text(400, "{\"code\":1,\"message\":\"Session ID unknown\"}");
        s.seen = System.currentTimeMillis();
        if ("POST".equals(q.method)) {
            for (String p : decode(new String(q.raw, StandardCharsets.UTF_8))) packet(s, p);
            return text(200, "ok");
        }
        synchronized (s) {
            long until = System.currentTimeMillis() + PING_INTERVAL;
            while (s.out.isEmpty() && !s.closed && System.currentTimeMillis() < until) s.wait(Math.max(1, until - System.currentTimeMillis()));
            if (s.out.isEmpty()) s.out.add(s.closed ? "1" : "6");
            s.seen = System.currentTimeMillis();
            return text(200, drain(s));
        }
    }

    private static Raw text(int status, String body) {
        return new Raw(status, "text/plain; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static String drain(Session s) {
        synchronized (s) {
            StringBuilder b = new StringBuilder();
            for (String p : s.out) b.append(p.length()).append(':').append(p);
            s.out.clear();
            return b.toString();
        }
    }

    /** Splits an Engine.IO 3 text payload ("length:packet" repeated; lengths in chars). */
    static List<String> decode(String payload) {
        List<String> l = new ArrayList<>();
        int i = 0;
        while (i < payload.length()) {
            int colon = payload.indexOf(':', i);
            if (colon < 0) break;
            int n = Integer.parseInt(payload.substring(i, colon));
            l.add(payload.substring(colon + 1, colon + 1 + n));
            i = colon + 1 + n;
        }
        return l;
    }

    private void packet(Session s, String p) throws Exception {
        if (p.startsWith("2")) send(s, "3" + p.substring(1));                // ping -> pong
        else if (p.startsWith("1")) close(s);
        else if (p.startsWith("41")) s.rooms.clear();                        // socket.io disconnect
        else if (p.startsWith("42")) {
            String json = p.substring(2).replaceFirst("^\\d+", "");          // drop an ack id
            JsonNode a = StubServer.JSON.readTree(json);
            event(s, a.path(0).asText(), a.path(1));
        }
    }

    private void event(Session s, String name, JsonNode data) {
        String user = data.path("user_id").asText(null), squad = data.path("squad_id").asText(null), chat = data.path("chat_id").asText(null);
        synchronized (s) {
            switch (name) {
                case "joinUserRoom": if (user != null) s.rooms.add("user:" + user); return;
                case "leaveUserRoom": if (user != null) s.rooms.remove("user:" + user); return;
                case "joinSquadRoom": if (squad != null) s.rooms.add("squad:" + squad); return;
                case "leaveSquadRoom": if (squad != null) s.rooms.remove("squad:" + squad); return;
                case "joinChatRoom": if (chat != null) s.rooms.add("chat:" + chat); return;
                case "leaveChatRoom": if (chat != null) s.rooms.remove("chat:" + chat); return;
                default:
            }
        }
        if (name.equals("isWriting") && chat != null) {
            for (Session o : sessions.values()) if (o != s && o.rooms.contains("chat:" + chat)) emit(o, "isWriting", data);
        } else if (name.equals("messagesCount") && user != null) {
            int n;
            synchronized (server.store) { n = server.chats.unreadTotal(user); }
            emit(s, "messagesCount", StubServer.obj().put("user_id", user).put("count", n));
        }
    }

    /** Sends the event to every client in the room. */
    void emit(String room, String event, JsonNode data) {
        for (Session s : sessions.values()) if (s.rooms.contains(room)) emit(s, event, data);
    }

    private void emit(Session s, String event, JsonNode data) {
        send(s, "42" + StubServer.arr().add(event).add(data));
    }

    private static void send(Session s, String packet) {
        synchronized (s) {
            s.out.add(packet);
            s.notifyAll();
        }
    }

    private void close(Session s) {
        synchronized (s) { s.closed = true; s.notifyAll(); }
        sessions.remove(s.sid);
    }

    /** Drops clients that stopped polling. */
    private void expire() {
        long limit = System.currentTimeMillis() - PING_INTERVAL - PING_TIMEOUT;
        for (Session s : new ArrayList<>(sessions.values())) if (s.seen < limit) close(s);
    }

    void close() {
        for (Session s : new ArrayList<>(sessions.values())) close(s);
    }

    int clients() { return sessions.size(); }
}
