// Stand-in for the app's backend (replacement server), not the real one: the tracker services the
// app calls, served from the same server: Strava (strava/), Runkeeper (runkeeper/), Garmin through
// the own backend (garmin/ and its confirm page garmin-connect/), the Endomondo/Runtastic proxy (tracker/),
// MapMyRun (mapmyrun/).
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import stubs.server.StubServer.ApiError;
import stubs.server.StubServer.Raw;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Route;
import stubs.server.Store.User;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.server.StubServer.arr;
import static stubs.server.StubServer.obj;

final class Trackers {
    private static final DateTimeFormatter RK_TIME = DateTimeFormatter.ofPattern("EEE, d MMM yyyy HH:mm:ss", Locale.US).withZone(ZoneOffset.UTC);
    private final StubServer server;
    private final Store store;
    /** Tracker-side state: "service:code" / "service:token" -> account, account -> activities. */
    private final Map<String, String> codes = new HashMap<>(), tokens = new HashMap<>(), garminPending = new HashMap<>();
    private final Map<String, List<ObjectNode>> activities = new HashMap<>();
    private final Map<String, String[]> proxyAccounts = new HashMap<>();     // "api:user" -> {login, password hash}

    Trackers(StubServer server) { this.server = server; this.store = server.store; }

    void register(Map<String, Route> r, Map<String, Route> prefixes) {
        r.put("garmin/requestToken", q -> {
            User u = store.user(q.self("user_id"));
            String token = server.crypto.randomText(24);
            garminPending.put(token, u.id);
            return obj().put("oauth_token", token).put("oauth_token_secret", server.crypto.randomText(32));
        });
        r.put("garmin/accessToken", q -> {
            User u = store.user(q.self("user_id"));
            String token = q.need("oauth_token"), verifier = q.need("oauth_verifier");
            if (!u.id.equals(garminPending.get(token))) throw new ApiError(400, "InvalidToken");
            String issued = codes.get("garmin:" + token);
            if ("NULL".equals(verifier) || (issued != null && !issued.equals(verifier))) throw new ApiError(400, "Refused");
            garminPending.remove(token);
            u.garminToken = server.crypto.randomText(24);
            return server.accounts.view(u);
        });
        r.put("garmin/synchronize", q -> {
            User u = store.user(q.self("user_id"));
            if (u.garminToken == null) throw new ApiError(400, "GarminNotLinked");
            return server.runs.stepsView(u);
        });
        r.put("garmin/unregister", q -> {
            User u = store.user(q.self("user_id"));
            u.garminToken = null;
            return server.accounts.view(u);
        });
        prefixes.put("garmin-connect", q -> locked(this::garminConfirm, q));
        prefixes.put("garminCallback", q -> html("Garmin link: " + q.query));
        prefixes.put("strava", q -> locked(this::strava, q));
        prefixes.put("runkeeper", q -> locked(this::runkeeper, q));
        prefixes.put("tracker", q -> locked(this::proxy, q));
        prefixes.put("mapmyrun", q -> locked(this::mapmyrun, q));
    }

    private Object locked(Route r, Req q) throws Exception {
        synchronized (store) { return r.handle(q); }
    }

    private static Raw html(String text) {
        return new Raw(200, "text/html; charset=utf-8", ("<html><body>" + text.replace("<", "&lt;") + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private Object garminConfirm(Req q) {
        String token = q.need("oauth_token"), callback = q.need("oauth_callback");
        if (!garminPending.containsKey(token)) throw new ApiError(400, "InvalidToken");
        String verifier = server.crypto.randomText(16);
        codes.put("garmin:" + token, verifier);
        return new Redirect(callback + (callback.contains("?") ? "&" : "?") + "oauth_token=" + token + "&oauth_verifier=" + verifier);
    }

    /** Answered with a 302 to the location (the dispatcher sets the header). */
    static final class Redirect {
        final String location;
        Redirect(String location) { this.location = location; }
    }

    private String account(String service, Req q) {
        String auth = q.header("Authorization");
        String token = auth != null ? auth.replaceFirst("^(?i)bearer\\s+", "").trim() : q.s("access_token");
        String acc = token == null ? null : tokens.get(service + ":" + token);
        // Runkeeper refuses an unknown or revoked token with 403 (the app signs in again on 403), Strava with 401
        if (acc == null) throw new ApiError(service.equals("runkeeper") ? 403 : 401, "Authorization Error");
        return acc;
    }

    /** An OAuth consent page that consents at once: redirects to the callback with a new code. */
    private Object authorize(String service, Req q) {
        String callback = q.need("redirect_uri");
        String code = server.crypto.randomText(20);
        codes.put(service + ":" + code, q.s("athlete") == null ? store.newId() : q.s("athlete"));
        // Strava's redirect also carries the granted scope. Here only the code, and the state if
        // one was sent, are appended, and client_id, response_type and scope are never read.
        return new Redirect(callback + (callback.contains("?") ? "&" : "?") + "code=" + code + (q.s("state") == null ? "" : "&state=" + q.s("state")));
    }

    private ObjectNode token(String service, Req q) {
        // Strava's token endpoint also checks client_id, client_secret and grant_type, and it can
        // trade a refresh_token for a new access token. This stub reads only the code. A refresh
        // request that sends no code therefore fails with 400, and the refresh token it hands out
        // is never stored.
        String acc = codes.remove(service + ":" + q.need("code"));
        if (acc == null) throw new ApiError(400, "invalid_grant");
        String token = server.crypto.randomText(40);
        tokens.put(service + ":" + token, acc);
        // Strava's answer also carries expires_in and a full athlete record. This one gives only
        // expires_at and an athlete that holds nothing but its id.
        ObjectNode o = obj().put("access_token", token).put("token_type", "Bearer").put("refresh_token", server.crypto.randomText(40))
                .put("expires_at", store.now() / 1000 + 6 * 3600);
        o.putObject("athlete").put("id", acc);
        return o;
    }

    private void revoke(String service, Req q) {
        String acc = account(service, q);
        tokens.values().removeIf(acc::equals);
    }

    /** Creates an activity from a posted body: name, type, start_date_local (kept as Strava writes it, 2018-02-16T06:52:54Z), elapsed_time, distance, optional path. */
    private ObjectNode create(String service, String acc, Req q) {
        // An activity that Strava creates also reports elapsed_time and a UTC start_date. Here the
        // posted elapsed_time is kept only as moving_time, and there is no start_date field.
        ObjectNode a = obj().put("id", store.newId()).put("name", q.s("name")).put("type", q.s("type") == null ? "Run" : q.s("type"))
                .put("manual", q.node("path") == null).put("start_date_local", Instant.ofEpochMilli(Store.time(q.need("start_date_local", "start_time"))).truncatedTo(ChronoUnit.SECONDS).toString())
                .put("distance", Double.parseDouble(q.need("distance", "total_distance")))
                .put("moving_time", Integer.parseInt(q.need("elapsed_time", "moving_time", "duration")))
                .put("total_elevation_gain", Double.parseDouble(q.s("total_elevation_gain", "climb") == null ? "0" : q.s("total_elevation_gain", "climb")));
        a.set("path", q.node("path") == null ? arr() : q.node("path"));
        activities.computeIfAbsent(service + ":" + acc, k -> new ArrayList<>()).add(a);
        return a;
    }

    private List<ObjectNode> list(String service, String acc) {
        return activities.getOrDefault(service + ":" + acc, List.of());
    }

    // ---- Strava: oauth/authorize, oauth/token, oauth/deauthorize, api/v3/athlete/activities,
    //      api/v3/activities (POST), api/v3/activities/<id>/streams[/<keys>] ----

    private Object strava(Req q) {
        String p = q.path.substring("strava".length()).replaceFirst("^/", "");
        if (p.equals("oauth/authorize")) return authorize("strava", q);
        if (p.equals("oauth/token")) return token("strava", q);
        if (p.equals("oauth/deauthorize")) { revoke("strava", q); return obj(); }
        String acc = account("strava", q);
        if (p.equals("api/v3/activities") && "POST".equals(q.method)) return withoutPath(create("strava", acc, q));
        if (p.equals("api/v3/athlete/activities")) {
            long after = Long.parseLong(q.s("after") == null ? "0" : q.s("after")) * 1000;
            long before = q.s("before") == null ? Long.MAX_VALUE : Long.parseLong(q.s("before")) * 1000;
            int page = Integer.parseInt(q.s("page") == null ? "1" : q.s("page")), per = Integer.parseInt(q.s("per_page") == null ? "30" : q.s("per_page"));
            List<ObjectNode> in = new ArrayList<>();
            for (ObjectNode a : list("strava", acc)) {
                long t = Store.time(a.get("start_date_local"));
                if (t > after && t < before) in.add(a);
            }
            ArrayNode out = arr();
            for (int i = (page - 1) * per; i < in.size() && i < page * per; i++) out.add(withoutPath(in.get(i)));
            return out;
        }
        String[] s = p.split("/");
        if (s.length >= 5 && s[2].equals("activities") && s[4].equals("streams")) {
            ObjectNode a = null;
            for (ObjectNode x : list("strava", acc)) if (x.get("id").asText().equals(s[3])) a = x;
            if (a == null) throw new ApiError(404, "Record Not Found");
            String keys = s.length > 5 ? s[5] : q.s("keys") == null ? "latlng,altitude,distance,time" : q.s("keys");
            ArrayNode out = arr();
            for (String k : keys.split(",")) out.addObject().put("type", k).put("series_type", "distance").set("data", stream(a, k));
            return out;
        }
        throw new ApiError(404, "NotFound");
    }

    private static ObjectNode withoutPath(ObjectNode a) {
        ObjectNode c = a.deepCopy();
        c.remove("path");
        return c;
    }

    /** One Strava stream from the stored path points [lat, lng, altitude, seconds]. */
    private static ArrayNode stream(ObjectNode a, String key) {
        ArrayNode out = arr();
        double dist = 0;
        JsonNode prev = null;
        for (JsonNode p : a.path("path")) {
            if (prev != null) dist += metres(prev.get(0).asDouble(), prev.get(1).asDouble(), p.get(0).asDouble(), p.get(1).asDouble());
            switch (key) {
                case "latlng": out.addArray().add(p.get(0).asDouble()).add(p.get(1).asDouble()); break;
                case "altitude": out.add(p.path(2).asDouble()); break;
                case "distance": out.add(Math.round(dist * 10) / 10.0); break;
                case "time": out.add(p.path(3).asInt()); break;
                default:
            }
            prev = p;
        }
        return out;
    }

    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---- Runkeeper: apps/authorize, apps/token, apps/de-authorize, fitnessActivities (GET list,
    //      POST create), fitnessActivities/<id> ----

    private Object runkeeper(Req q) {
        String p = q.path.substring("runkeeper".length()).replaceFirst("^/", "");
        if (p.equals("apps/authorize")) return authorize("runkeeper", q);
        if (p.equals("apps/token")) return token("runkeeper", q);
        if (p.startsWith("apps/de-authorize")) { revoke("runkeeper", q); return obj(); }
        String acc = account("runkeeper", q);
        if (p.equals("fitnessActivities") && "POST".equals(q.method)) return rkItem(create("runkeeper", acc, q));
        if (p.equals("fitnessActivities")) {
            long from = q.s("noEarlierThan") == null ? 0 : Store.time(q.s("noEarlierThan"));
            long to = q.s("noLaterThan") == null ? Long.MAX_VALUE : Store.time(q.s("noLaterThan")) + Store.DAY - 1;
            int size = Integer.parseInt(q.s("pageSize") == null ? "25" : q.s("pageSize")), page = Integer.parseInt(q.s("page") == null ? "0" : q.s("page"));
            List<ObjectNode> in = new ArrayList<>();
            for (ObjectNode a : list("runkeeper", acc)) {
                long t = Store.time(a.get("start_date_local"));
                if (t >= from && t <= to) in.add(a);
            }
            ObjectNode o = obj().put("size", in.size());
            ArrayNode items = o.putArray("items");
            for (int i = page * size; i < in.size() && i < (page + 1) * size; i++) items.add(rkItem(in.get(i)));
            if ((page + 1) * size < in.size()) o.put("next", "/fitnessActivities?page=" + (page + 1) + "&pageSize=" + size
                    + (q.s("noEarlierThan") == null ? "" : "&noEarlierThan=" + q.s("noEarlierThan"))
                    + (q.s("noLaterThan") == null ? "" : "&noLaterThan=" + q.s("noLaterThan")));
            return o;
        }
        if (p.startsWith("fitnessActivities/")) {
            for (ObjectNode a : list("runkeeper", acc)) if (p.endsWith("/" + a.get("id").asText())) return rkRun(a);
            throw new ApiError(404, "NotFound");
        }
        throw new ApiError(404, "NotFound");
    }

    private static String rkType(String t) { return t.equals("Ride") ? "Cycling" : t.equals("Walk") ? "Walking" : t.equals("Run") ? "Running" : t; }

    private static ObjectNode rkItem(ObjectNode a) {
        return obj().put("type", rkType(a.get("type").asText())).put("start_time", RK_TIME.format(Instant.ofEpochMilli(Store.time(a.get("start_date_local")))))
                .put("total_distance", a.get("distance").asDouble()).put("duration", a.get("moving_time").asInt())
                .put("has_path", a.path("path").size() > 0).put("uri", "/fitnessActivities/" + a.get("id").asText());
    }

    private static ObjectNode rkRun(ObjectNode a) {
        ObjectNode o = rkItem(a).put("utc_offset", 0).put("climb", a.path("total_elevation_gain").asDouble());
        ArrayNode path = o.putArray("path");
        int n = a.path("path").size(), i = 0;
        for (JsonNode p : a.path("path"))
            path.addObject().put("timestamp", p.path(3).asDouble()).put("latitude", p.get(0).asDouble()).put("longitude", p.get(1).asDouble())
                    .put("altitude", p.path(2).asDouble()).put("type", i == 0 ? "start" : ++i == n ? "end" : "gps");
        return o;
    }

    // ---- MapMyRun (Under Armour API v7.1): oauth2/uacf/authorize, oauth2/uacf/access_token, workout (GET the
    //      workouts started from started_after, oldest first; POST adds one) ----

    private Object mapmyrun(Req q) {
        String p = q.path.substring("mapmyrun".length()).replaceFirst("^/", "").replaceFirst("^v7\\.1/", "");
        if (p.equals("oauth2/uacf/authorize")) return authorize("mapmyrun", q);
        if (p.equals("oauth2/uacf/access_token")) return token("mapmyrun", q);
        String acc = account("mapmyrun", q);
        if (!p.equals("workout")) throw new ApiError(404, "NotFound");
        if ("POST".equals(q.method)) return create("mapmyrun", acc, q);
        long after = q.s("started_after") == null ? 0 : Store.time(q.s("started_after"));
        List<ObjectNode> in = new ArrayList<>();
        for (ObjectNode a : list("mapmyrun", acc)) if (Store.time(a.get("start_date_local")) >= after) in.add(a);
        in.sort(java.util.Comparator.comparingLong(a -> Store.time(a.get("start_date_local"))));
        ObjectNode o = obj();
        ArrayNode workouts = o.putObject("_embedded").putArray("workouts");
        for (ObjectNode a : in) {
            ObjectNode w = workouts.addObject().put("start_datetime", a.get("start_date_local").asText().replace("Z", "+00:00"));
            w.putObject("aggregates").put("distance_total", a.get("distance").asDouble()).put("active_time_total", a.get("moving_time").asDouble());
            ObjectNode links = w.putObject("_links");
            links.putArray("self").addObject().put("id", a.get("id").asText());
            String type = a.get("type").asText();
            links.putArray("activity_type").addObject().put("id", type.equals("Run") ? "16" : type.equals("Ride") ? "11" : "9");
        }
        return o;
    }

    // ---- Endomondo/Runtastic proxy: tracker/<api>/login, tracker/<api>/activities (GET imports,
    //      POST adds one on the linked account) ----

    private Object proxy(Req q) {
        String[] p = q.path.split("/");
        if (p.length < 3 || !(p[1].equals("endomondo") || p[1].equals("runtastic"))) throw new ProxyError(404, "UnknownApi");
        String api = p[1];
        if (q.s("api_key", "apiKey") == null) throw new ProxyError(401, "MissingApiKey");
        if (q.sub == null) throw new ProxyError(401, "Unauthorized");
        User u = store.user(q.sub);
        String key = api + ":" + u.id;
        if (p[2].equals("login")) {
            String salt = store.salts.get(Crypto.normDevice(q.s("device_id", "deviceId")));
            String pw = salt == null ? null : Crypto.decrypt(String.valueOf(q.s("password")), salt.getBytes(StandardCharsets.UTF_8));
            String login = q.s("login", "email");
            if (pw == null || login == null) throw new ProxyError(400, "InvalidCredentials");
            String[] acc = proxyAccounts.get(key);
            if (acc != null && acc[0].equals(login) && !acc[1].equals(Crypto.sha256(pw))) throw new ProxyError(400, "InvalidCredentials");
            proxyAccounts.put(key, new String[]{login, Crypto.sha256(pw)});
            return obj().put("status", "ok").put("login", login);
        }
        if (!p[2].equals("activities")) throw new ProxyError(404, "NotFound");
        if (!proxyAccounts.containsKey(key)) throw new ProxyError(400, "NotLinked");
        if ("POST".equals(q.method)) return create(api, u.id, q);
        ArrayNode out = arr();
        for (ObjectNode a : list(api, u.id)) {
            ObjectNode run = obj().put("user_id", u.id).put("external_id", a.get("id").asText()).put("type", api.equals("endomondo") ? "EO" : "RC")
                    .put("activity_type", a.get("type").asText().equals("Ride") ? "cycling" : a.get("type").asText().equals("Walk") ? "walking" : "running")
                    .put("start_time_timestamp", Store.time(a.get("start_date_local"))).put("distance", a.get("distance").asDouble())
                    .put("duration", a.get("moving_time").asInt()).put("altitude", a.path("total_elevation_gain").asDouble());
            out.addObject().set("run", server.runs.upsertTracker(u.id, run));
        }
        return out;
    }

    /** The proxy's error body: {"err":{"message":...}}. */
    static final class ProxyError extends RuntimeException {
        final int status;
        ProxyError(int status, String message) { super(message); this.status = status; }
    }
}
