// Stand-in for the app's backend (replacement server), not the real one: device session, register,
// login, current user, profile and its edits, password reset mail, push tokens and images.
package stubs.server;

import com.fasterxml.jackson.databind.node.ObjectNode;
import stubs.server.StubServer.ApiError;
import stubs.server.StubServer.Raw;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Route;
import stubs.server.Store.User;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static stubs.server.StubServer.obj;

final class Accounts {
    private final StubServer server;
    private final Store store;

    Accounts(StubServer server) { this.server = server; this.store = server.store; }

    /**
     * r holds the exact route paths. prefixes here gets only images, whose handler reads its own
     * sub-path.
     */
    void register(Map<String, Route> r, Map<String, Route> prefixes) {
        r.put("auth/session", this::session);
        r.put("auth/login", this::login);
        r.put("auth/register", this::registerUser);
        r.put("auth/facebook/login", this::facebook);
        // q.sub is used directly as the user id, so this reissues a token and the user view for
        // the caller.
        r.put("auth/currentuser", q -> loginResponse(store.user(q.sub)));
        r.put("auth/gcm", q -> {
            User u = store.user(q.self("user_id"));
            // A request without a token still answers with an empty object and leaves the user
            // unchanged.
            String t = q.s("gcm_token", "token");
            if (t != null) u.pushTokens.add(t);
            return obj();
        });
        r.put("runner/profile", q -> {
            // Any of three key spellings names another user; with none of them the caller's own
            // profile (q.sub) is returned.
            String id = q.s("user_id", "userId", "id");
            return view(store.user(id == null ? q.sub : id));
        });
        r.put("runner/profile/edit", this::edit);
        r.put("runner/profile/language", q -> {
            User u = store.user(q.self("user_id"));
            u.language = q.need("language");
            return view(u);
        });
        r.put("runner/profile/newsfeedtoken", q -> {
            store.user(q.self("user_id")).newsfeedToken = q.s("token");
            return obj();
        });
        r.put("runner/reset/sendemail", q -> {
            // A missing or unknown email gets a normal body with message KO rather than an error
            // status. A match only counts the request in resetRequests and sends no mail.
            User u = q.s("email") == null ? null : store.byEmail(q.s("email"));
            if (u == null) return obj().put("message", "KO");
            u.resetRequests++;
            return obj().put("_id", u.id).put("email", u.email);
        });
        r.put("runner/profile/imageMP", q -> {
            Map<String, Part> parts = multipart(q);
            User u = store.user(q.self());
            // A user_id form part, if sent, is compared after trimming (Part.text) with the user
            // from q.self(); a mismatch is 403, a missing part is accepted.
            if (parts.get("user_id") != null && !parts.get("user_id").text().equals(u.id)) throw new ApiError(403, "Forbidden");
            // The assignment inside put both stores the new image id on the user and returns it in
            // the reply.
            return obj().put("imageid", u.imageId = saveImage(parts));
        });
        prefixes.put("images", this::image);
    }

    private Object session(Req q) {
        // The normalised device id is also the key of store.salts, so clear() must normalise the
        // same way to find the salt.
        String device = Crypto.normDevice(q.s("device_id", "deviceId"));
        // An invalid device gets a normal body with err InvalidDevice, not an ApiError.
        if (device == null || Crypto.decrypt(device, server.crypto.appKey) == null) return obj().put("err", "InvalidDevice");
        // computeIfAbsent keeps one salt per device, so repeated session calls hand out the same
        // salt, encrypted again.
        String salt = store.salts.computeIfAbsent(device, d -> server.crypto.randomText(32));
        return obj().put("salt", Crypto.encrypt(salt, server.crypto.appKey));
    }

    /** The clear password (or token) the app encrypted with the device's salt. */
    private String clear(String device, String encrypted) {
        String salt = store.salts.get(Crypto.normDevice(device));
        // No salt means session was never called for this device.
        if (salt == null) throw new ApiError(400, "UnknownDevice");
        // A missing secret and one that fails to decrypt with the salt both end as
        // InvalidPassword.
        String clear = encrypted == null ? null : Crypto.decrypt(encrypted, salt.getBytes(StandardCharsets.UTF_8));
        if (clear == null) throw new ApiError(400, "InvalidPassword");
        return clear;
    }

    private Object login(Req q) {
        // The secret is decrypted before the email lookup, so an unknown device gives 400 even for
        // an unknown email.
        String pw = clear(q.need("device_id"), q.need("password"));
        User u = store.byEmail(q.need("email"));
        if (u == null) return obj().put("message", "UnknownUser");
        // Users without a password hash, such as those created by Facebook login, always fail
        // here. The check hashes the stored salt plus the clear password, as registerUser does.
        if (u.pwHash == null || !u.pwHash.equals(Crypto.sha256(u.pwSalt + pw))) return obj().put("message", "InvalidPassword");
        return loginResponse(u);
    }

    private Object registerUser(Req q) {
        String email = q.need("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "NotValidEmailAdress");
        if (store.byEmail(email) != null) throw new ApiError(400, "UserAlreadyExists");
        String pw = clear(q.need("device_id", "deviceID", "deviceId"), q.need("password"));
        // newUser already puts the user into store.users, so every check above must run first or a
        // failed request would leave a half-made account.
        User u = newUser();
        u.email = email;
        u.firstName = q.s("first_name", "firstName");
        u.lastName = q.s("last_name", "lastName");
        u.pwSalt = server.crypto.randomText(16);
        u.pwHash = Crypto.sha256(u.pwSalt + pw);
        return loginResponse(u);
    }

    private Object facebook(Req q) {
        // The Facebook identity is derived, not checked with Facebook: fb plus the first 16
        // characters of the SHA-256 of the decrypted token. The same token always maps to the same
        // user, and a different token creates a new user.
        String fb = "fb" + Crypto.sha256(clear(q.need("device_id"), q.need("access_token"))).substring(0, 16);
        for (User u : store.users.values()) if (fb.equals(u.facebookId)) return loginResponse(u);
        User u = newUser();
        u.facebookId = fb;
        return loginResponse(u);
    }

    /**
     * Sets only id and join time. The caller fills in email, password or Facebook id afterwards.
     */
    private User newUser() {
        User u = new User();
        u.id = store.newId();
        u.joined = store.now();
        store.users.put(u.id, u);
        return u;
    }

    private ObjectNode loginResponse(User u) {
        // The token is made for u.id at the store's current time, and the full user view is nested
        // under user.
        ObjectNode o = obj().put("token", server.crypto.jwt(u.id, store.now()));
        o.set("user", view(u));
        return o;
    }

    /** Patches only the keys present (ParamsRunner's snake_case keys, their camelCase and one-letter aliases). */
    private Object edit(Req q) {
        // Any of these id keys must name the caller as q.self resolves it.
        User u = store.user(q.self("user_id", "userId", "id", "a"));
        String v;
        if ((v = q.s("first_name", "firstName")) != null) u.firstName = v;
        if ((v = q.s("last_name", "lastName")) != null) u.lastName = v;
        if ((v = q.s("language", "d")) != null) u.language = v;
        if ((v = q.s("unitSystem", "unit_system", "e")) != null) u.unitSystem = v;
        if ((v = q.s("speedStyle", "speed_style", "f")) != null) u.speedStyle = v;
        // Non-numeric text makes Integer.parseInt throw NumberFormatException here, not an
        // ApiError. Fields handled before this line are already changed when that happens.
        if ((v = q.s("speechOn", "speech_on", "g")) != null) u.speechOn = Integer.parseInt(v);
        if ((v = q.s("stats_privacy", "statsPrivacy", "h")) != null) u.statsPrivacy = Integer.parseInt(v);
        if ((v = q.s("hometown", "information")) != null) u.hometown = v;
        if ((v = q.s("gender")) != null) u.gender = v;
        if ((v = q.s("birth_date_timestamp")) != null) u.birth = Store.time(v);
        // Sending the current company id changes nothing. An unknown id gives 404 before anything
        // changes. A user who is in a squad leaves it through server.squads before the company
        // switches.
        if ((v = q.s("company_id", "companyId")) != null && !v.equals(u.companyId)) {
            if (store.company(v) == null) throw new ApiError(404, "UnknownCompany");
            if (u.squadId != null) server.squads.leave(u, store.squads.get(u.squadId));
            u.companyId = v;
        }
        // Params-like bodies always carry activated=false, so only a true value changes anything.
        if (Boolean.TRUE.equals(StubServer.bool(q.node("activated")))) u.activated = u.cgu = true;
        return view(u);
    }

    /** The User JSON (User/Profile/UserStats mappers' keys). */
    ObjectNode view(User u) {
        // The store's null fields go out as JSON nulls, since Jackson's put writes a null value as
        // null.
        ObjectNode o = obj().put("_id", u.id).put("email", u.email).put("first_name", u.firstName).put("last_name", u.lastName)
                .put("activated", u.activated).put("cgu_validated", u.cgu).put("language", u.language)
                .put("unitSystem", u.unitSystem).put("speedStyle", u.speedStyle).put("speechOn", u.speechOn)
                .put("stats_privacy", u.statsPrivacy).put("facebookID", u.facebookId).put("date_joined_timestamp", u.joined);
        if (u.imageId != null) o.putObject("image").put("imageid", u.imageId);
        o.set("statistics", server.runs.userStats(u));
        // The four flags start as false. is_captain is overwritten below when the squad exists.
        ObjectNode p = o.putObject("profile").put("gender", u.gender).put("hometown", u.hometown)
                .put("is_captain", false).put("is_frozen", false).put("is_challenged", false).put("challenge_success", false);
        // A birth value of 0 counts as unset and omits the key.
        if (u.birth != 0) p.put("birth_date_timestamp", u.birth);
        if (u.companyId != null) p.set("company", store.company(u.companyId));
        // A squadId whose squad is gone from the store is treated like no squad.
        Store.Squad s = u.squadId == null ? null : store.squads.get(u.squadId);
        if (s != null) {
            p.set("squad", server.squads.view(s));
            p.put("is_captain", u.id.equals(s.captainId));
        }
        // boostState runs last, so whatever it puts into the profile wins over the keys set above.
        server.runs.boostState(u, p);
        return o;
    }

    /** ChatUser JSON: the short form of a user inside chats, boosts and news. */
    ObjectNode chatUser(User u) {
        ObjectNode o = obj().put("_id", u.id).put("first_name", u.firstName).put("last_name", u.lastName).put("stats_privacy", u.statsPrivacy);
        if (u.imageId != null) o.putObject("image").put("imageid", u.imageId);
        ObjectNode p = o.putObject("profile");
        Store.Squad s = u.squadId == null ? null : store.squads.get(u.squadId);
        if (s != null) p.set("squad", server.squads.chatSquad(s));
        // boostState runs on a throwaway object only to copy its boost_regenerated_timestamp. If
        // that key is absent, Jackson's set stores a JSON null.
        p.set("boost_regenerated_timestamp", server.runs.boostState(u, obj()).get("boost_regenerated_timestamp"));
        return o;
    }

    // ---- images ----

    static final class Part {
        String name, filename, type; byte[] data;
        String text() { return new String(data, StandardCharsets.UTF_8).trim(); }
    }

    /** Splits a multipart/form-data body into its named parts. */
    static Map<String, Part> multipart(Req q) {
        // String.valueOf turns a missing header into the text null, which fails the check below
        // and gives 400 instead of a NullPointerException.
        String ct = String.valueOf(q.header("Content-Type"));
        int b = ct.indexOf("boundary=");
        if (!ct.startsWith("multipart/") || b < 0) throw new ApiError(400, "NotMultipart");
        // The 9 skips the text boundary=. Quotes are stripped and any later ;-parameters are
        // dropped. ISO-8859-1 maps each character to one byte, so the delimiter compares byte for
        // byte.
        byte[] delim = ("--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new HashMap<>();
        byte[] raw = q.raw;
        // Example: with boundary X, the body --X\r\n<headers>\r\n\r\nabc\r\n--X-- yields one part
        // with data abc. The loop then stops at the closing --X--.
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            // Two dashes right after a delimiter mark the closing delimiter. The length check
            // keeps the reads in bounds.
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(), start);
            int next = indexOf(raw, delim, start);
            // A section with no blank line or no following delimiter is truncated, so parsing
            // stops and earlier parts are kept.
            if (headEnd < 0 || next < 0) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-type:")) p.type = line.substring(13).trim();
                if (l.startsWith("content-disposition:")) {
                    p.name = attr(line, "name");
                    p.filename = attr(line, "filename");
                }
            }
            int end = next - 2;                       // the CRLF before the delimiter
            // Math.max turns a body shorter than the CRLF into an empty array, since copyOfRange
            // throws when from is greater than to.
            p.data = java.util.Arrays.copyOfRange(raw, headEnd + 4, Math.max(end, headEnd + 4));
            // Unnamed parts are dropped; a repeated name keeps the last one.
            if (p.name != null) parts.put(p.name, p);
            pos = next;
        }
        return parts;
    }

    private static String attr(String line, String key) {
        // The required ; or space before the key stops name= from matching inside filename=. In
        // form-data; name="p"; filename="a.jpg", the key name gives p. Only quoted values are
        // found.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    /**
     * Plain byte search from from. It returns -1 when x no longer fits in the rest of a.
     */
    private static int indexOf(byte[] a, byte[] x, int from) {
        outer:
        for (int i = from; i <= a.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) if (a[i + j] != x[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Stores the uploaded picture (part "picture", or the first file part) and returns its id. */
    String saveImage(Map<String, Part> parts) {
        Part pic = parts.get("picture");
        // Without a picture part, the loop keeps overwriting pic, so of several file parts the one
        // kept depends on HashMap iteration order.
        if (pic == null) for (Part p : parts.values()) if (p.filename != null) pic = p;
        // An empty upload is refused like a missing one.
        if (pic == null || pic.data.length == 0) throw new ApiError(400, "NoPicture");
        String id = store.newId();
        store.images.put(id, new Store.Image(pic.type == null ? "image/jpeg" : pic.type, pic.data));
        return id;
    }

    /** images/image/&lt;id&gt;[/&lt;size&gt;] and images/imagecode/&lt;code&gt;[/&lt;v&gt;]: stored bytes, else a generated PNG. */
    private Object image(Req q) throws IOException {
        // p[0] is the prefix, p[1] image or imagecode, p[2] the id or code.
        String[] p = q.path.split("/");
        if (p.length < 3 || !(p[1].equals("image") || p[1].equals("imagecode"))) throw new ApiError(404, "NotFound");
        Store.Image img;
        synchronized (store) { img = store.images.get(p[2]); }
        if (img != null) return new Raw(200, img.type, img.bytes);
        // Only image paths use a size segment of 1 to 3 digits, raised to at least 8.
        // images/image/abc/4 gives 8x8, images/image/abc/64 gives 64x64, and
        // images/imagecode/abc/64 gives 200x200.
        int size = p[1].equals("image") && p.length > 3 && p[3].matches("\\d{1,3}") ? Math.max(8, Integer.parseInt(p[3])) : 200;
        BufferedImage bi = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        // The colour is the low 24 bits of the id's hashCode, so one id always draws the same
        // solid square.
        int rgb = new Color(p[2].hashCode() & 0xffffff).getRGB();
        for (int x = 0; x < size; x++) for (int y = 0; y < size; y++) bi.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(bi, "png", out);
        return new Raw(200, "image/png", out.toByteArray());
    }
}
