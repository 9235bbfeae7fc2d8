// Stand-in for the app's backend (replacement server), not the real one: the in-memory state,
// seeded from seed.json (companies, battles, medal bands, boosts, missions, quizzes, sponsored
// rankings); everything else is stored as the app posts it.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

final class Store {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withZone(ZoneOffset.UTC);
    static final long DAY = 24L * 3600 * 1000;

    static final class User {
        String id, email, pwHash, pwSalt, firstName, lastName, language, unitSystem = "meters", speedStyle = "pace";
        String gender, hometown, facebookId, imageId, companyId, squadId, garminToken, newsfeedToken;
        int speechOn = 1, statsPrivacy, resetRequests, boostsUsed;
        boolean activated, cgu;
        long joined, birth, boostWindowStart;
        final List<Boost> boosts = new ArrayList<>();
        final Set<String> pushTokens = new HashSet<>();
        final Map<String, Long> missions = new HashMap<>();      // mission id -> date joined
        final Set<String> missionsDone = new HashSet<>();
        final Map<String, ObjectNode> quizAnswers = new HashMap<>();
    }

    static final class Boost {
        final String from, enhancementId; final long at;
        Boost(String from, String enhancementId, long at) { this.from = from; this.enhancementId = enhancementId; this.at = at; }
    }

    static final class Squad {
        String id, companyId, name, captainId, imageId;
        boolean open = true;
        int slots;
        long created;
        final List<String> members = new ArrayList<>();
        final Set<String> kicked = new HashSet<>(), invited = new HashSet<>();
    }

    static final class Run {
        String id, userId, activity = "running", type, externalId, reason, missionId, quizzId;
        boolean done, cheated;
        long start, end;
        int duration, steps, pointsRun, points;
        double distance, speed;
        ObjectNode posted = StubServer.obj();
        final List<JsonNode> path = new ArrayList<>();
        final List<ObjectNode> achievements = new ArrayList<>();

        /** Counts as a run in the statistics (not a bonus entry or a day of steps). */
        boolean isRun() { return done && !cheated && missionId == null && quizzId == null && !"steps".equals(type); }
    }

    static final class Chat {
        String id, type, squadId;
        final List<String> users = new ArrayList<>();
    }

    static final class Msg {
        String id, chatId, from, to, text, type, language, invitedSquadId;
        long posted;
        final Map<String, Long> readBy = new HashMap<>();
    }

    final JsonNode seed;
    final Map<String, String> salts = new HashMap<>();               // device id -> salt
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Squad> squads = new LinkedHashMap<>();
    final Map<String, Run> runs = new LinkedHashMap<>();
    final Map<String, Chat> chats = new LinkedHashMap<>();
    final List<Msg> messages = new ArrayList<>();
    final Map<String, Image> images = new HashMap<>();
    final List<JsonNode> leads = new ArrayList<>();
    final Map<String, String> trackerCodes = new HashMap<>(), trackerTokens = new HashMap<>(); // code/token -> user id
    private final AtomicLong counter = new AtomicLong();
    /** Clock of this server; tests may move it. */
    long offsetMs;

    static final class Image {
        final String type; final byte[] bytes;
        Image(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    Store(JsonNode seed) { this.seed = seed; }

    long now() { return System.currentTimeMillis() + offsetMs; }

    /** A Mongo-like 24-hex id. */
    String newId() { return String.format("%08x%016x", now() / 1000, counter.incrementAndGet()); }

    static String iso(long ms) { return ISO.format(Instant.ofEpochMilli(ms)); }

    /** Reads ISO dates (with Z, +0000 or +00:00), plain days, or epoch numbers (seconds or ms). */
    static long time(JsonNode n) {
        if (n == null || n.isNull()) return 0;
        if (n.isNumber()) return n.asLong() / 1000 > 10_000_000L ? n.asLong() : n.asLong() * 1000;
        return time(n.asText());
    }

    static long time(String s) {
        if (s == null || s.isEmpty()) return 0;
        if (s.matches("-?\\d+")) return time(StubServer.JSON.getNodeFactory().numberNode(Long.parseLong(s)));
        if (s.length() == 10) return LocalDate.parse(s).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        String t = s.replaceAll("([+-]\\d\\d)(\\d\\d)$", "$1:$2");
        return OffsetDateTime.parse(t).toInstant().toEpochMilli();
    }

    static long dayStart(long ms) { return ms - Math.floorMod(ms, DAY); }

    Iterable<JsonNode> seedList(String key) { return seed.path(key); }

    ObjectNode company(String id) {
        for (JsonNode c : seedList("companies")) if (c.path("_id").asText().equals(id)) return (ObjectNode) c;
        return null;
    }

    User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) throw new StubServer.ApiError(404, "UnknownUser");
        return u;
    }

    Squad squad(String id) {
        Squad s = id == null ? null : squads.get(id);
        if (s == null) throw new StubServer.ApiError(404, "UnknownSquad");
        return s;
    }

    User byEmail(String email) {
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    /** The battle of the company running now, or null. */
    JsonNode currentBattle(String companyId) {
        long now = now();
        for (JsonNode b : seedList("battles"))
            if (b.path("company_id").asText().equals(companyId) && time(b.get("startDate")) <= now && now <= time(b.get("endDate"))) return b;
        return null;
    }

    List<Run> runsOf(String userId) {
        List<Run> l = new ArrayList<>();
        for (Run r : runs.values()) if (r.userId.equals(userId) && r.done) l.add(r);
        return l;
    }

    List<User> companyUsers(String companyId) {
        List<User> l = new ArrayList<>();
        for (User u : users.values()) if (companyId != null && companyId.equals(u.companyId)) l.add(u);
        return l;
    }
}
