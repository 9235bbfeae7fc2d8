// Stand-in for the app's backend (replacement server), not the real one: runs and their points,
// steps, statistics, league rankings and medals, boosts, missions, quizzes, sponsored rankings and
// the squad news feed, all computed from the stored runs.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import stubs.server.StubServer.ApiError;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Route;
import stubs.server.Store.Boost;
import stubs.server.Store.Run;
import stubs.server.Store.Squad;
import stubs.server.Store.User;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubs.server.StubServer.arr;
import static stubs.server.StubServer.obj;

final class Runs {
    static final int PAGE = 50;
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM").withZone(ZoneOffset.UTC);
    /** Points per km (stored, as the app reads them, in hundredths) and the average speed (km/h) above which a run counts as cheated. */
    private static final Map<String, double[]> RULES = Map.of("running", new double[]{10, 25}, "walking", new double[]{5, 12},
            "cycling", new double[]{3, 70});
    private final StubServer server;
    private final Store store;

    Runs(StubServer server) { this.server = server; this.store = server.store; }

    void register(Map<String, Route> r) {
        r.put("run/start", q -> {
            Run run = newRun(q.self("user_id"));
            apply(run, q.body);
            return view(run, true);
        });
        r.put("run/partial", q -> {
            Run run = store.runs.get(q.s("_id"));
            if (run == null || !run.userId.equals(q.sub)) return obj().put("err", "UnknownRun");
            if (!run.done) apply(run, q.body); else appendPath(run, q.body);
            return obj();
        });
        r.put("run/run", q -> {
            Run run = q.s("_id") == null ? null : store.runs.get(q.s("_id"));
            if (run == null) run = newRun(q.self("user_id"));
            else if (!run.userId.equals(q.self("user_id"))) throw new ApiError(403, "Forbidden");
            apply(run, q.body);
            return finish(run);
        });
        r.put("run/tracker", q -> finish(upsert(q.self("user_id"), q.body)));
        r.put("runner/run", q -> {
            Run run = store.runs.get(q.need("run_id"));
            if (run == null) throw new ApiError(404, "UnknownRun");
            return view(run, true);
        });
        r.put("runner/runs", q -> runList(q, true));
        r.put("runner/runsall", q -> runList(q, false));
        r.put("run/delete", q -> {
            Run run = store.runs.get(q.need("run_id"));
            if (run == null) throw new ApiError(404, "UnknownRun");
            if (!run.userId.equals(q.self("user_id"))) throw new ApiError(403, "Forbidden");
            store.runs.remove(run.id);
            return obj();
        });
        r.put("runner/runsstats", this::monthly);
        r.put("runner/dailysteps", q -> view(steps(store.user(q.self("user_id")), store.now(), -1), false));
        r.put("run/steps/array", q -> {
            User u = store.user(q.self("user_id"));
            for (JsonNode d : q.body.path("stats")) steps(u, Store.time(d.get("start_time")), d.path("steps").asInt());
            return view(steps(u, store.now(), -1), false);
        });
        r.put("battle/ranking", this::ranking);
        r.put("battle/sections", q -> medals(companyOf(q)));
        r.put("medals/flat", q -> medals(null));
        r.put("battle/battle", q -> {
            JsonNode b = store.currentBattle(companyOf(q));
            if (b == null) throw new ApiError(404, "NoBattle");
            return battleView(b);
        });
        r.put("enhancements/enhancements", q -> store.seed.path("enhancements"));
        r.put("enhancements/add", this::boost);
        r.put("missions/missionrunner", this::missions);
        r.put("missions/subscribe", q -> {
            User u = store.user(q.self("user_id"));
            JsonNode m = seedItem("missions", q.need("mission_id"));
            long now = store.now();
            if (Store.time(m.get("start_date")) > now || Store.time(m.get("end_date")) < now) throw new ApiError(400, "MissionClosed");
            u.missions.putIfAbsent(m.path("_id").asText(), now);
            return missionView(m, u, q.s("language"));
        });
        r.put("quizz/quizzrunner", q -> {
            User u = store.user(q.sub);
            JsonNode quiz = null;
            for (JsonNode x : store.seedList("quizzes")) if (open(x, "start_date", "end_date") && x.path("company_id").asText().equals(u.companyId)) quiz = x;
            return quiz == null ? obj() : quizRunner(quiz, u);
        });
        r.put("quizz/saverunnerquizz", this::answer);
        r.put("sponsored_ranking/current", q -> {
            for (JsonNode x : store.seedList("sponsored_rankings"))
                if (x.path("company_id").asText().equals(companyOf(q)) && open(x, "start_date", "end_date")) return x;
            return obj();
        });
        r.put("squadnotifications/latest", this::news);
    }

    // ---- runs ----

    private Run newRun(String userId) {
        store.user(userId);
        Run run = new Run();
        run.id = store.newId();
        run.userId = userId;
        store.runs.put(run.id, run);
        return run;
    }

    /** A tracker's run, stored once per (user, type, external_id): a resent one replaces it. */
    private Run upsert(String uid, JsonNode b) {
        String type = b.path("type").asText(null), ext = b.path("external_id").asText(null);
        Run run = null;
        for (Run x : store.runs.values())
            if (ext != null && x.userId.equals(uid) && ext.equals(x.externalId) && String.valueOf(type).equals(x.type)) run = x;
        if (run == null) run = newRun(uid);
        apply(run, b);
        return run;
    }

    ObjectNode upsertTracker(String uid, JsonNode b) { return (ObjectNode) finish(upsert(uid, b)).get("run"); }

    /** Stores what the app posted and reads the fields the rules need. */
    private void apply(Run run, JsonNode b) {
        ObjectNode posted = b.deepCopy();
        for (String k : List.of("_id", "path", "points", "points_run", "achievements", "has_cheated", "reason_cheating", "user_id"))
            posted.remove(k);
        run.posted.setAll(posted);
        if (b.hasNonNull("activity_type")) run.activity = b.get("activity_type").asText();
        if (b.hasNonNull("type")) run.type = b.get("type").asText();
        if (b.hasNonNull("external_id")) run.externalId = b.get("external_id").asText();
        long start = Store.time(b.hasNonNull("start_time_timestamp") ? b.get("start_time_timestamp") : b.get("start_time"));
        long end = Store.time(b.hasNonNull("end_time_timestamp") ? b.get("end_time_timestamp") : b.get("end_time"));
        if (start != 0) run.start = start;
        if (end != 0) run.end = end;
        if (b.has("duration")) run.duration = b.get("duration").asInt();
        if (b.has("distance")) run.distance = b.get("distance").asDouble();
        if (b.has("speed")) run.speed = b.get("speed").asDouble();
        if (b.has("steps")) run.steps = b.get("steps").asInt();
        appendPath(run, b);
    }

    private static void appendPath(Run run, JsonNode b) {
        for (JsonNode p : b.path("path")) run.path.add(p);
    }

    /** Ends a run: times, cheat check, points and achievements; answers a RunResponse. */
    private ObjectNode finish(Run run) {
        if (run.start == 0) run.start = store.now() - run.duration * 1000L;
        if (run.end == 0) run.end = run.start + run.duration * 1000L;
        if (run.duration == 0) run.duration = (int) ((run.end - run.start) / 1000);
        run.done = true;
        double[] rule = RULES.getOrDefault(run.activity, RULES.get("running"));
        double kmh = run.duration > 0 ? run.distance / run.duration * 3.6 : 0;
        run.cheated = kmh > rule[1];
        run.reason = run.cheated ? "speed" : null;
        run.achievements.clear();
        if (run.cheated) {
            run.pointsRun = run.points = 0;
        } else {
            run.pointsRun = (int) (run.distance / 10 * rule[0]) + run.steps / 10;
            if (activeBoosts(store.user(run.userId), run.start) > 0) run.pointsRun *= 2;
            boolean first = true;
            for (Run o : store.runsOf(run.userId)) if (o != run && o.isRun()) first = false;
            if (first) run.achievements.add(obj().put("code", "first_run").put("title", "First run").put("points", 5000));
            if (run.distance >= 10000) run.achievements.add(obj().put("code", "ten_k").put("title", "10 km").put("points", 2000));
            run.points = run.pointsRun;
            for (ObjectNode a : run.achievements) run.points += a.get("points").asInt();
        }
        ObjectNode o = obj();
        o.set("run", view(run, true));
        o.set("user", server.accounts.view(store.user(run.userId)));
        return o;
    }

    /** The Run JSON: what was posted plus the computed fields. */
    ObjectNode view(Run run, boolean withPath) {
        ObjectNode o = run.posted.deepCopy();
        o.put("_id", run.id).put("user_id", run.userId).put("activity_type", run.activity).put("type", run.type)
                .put("external_id", run.externalId).put("start_time", Store.iso(run.start)).put("end_time", Store.iso(run.end))
                .put("start_time_timestamp", run.start).put("end_time_timestamp", run.end).put("duration", run.duration)
                .put("distance", run.distance).put("speed", run.speed).put("steps", run.steps).put("points", run.points)
                .put("points_run", run.pointsRun).put("has_cheated", run.cheated).put("reason_cheating", run.reason);
        o.putArray("achievements").addAll(run.achievements);
        if (withPath) o.putArray("path").addAll(run.path);
        User u = store.users.get(run.userId);
        JsonNode battle = u == null ? null : store.currentBattle(u.companyId);
        if (battle != null) o.putObject("season").put("code", battle.path("_id").asText())
                .put("startDate_timestamp", Store.time(battle.get("startDate"))).put("endDate_timestamp", Store.time(battle.get("endDate")));
        if (run.quizzId != null) o.set("quizz_runner", quizRunner(seedItem("quizzes", run.quizzId), u));
        if (run.missionId != null) {
            ObjectNode m = missionView(seedItem("missions", run.missionId), u, u.language);
            o.set("mission", m);
            o.putObject("mission_runner").set("mission", m);
        }
        return o;
    }

    private Object runList(Req q, boolean paged) {
        String uid = q.s("user_id") == null ? q.sub : q.s("user_id");
        User u = store.user(uid);
        ArrayNode a = arr();
        if (u.statsPrivacy == 2 && !uid.equals(q.sub)) return a;
        processMissions(u);
        List<Run> l = new ArrayList<>();
        String tracker = q.s("tracker_type");
        for (Run r : store.runsOf(uid)) if (!"steps".equals(r.type) && (tracker == null || tracker.equals(r.type))) l.add(r);
        l.sort(Comparator.comparingLong((Run r) -> r.start).reversed());
        int from = paged ? q.body.path("offset").asInt() * PAGE : 0;
        for (int i = from; i < l.size() && (!paged || i < from + PAGE); i++) a.add(view(l.get(i), false));
        return a;
    }

    /** RunStatsMonthly: the user's runs added up per month ("yyyyMM") and activity. */
    private Object monthly(Req q) {
        String uid = q.s("user_id") == null ? q.sub : q.s("user_id");
        Map<String, ObjectNode> m = new TreeMap<>();
        for (Run r : store.runsOf(store.user(uid).id)) {
            if (r.cheated || !RULES.containsKey(r.activity)) continue;
            String month = MONTH.format(Instant.ofEpochMilli(r.start));
            ObjectNode o = m.computeIfAbsent(month + r.activity, k -> obj().put("activity_type", r.activity).put("date", month)
                    .put("distance", 0.0).put("duration", 0).put("points", 0).put("steps", 0));
            o.put("distance", o.get("distance").asDouble() + r.distance).put("duration", o.get("duration").asInt() + r.duration)
                    .put("points", o.get("points").asInt() + r.points).put("steps", o.get("steps").asInt() + r.steps);
        }
        ArrayNode a = arr();
        m.values().forEach(a::add);
        return a;
    }

    /** The day's steps entry (a walking entry of type "steps"); a count >= 0 replaces the stored one. */
    private Run steps(User u, long when, int count) {
        long day = Store.dayStart(when);
        String key = Store.iso(day).substring(0, 10);
        Run run = null;
        for (Run r : store.runs.values()) if (r.userId.equals(u.id) && "steps".equals(r.type) && key.equals(r.externalId)) run = r;
        if (run == null) {
            run = new Run();
            run.userId = u.id;
            run.type = "steps";
            run.activity = "walking";
            run.externalId = key;
            run.start = day;
            run.end = day + Store.DAY - 1;
            if (count < 0) return run;                 // nothing stored for that day
            run.id = store.newId();
            store.runs.put(run.id, run);
        }
        if (count >= 0) {
            run.steps = count;
            run.done = true;
            run.points = run.pointsRun = count / 10;
        }
        return run;
    }

    Run todaySteps(User u) { return steps(u, store.now(), -1); }

    ObjectNode stepsView(User u) { return view(todaySteps(u), false); }

    // ---- statistics and league ----

    /** UserStats: all-time figures and the same within the current battle ("_league"). */
    ObjectNode userStats(User u) {
        long[] w = window(u.companyId, null);
        int nb = 0, nbL = 0, pts = 0, ptsL = 0, time = 0, timeL = 0, maxTime = 0;
        double dist = 0, distL = 0, longest = 0, longestL = 0, speed = 0, speedL = 0;
        for (Run r : store.runsOf(u.id)) {
            if (r.cheated) continue;
            boolean league = r.start >= w[0] && r.start <= w[1];
            pts += r.points;
            if (league) ptsL += r.points;
            if (!r.isRun()) continue;
            double kmh = r.duration > 0 ? r.distance / r.duration * 3.6 : 0;
            nb++; time += r.duration; dist += r.distance; longest = Math.max(longest, r.distance); speed = Math.max(speed, kmh);
            maxTime = Math.max(maxTime, r.duration);
            if (league) { nbL++; timeL += r.duration; distL += r.distance; longestL = Math.max(longestL, r.distance); speedL = Math.max(speedL, kmh); }
        }
        return obj().put("nb_runs", nb).put("nb_runs_league", nbL).put("total_points", pts).put("total_points_league", ptsL)
                .put("total_time", time).put("total_time_league", timeL).put("total_distance", dist).put("total_distance_league", distL)
                .put("longest_run_distance", longest).put("longest_run_distance_league", longestL).put("maxspeed", speed)
                .put("maxspeed_league", speedL).put("max_total_time", maxTime);
    }

    ObjectNode squadStats(Squad s) {
        long[] w = window(s.companyId, null);
        double dist = 0, longest = 0, speed = 0, missionDist = 0;
        int longestDur = 0, dur = 0, durL = 0, pts = 0, missionPts = 0;
        for (String m : s.members)
            for (Run r : store.runsOf(m)) {
                if (r.cheated) continue;
                boolean league = r.start >= w[0] && r.start <= w[1];
                pts += r.points;
                if (league) missionPts += r.points;
                if (!r.isRun()) continue;
                dist += r.distance; dur += r.duration; longest = Math.max(longest, r.distance); longestDur = Math.max(longestDur, r.duration);
                speed = Math.max(speed, r.duration > 0 ? r.distance / r.duration * 3.6 : 0);
                if (league) { durL += r.duration; missionDist += r.distance; }
            }
        return obj().put("total_distance", dist).put("longest_distance", longest).put("max_speed", speed)
                .put("mission_distance_league", missionDist).put("longest_duration", longestDur).put("total_duration", dur)
                .put("total_duration_league", durL).put("total_points", pts).put("mission_points_league", missionPts);
    }

    /** Start and end of the given battle, else of the company's current one (empty window if none). */
    private long[] window(String companyId, String battleId) {
        JsonNode b = null;
        for (JsonNode x : store.seedList("battles")) if (x.path("_id").asText().equals(battleId)) b = x;
        if (b == null) b = store.currentBattle(companyId);
        return b == null ? new long[]{1, 0} : new long[]{Store.time(b.get("startDate")), Store.time(b.get("endDate"))};
    }

    private int points(List<String> userIds, long from, long to) {
        int p = 0;
        for (String id : userIds) for (Run r : store.runsOf(id)) if (!r.cheated && r.start >= from && r.start <= to) p += r.points;
        return p;
    }

    /** BattleResults of a company: squads (with teams) and runners without a squad, every rank computed. */
    List<ObjectNode> results(String companyId, boolean withTeams, String battleId) {
        long[] w = window(companyId, battleId);
        long today = Store.dayStart(store.now());
        List<ObjectNode> l = new ArrayList<>();
        Map<ObjectNode, List<String>> who = new IdentityHashMap<>();
        if (withTeams) for (Squad s : store.squads.values()) {
            if (!s.companyId.equals(companyId)) continue;
            ObjectNode o = obj().put("_id", s.id).put("name", s.name).put("imageid", s.imageId).put("result_type", "squad")
                    .put("members_count", s.members.size());
            who.put(o, s.members);
            l.add(o);
        }
        for (User u : store.companyUsers(companyId)) {
            if (withTeams && u.squadId != null) continue;
            ObjectNode o = obj().put("_id", u.id).put("name", (u.firstName + " " + u.lastName).trim()).put("imageid", u.imageId)
                    .put("gender", u.gender).put("result_type", "solo").put("members_count", 1);
            who.put(o, List.of(u.id));
            l.add(o);
        }
        Map<ObjectNode, Integer> yesterday = new IdentityHashMap<>();
        for (ObjectNode o : l) {
            o.put("points", (double) points(who.get(o), Long.MIN_VALUE, Long.MAX_VALUE));
            o.put("points_league", (double) points(who.get(o), w[0], w[1]));
            yesterday.put(o, points(who.get(o), w[0], Math.min(w[1], today - 1)));
            o.put("nbFBFriends", 0).put("nb_locs", 0).putArray("blasons");
        }
        rank(l, "rank", o -> o.get("points").asDouble());
        rank(l, "rank_league", o -> o.get("points_league").asDouble());
        rank(l, "rank_league_yesterday", o -> (double) yesterday.get(o));
        for (ObjectNode o : l) o.set("medals", medalsWon(companyId, who.get(o), withTeams && o.get("result_type").asText().equals("squad")));
        return l;
    }

    private static void rank(List<ObjectNode> l, String key, java.util.function.ToDoubleFunction<ObjectNode> score) {
        List<ObjectNode> s = new ArrayList<>(l);
        s.sort(Comparator.comparingDouble(score).reversed().thenComparing(o -> o.get("_id").asText()));
        for (int i = 0; i < s.size(); i++) s.get(i).put(key, i + 1);
    }

    /** Medals from the company's ended battles: the band holding the entity's rank in each. */
    private ArrayNode medalsWon(String companyId, List<String> members, boolean squad) {
        Map<String, Integer> won = new TreeMap<>();
        for (JsonNode b : store.seedList("battles")) {
            if (!b.path("company_id").asText().equals(companyId) || Store.time(b.get("endDate")) >= store.now()) continue;
            long from = Store.time(b.get("startDate")), to = Store.time(b.get("endDate"));
            int mine = points(members, from, to);
            if (mine <= 0) continue;
            int rank = 1;
            if (squad) { for (Squad s : store.squads.values()) if (s.companyId.equals(companyId) && points(s.members, from, to) > mine) rank++; }
            else for (User u : store.companyUsers(companyId)) if (points(List.of(u.id), from, to) > mine) rank++;
            for (JsonNode m : medals(companyId))
                if (m.path("min_rank").asInt() <= rank && rank <= m.path("max_rank").asInt()) won.merge(m.path("code").asText(), 1, Integer::sum);
        }
        ArrayNode a = arr();
        for (Map.Entry<String, Integer> e : won.entrySet())
            for (JsonNode m : medals(companyId)) if (m.path("code").asText().equals(e.getKey())) {
                ObjectNode x = a.addObject().put("nb_medals", e.getValue());
                x.set("medal", m);
            }
        return a;
    }

    private Object ranking(Req q) {
        String company = companyOf(q);
        Boolean teams = StubServer.bool(q.node("withTeams", "with_teams"));
        String sort = q.s("sort") == null ? "rank" : q.s("sort");
        List<ObjectNode> l = results(company, teams == null || teams, q.s("battle_id", "battleId"));
        l.sort(Comparator.comparingInt(o -> o.path(sort).asInt()));
        ArrayNode a = arr();
        int min = q.body.path(q.body.has("minRank") ? "minRank" : "min_rank").asInt(), max = q.body.path(q.body.has("maxRank") ? "maxRank" : "max_rank").asInt();
        int page = q.body.path("page").asInt();
        for (int i = 0; i < l.size(); i++) {
            int rank = l.get(i).path(sort).asInt();
            if (max > 0 ? rank >= min && rank <= max : i >= page * PAGE && i < (page + 1) * PAGE) a.add(l.get(i));
        }
        return a;
    }

    /** Medal bands of one company, or of all companies (each code once). */
    private ArrayNode medals(String companyId) {
        ArrayNode a = arr();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonNode m : store.seedList("medals"))
            if ((companyId == null ? seen.add(m.path("code").asText()) : m.path("company_id").asText().equals(companyId))) a.add(m);
        return a;
    }

    ObjectNode battleView(JsonNode b) {
        ObjectNode o = b.deepCopy();
        String c = b.path("company_id").asText();
        long from = Store.time(b.get("startDate")), to = Store.time(b.get("endDate"));
        int runners = 0, squads = 0;
        for (User u : store.companyUsers(c)) if (points(List.of(u.id), from, to) > 0) runners++;
        for (Squad s : store.squads.values()) if (s.companyId.equals(c)) squads++;
        return o.put("nb_runners", runners).put("nb_squads", squads).put("open", from <= store.now() && store.now() <= to);
    }

    private String companyOf(Req q) {
        String c = q.s("company_id", "companyId");
        return c != null ? c : store.user(q.sub).companyId;
    }

    // ---- boosts ----

    private int perDay(User u) {
        JsonNode c = u.companyId == null ? null : store.company(u.companyId);
        return c == null ? 3 : c.path("boosts_per_day").asInt(3);
    }

    private long boostLife(String enhancementId) {
        for (JsonNode e : store.seedList("enhancements"))
            if (e.path("_id").asText().equals(enhancementId)) return (long) (e.path("duration").asDouble(24) * 3600_000);
        return Store.DAY;
    }

    private List<Boost> active(User u, long at) {
        List<Boost> l = new ArrayList<>();
        for (Boost b : u.boosts) if (b.at <= at && at < b.at + boostLife(b.enhancementId)) l.add(b);
        return l;
    }

    int activeBoosts(User u, long at) { return active(u, at).size(); }

    /** Boosts left today regenerate one day after the first one used. */
    private int used(User u) {
        if (u.boostsUsed > 0 && store.now() >= u.boostWindowStart + Store.DAY) u.boostsUsed = 0;
        return u.boostsUsed;
    }

    ObjectNode boostState(User u, ObjectNode p) {
        int left = Math.max(0, perDay(u) - used(u));
        p.put("nb_boosts", left).put("boost_charged", left > 0)
                .put("boost_regenerated_timestamp", left == 0 ? u.boostWindowStart + Store.DAY : store.now());
        ArrayNode list = p.putArray("boost_list");
        long last = 0;
        for (Boost b : active(u, store.now())) {
            if (store.users.containsKey(b.from)) {
                // Each booster's entry regenerates (the app counts it, then drops it) when that boost ends.
                ObjectNode c = server.accounts.chatUser(store.users.get(b.from));
                ((ObjectNode) c.get("profile")).put("boost_regenerated_timestamp", b.at + boostLife(b.enhancementId));
                list.add(c);
            }
            last = Math.max(last, b.at);
        }
        p.put("is_onfire", last > 0);
        if (last > 0) p.put("onfire_date_timestamp", last);
        return p;
    }

    private Object boost(Req q) {
        User caster = store.user(q.self("user_id", "caster_id"));
        User target = store.user(q.need("to_user_id", "target_id", "to_runner"));
        String eid = q.need("enhancement_id", "enhancementId");
        JsonNode e = seedItem("enhancements", eid);
        if (caster.id.equals(target.id)) throw new ApiError(400, "SelfBoost");
        if (perDay(caster) - used(caster) <= 0) throw new ApiError(400, "noMoreBoosts");
        List<Boost> on = active(target, store.now());
        boolean again = on.stream().anyMatch(b -> b.from.equals(caster.id));
        if (again || on.size() >= e.path("max_quantity").asInt(1)) throw new ApiError(400, "tooManyBoosts");
        if (caster.boostsUsed == 0) caster.boostWindowStart = store.now();
        caster.boostsUsed++;
        target.boosts.add(new Boost(caster.id, eid, store.now()));
        return server.accounts.view(target);
    }

    // ---- missions and quizzes ----

    private JsonNode seedItem(String list, String id) {
        for (JsonNode x : store.seedList(list)) if (x.path("_id").asText().equals(id)) return x;
        throw new ApiError(404, "Unknown" + list);
    }

    private boolean open(JsonNode x, String startKey, String endKey) {
        return Store.time(x.get(startKey)) <= store.now() && store.now() <= Store.time(x.get(endKey));
    }

    private static String text(JsonNode n, String lang) {
        if (n == null || !n.isObject()) return n == null ? null : n.asText();
        return n.has(lang) ? n.get(lang).asText() : n.path("en").asText(null);
    }

    /** Distance run (metres) by the user since joining the mission, within its window. */
    private double missionDistance(JsonNode m, User u) {
        Long joined = u.missions.get(m.path("_id").asText());
        if (joined == null) return 0;
        double d = 0;
        for (Run r : store.runsOf(u.id))
            if (r.isRun() && r.start >= Math.max(joined, Store.time(m.get("start_date"))) && r.start <= Store.time(m.get("end_date"))) d += r.distance;
        return d;
    }

    ObjectNode missionView(JsonNode m, User u, String lang) {
        String l = lang == null ? (u.language == null ? "en" : u.language) : lang;
        ObjectNode o = m.deepCopy();
        String id = m.path("_id").asText();
        double target = m.path("target").asDouble(1000), done = missionDistance(m, u);
        boolean processed = u.missionsDone.contains(id), success = done >= target;
        o.remove(List.of("start_date", "end_date", "company_id", "target"));
        o.put("name", text(m.get("name"), l)).put("desc", text(m.get("desc"), l))
                .put("start_date_timestamp", Store.time(m.get("start_date"))).put("end_date_timestamp", Store.time(m.get("end_date")))
                .put("has_subscribed", u.missions.containsKey(id)).put("mission_processed", processed)
                .put("progress", (int) Math.min(100, done * 100 / target))
                .put("progress_label", String.format(java.util.Locale.US, "%.1f km", done / 1000))
                .put("value_label", String.format(java.util.Locale.US, "%.1f km", target / 1000))
                .put("reward_gained", processed && success ? m.path("reward").asInt() : 0);
        if (u.missions.containsKey(id)) o.put("date_joined_timestamp", u.missions.get(id));
        return o;
    }

    /** Ended missions the user joined get their bonus entry (success or failure) once. */
    private void processMissions(User u) {
        for (JsonNode m : store.seedList("missions")) {
            String id = m.path("_id").asText();
            long end = Store.time(m.get("end_date"));
            if (!u.missions.containsKey(id) || u.missionsDone.contains(id) || end >= store.now()) continue;
            boolean ok = missionDistance(m, u) >= m.path("target").asDouble(1000);
            Run r = newRun(u.id);
            r.activity = "mission";
            r.type = ok ? "mission_success" : "mission_failure";
            r.missionId = id;
            r.start = r.end = end;
            r.points = r.pointsRun = ok ? m.path("reward").asInt() * 100 : 0;
            r.done = true;
            u.missionsDone.add(id);
        }
    }

    private Object missions(Req q) {
        User u = store.user(q.s("user_id") == null ? q.sub : q.s("user_id"));
        processMissions(u);
        String company = q.s("company_id") == null ? u.companyId : q.s("company_id");
        JsonNode current = null, last = null;
        for (JsonNode m : store.seedList("missions")) {
            if (!m.path("company_id").asText().equals(company)) continue;
            if (open(m, "start_date", "end_date")) current = m;
            else if (u.missionsDone.contains(m.path("_id").asText())
                    && (last == null || Store.time(m.get("end_date")) > Store.time(last.get("end_date")))) last = m;
        }
        ObjectNode o = obj();
        if (current != null) o.set("mission", missionView(current, u, q.s("language")));
        if (last != null) o.set("lastMission", missionView(last, u, q.s("language")));
        return o;
    }

    /** QuizzRunner: the quiz (good answer hidden until answered) and the user's answer. */
    ObjectNode quizRunner(JsonNode quiz, User u) {
        ObjectNode a = u.quizAnswers.get(quiz.path("_id").asText());
        ObjectNode qz = quiz.deepCopy();
        qz.put("start_date", (int) (Store.time(quiz.get("start_date")) / 1000)).put("end_date", (int) (Store.time(quiz.get("end_date")) / 1000));
        if (a == null) qz.remove("good_answer");
        ObjectNode o = a == null ? obj() : a.deepCopy();
        o.set("quizz", qz);
        return o.put("user", u.id);
    }

    private Object answer(Req q) {
        User u = store.user(q.self("user_id"));
        JsonNode quiz = seedItem("quizzes", q.need("quizz_id"));
        if (!open(quiz, "start_date", "end_date") || !quiz.path("company_id").asText().equals(u.companyId)) throw new ApiError(400, "QuizzClosed");
        String id = quiz.path("_id").asText(), answer = q.need("answer").trim().toUpperCase();
        if (!answer.matches("[ABCD]")) throw new ApiError(400, "InvalidAnswer");
        if (u.quizAnswers.containsKey(id)) throw new ApiError(400, "AlreadyAnswered");
        boolean good = answer.equals(quiz.path("good_answer").asText());
        int reward = good ? quiz.path("bonus").asInt() : 0;
        u.quizAnswers.put(id, obj().put("answer", answer).put("good_answer", good).put("reward_gained", reward).put("date_answered", Store.iso(store.now())));
        if (good) {
            Run r = newRun(u.id);
            r.activity = "quizz";
            r.type = "quizz_bonus";
            r.quizzId = id;
            r.start = r.end = store.now();
            r.points = r.pointsRun = reward * 100;
            r.done = true;
        }
        return quizRunner(quiz, u);
    }

    /** The squad's news: members' runs, boosts given to members, joins/quits/kick-outs; newest first. */
    private Object news(Req q) {
        User me = store.user(q.s("user_id") == null ? q.sub : q.s("user_id"));
        Squad s = store.squads.get(q.s("squad_id") == null ? String.valueOf(me.squadId) : q.s("squad_id"));
        List<ObjectNode> l = new ArrayList<>();
        if (s != null) {
            ObjectNode squad = server.squads.chatSquad(s);
            for (String m : s.members) {
                User u = store.user(m);
                for (Run r : store.runsOf(m)) {
                    if (!r.isRun()) continue;
                    ObjectNode n = obj().put("_id", r.id).put("type", "run").put("datetimeTimestamp", r.end).put("squad_id", s.id)
                            .put("run_id", r.id).put("distance", r.distance).put("duration", r.duration).put("points", r.points);
                    n.set("user", server.accounts.chatUser(u));
                    n.set("squad", squad);
                    l.add(n);
                }
                for (Boost b : u.boosts) {
                    if (!store.users.containsKey(b.from)) continue;
                    ObjectNode n = obj().put("_id", m + b.at).put("type", "spell").put("datetimeTimestamp", b.at).put("squad_id", s.id).put("spell", b.enhancementId);
                    n.set("user", server.accounts.chatUser(u));
                    n.set("spell_by", server.accounts.chatUser(store.users.get(b.from)));
                    l.add(n);
                }
            }
            for (Store.Msg m : server.chats.squadEvents(s)) {
                ObjectNode n = obj().put("_id", m.id).put("type", m.type).put("datetimeTimestamp", m.posted).put("squad_id", s.id);
                n.set("user", server.accounts.chatUser(store.user(m.from)));
                n.set("squad", squad);
                l.add(n);
            }
        }
        l.sort(Comparator.comparingLong((ObjectNode n) -> n.get("datetimeTimestamp").asLong()).reversed());
        ArrayNode a = arr();
        l.stream().limit(PAGE).forEach(a::add);
        return a;
    }
}
