// Stand-in for the app's backend (replacement server), not the real one: HTTP routing, JSON
// answers, the session token check and the start-up of one in-memory server.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One replacement backend: {@code new StubServer(port, seed).start()}, then {@link #port()} and
 * {@link #stop()}. Port 0 picks a free port. Nothing is static, so several servers can run in one JVM.
 */
public class StubServer {
    public static final String DEFAULT_APP_KEY = "AES_KEY_PLACEHOLDER_32_BYTES_XXX";
    static final ObjectMapper JSON = new ObjectMapper();
    /** Calls made before a session token exists (or by other clients than the logged-in app). */
    private static final Set<String> OPEN = Set.of("auth/session", "auth/login", "auth/register",
            "auth/facebook/login", "runner/reset/sendemail", "medals/flat", "newsletter");

    interface Route { Object handle(Req r) throws Exception; }

    /** A refusal: answered with {@code {"err": code}} and the status. */
    static final class ApiError extends RuntimeException {
        final int status;
        ApiError(int status, String err) { super(err); this.status = status; }
    }

    /** A non-JSON answer (images, socket.io payloads). */
    static final class Raw {
        final int status; final String type; final byte[] bytes;
        Raw(int status, String type, byte[] bytes) { this.status = status; this.type = type; this.bytes = bytes; }
    }

    final Store store;
    final Crypto crypto;
    final SocketIo socket;
    final Accounts accounts;
    final Squads squads;
    final Runs runs;
    final Chats chats;
    private final int wantedPort;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixes = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    public StubServer(int port, InputStream seed) throws IOException {
        this(port, seed, DEFAULT_APP_KEY);
    }

    public StubServer(int port, InputStream seed, String appKey) throws IOException {
        this.wantedPort = port;
        this.store = new Store(JSON.readTree(seed));
        this.crypto = new Crypto(appKey);
        this.socket = new SocketIo(this);
        (accounts = new Accounts(this)).register(routes, prefixes);
        (squads = new Squads(this)).register(routes);
        (runs = new Runs(this)).register(routes);
        (chats = new Chats(this)).register(routes);
        new Trackers(this).register(routes, prefixes);
        prefixes.put("socket.io", socket::handle);
    }

    public StubServer start() throws IOException {
        // Small answers otherwise wait ~40 ms for delayed ACKs (headers and body go out in two writes).
        if (System.getProperty("sun.net.httpserver.nodelay") == null) System.setProperty("sun.net.httpserver.nodelay", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", wantedPort), 64);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        socket.close();
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** Path without leading slash, optional {@code api/v2/} prefix and trailing slash. */
    static String normalize(String path) {
        String p = path.replaceAll("/+", "/").replaceAll("^/", "");
        if (p.startsWith("api/v2/")) p = p.substring(7);
        return p.replaceAll("/+$", "");
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req(ex, crypto);
            Route route = routes.get(r.path);
            if (route == null) {
                for (Map.Entry<String, Route> e : prefixes.entrySet())
                    if (r.path.equals(e.getKey()) || r.path.startsWith(e.getKey() + "/")) { route = e.getValue(); break; }
            }
            if (route == null) throw new ApiError(404, "NotFound");
            if (routes.containsKey(r.path) && !OPEN.contains(r.path) && r.sub == null) throw new ApiError(401, "Unauthorized");
            Object res;
            if (routes.containsKey(r.path)) { synchronized (store) { res = route.handle(r); } } else res = route.handle(r);
            if (res instanceof Trackers.Redirect) {
                ex.getResponseHeaders().set("Location", ((Trackers.Redirect) res).location);
                status = 302;
                out = new byte[0];
            } else if (res instanceof Raw) { Raw raw = (Raw) res; status = raw.status; type = raw.type; out = raw.bytes; }
            else out = JSON.writeValueAsBytes(res == null ? JSON.createObjectNode() : res);
        } catch (ApiError e) {
            status = e.status;
            out = JSON.writeValueAsBytes(JSON.createObjectNode().put("err", e.getMessage()));
        } catch (Trackers.ProxyError e) {
            status = e.status;
            ObjectNode o = JSON.createObjectNode();
            o.putObject("err").put("message", e.getMessage());
            out = JSON.writeValueAsBytes(o);
        } catch (Exception e) {
            status = 500;
            out = JSON.writeValueAsBytes(JSON.createObjectNode().put("err", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** One request: path, query, JSON body (or raw bytes) and the user id of a valid session token. */
    static final class Req {
        final HttpExchange ex;
        final String path, method;
        final Map<String, String> query = new HashMap<>();
        final byte[] raw;
        final JsonNode body;
        final String sub;

        Req(HttpExchange ex, Crypto crypto) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = normalize(ex.getRequestURI().getPath());
            try (InputStream in = ex.getRequestBody()) { raw = in.readAllBytes(); }
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String q = ex.getRequestURI().getRawQuery();
            if (ct.startsWith("application/x-www-form-urlencoded")) q = (q == null ? "" : q + "&") + new String(raw, StandardCharsets.UTF_8);
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
            JsonNode b = null;
            if (raw.length > 0 && !ct.startsWith("multipart/") && !ct.startsWith("application/x-www-form-urlencoded")) {
                try { b = JSON.readTree(raw); } catch (IOException ignored) { }
            }
            body = b instanceof ObjectNode ? b : JSON.createObjectNode();
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth == null ? null : auth.trim().replaceFirst("^(?i)(JWT|Bearer)\\s+", "");
            sub = token == null ? null : crypto.verifyJwt(token);
        }

        private static String dec(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }

        /** First present, non-null, non-empty value among the keys (body, then query). */
        String s(String... keys) {
            for (String k : keys) {
                JsonNode n = body.get(k);
                if (n != null && !n.isNull() && !n.isContainerNode() && !n.asText().isEmpty()) return n.asText();
                String v = query.get(k);
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }

        String need(String... keys) {
            String v = s(keys);
            if (v == null) throw new ApiError(400, "Missing" + keys[0]);
            return v;
        }

        JsonNode node(String... keys) {
            for (String k : keys) if (body.hasNonNull(k)) return body.get(k);
            return null;
        }

        /** The acting user: the token's subject; an id in the body must be the same user. */
        String self(String... keys) {
            String id = s(keys);
            if (sub == null) throw new ApiError(401, "Unauthorized");
            if (id != null && !id.equals(sub)) throw new ApiError(403, "Forbidden");
            return sub;
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }
    }

    static ObjectNode obj() { return JSON.createObjectNode(); }
    static ArrayNode arr() { return JSON.createArrayNode(); }

    /** Reads a boolean sent as true/false, 1/0 or "true". */
    static Boolean bool(JsonNode n) {
        if (n == null || n.isNull()) return null;
        if (n.isBoolean()) return n.asBoolean();
        if (n.isNumber()) return n.asInt() != 0;
        return "true".equalsIgnoreCase(n.asText()) || "1".equals(n.asText());
    }

    public static void main(String[] args) throws IOException {
        String port = System.getProperty("stub.port", System.getenv().getOrDefault("STUB_PORT", "8089"));
        String key = System.getProperty("stub.aesKey", System.getenv().getOrDefault("STUB_AES_KEY", DEFAULT_APP_KEY));
        String seedFile = System.getProperty("stub.seed", System.getenv("STUB_SEED"));
        try (InputStream seed = seedFile != null ? new FileInputStream(seedFile) : StubServer.class.getResourceAsStream("/seed.json")) {
            StubServer s = new StubServer(Integer.parseInt(port), seed, key).start();
            System.out.println("Replacement backend listening on " + s.baseUrl());
        }
        Object forever = new Object();
        synchronized (forever) { try { forever.wait(); } catch (InterruptedException ignored) { } }
    }
}
