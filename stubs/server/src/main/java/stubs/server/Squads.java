// Stand-in for the app's backend (replacement server), not the real one: company passcodes, squads
// (create, join with its refusals, leave, captaincy, kick-out, edit, members) and search.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import stubs.server.StubServer.ApiError;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Route;
import stubs.server.Store.Squad;
import stubs.server.Store.User;

import java.util.Map;

import static stubs.server.StubServer.arr;
import static stubs.server.StubServer.obj;

final class Squads {
    private final StubServer server;
    private final Store store;

    Squads(StubServer server) { this.server = server; this.store = server.store; }

    void register(Map<String, Route> r) {
        r.put("companies/companypasscode", this::passcode);
        r.put("squad/squad", this::create);
        r.put("squad/squad/imageMP", q -> {
            Map<String, Accounts.Part> parts = Accounts.multipart(q);
            Squad s = store.squad(parts.containsKey("squad_id") ? parts.get("squad_id").text() : null);
            captain(q, s);
            return obj().put("imageid", s.imageId = server.accounts.saveImage(parts));
        });
        r.put("squad/squad/join", this::join);
        r.put("squad/leave", q -> {
            User u = store.user(q.self("user_id"));
            Squad s = store.squad(q.s("squad_id") == null ? u.squadId : q.s("squad_id"));
            if (!s.members.contains(u.id)) throw new ApiError(400, "NotMember");
            leave(u, s);
            return server.accounts.view(u);
        });
        r.put("squad/squad/captain_leave", q -> {
            User u = store.user(q.self("user_id"));
            Squad s = captain(q, store.squad(q.s("squad_id") == null ? u.squadId : q.s("squad_id")));
            s.captainId = nextCaptain(s, u.id);
            return server.accounts.view(u);
        });
        r.put("squad/squad/kickout", this::kickout);
        r.put("squad/squad/edit", q -> {
            Squad s = captain(q, store.squad(q.need("squad_id")));
            String name = q.s("name", "squad_name");
            if (name != null && !name.equalsIgnoreCase(s.name)) s.name = uniqueName(s.companyId, name);
            Boolean open = StubServer.bool(q.node("is_open", "isOpen"));
            if (open != null) s.open = open;
            return view(s);
        });
        r.put("squad/squad/withmembers", q -> {
            Squad s = store.squad(q.need("squad_id"));
            ObjectNode o = obj();
            o.set("squad", view(s));
            ArrayNode m = o.putArray("members");
            for (String id : s.members) m.add(server.accounts.view(store.user(id)));
            return o;
        });
        r.put("search/search", q -> search(q, true, true));
        r.put("search/users", q -> search(q, false, true));
        r.put("search/squads", q -> search(q, true, false));
        r.put("newsletter", q -> {
            if (q.s("email") == null) throw new ApiError(400, "Missingemail");
            store.leads.add(q.body);
            return obj().put("_id", store.newId()).put("email", q.s("email"));
        });
    }

    private Object passcode(Req q) {
        String code = q.need("passcode").trim();
        ObjectNode o = obj();
        for (JsonNode c : store.seedList("companies")) {
            if (!c.path("passcode").asText().equalsIgnoreCase(code)) continue;
            o.set("company", c);
            ArrayNode l = o.putArray("squads");
            for (Squad s : store.squads.values()) if (s.companyId.equals(c.path("_id").asText())) l.add(view(s));
        }
        return o;
    }

    private Object create(Req q) {
        User u = store.user(q.self("user_id"));
        if (u.companyId == null) throw new ApiError(400, "NoCompany");
        Squad s = new Squad();
        s.name = uniqueName(u.companyId, q.need("squad_name", "name"));
        s.id = store.newId();
        s.companyId = u.companyId;
        s.slots = store.company(u.companyId).path("squad_size").asInt(10);
        s.created = store.now();
        if (u.squadId != null && store.squads.containsKey(u.squadId)) leave(u, store.squads.get(u.squadId));
        store.squads.put(s.id, s);
        s.members.add(u.id);
        s.captainId = u.id;
        u.squadId = s.id;
        return view(s);
    }

    private String uniqueName(String companyId, String name) {
        if (name.trim().isEmpty()) throw new ApiError(400, "Missingname");
        for (Squad o : store.squads.values())
            if (o.companyId.equals(companyId) && o.name.equalsIgnoreCase(name.trim())) throw new ApiError(400, "SquadNameTaken");
        return name.trim();
    }

    /** Joins with the refusals the app knows: kicked out, closed (unless invited), full. */
    private Object join(Req q) {
        User u = store.user(q.self("user_id"));
        Squad s = store.squad(q.need("squad_id"));
        if (!s.members.contains(u.id)) {
            if (u.companyId != null && !u.companyId.equals(s.companyId)) throw new ApiError(403, "WrongCompany");
            if (s.kicked.contains(u.id)) throw new ApiError(403, "has been kickout");
            if (!s.open && !s.invited.contains(u.id)) throw new ApiError(403, "squad is closed");
            if (s.members.size() >= s.slots) throw new ApiError(403, "squad full");
            if (u.squadId != null && store.squads.containsKey(u.squadId)) leave(u, store.squads.get(u.squadId));
            s.members.add(u.id);
            s.invited.remove(u.id);
            u.squadId = s.id;
            u.companyId = s.companyId;
            if (s.captainId == null) s.captainId = u.id;
            server.chats.system(s, u, "join");
        }
        ObjectNode o = obj();
        o.set("user", server.accounts.view(u));
        o.set("squad", view(s));
        return o;
    }

    void leave(User u, Squad s) {
        s.members.remove(u.id);
        if (u.id.equals(s.captainId)) s.captainId = nextCaptain(s, u.id);
        u.squadId = null;
        server.chats.system(s, u, "quit");
    }

    private static String nextCaptain(Squad s, String leaving) {
        for (String m : s.members) if (!m.equals(leaving)) return m;
        return null;
    }

    private Squad captain(Req q, Squad s) {
        if (q.sub == null || !q.sub.equals(s.captainId)) throw new ApiError(403, "NotCaptain");
        return s;
    }

    private Object kickout(Req q) {
        User u = store.user(q.need("user_id"));
        Squad s = captain(q, store.squad(q.s("squad_id") == null ? u.squadId : q.s("squad_id")));
        if (!s.members.contains(u.id) || u.id.equals(q.sub)) throw new ApiError(400, "NotMember");
        s.members.remove(u.id);
        s.kicked.add(u.id);
        u.squadId = null;
        server.chats.system(s, u, "kickout");
        return server.accounts.view(u);
    }

    private Object search(Req q, boolean squads, boolean runners) {
        User me = store.user(q.sub);
        String code = q.s("company_code");
        String company = me.companyId;
        if (code != null) for (JsonNode c : store.seedList("companies")) if (c.path("code").asText().equalsIgnoreCase(code)) company = c.path("_id").asText();
        String text = String.valueOf(q.s("search_text", "name") == null ? "" : q.s("search_text", "name")).trim().toLowerCase();
        ArrayNode a = arr();
        if (squads) for (Squad s : store.squads.values()) {
            if (!s.companyId.equals(company) || !s.name.toLowerCase().contains(text)) continue;
            a.addObject().put("result_id", s.id).put("result_type", "squad").put("name", s.name).put("imageid", s.imageId)
                    .put("is_open", s.open).put("members_count", String.valueOf(s.members.size())).put("members_slots", s.slots);
        }
        if (runners) for (User u : store.companyUsers(company)) {
            String name = (u.firstName == null ? "" : u.firstName) + " " + (u.lastName == null ? "" : u.lastName);
            if (u.id.equals(me.id) || !name.toLowerCase().contains(text)) continue;
            a.addObject().put("result_id", u.id).put("result_type", "runner").put("name", name.trim()).put("imageid", u.imageId)
                    .put("favorite_location", u.hometown);
        }
        return a;
    }

    /** The Squad JSON with its computed ranks, statistics, battle and medals. */
    ObjectNode view(Squad s) {
        int n = s.members.size();
        ObjectNode o = obj().put("_id", s.id).put("name", s.name).put("is_open", s.open).put("members_count", n)
                .put("members_slots", s.slots).put("is_full", n >= s.slots).put("is_max_capacity", n >= s.slots).put("activated", n);
        if (s.imageId != null) o.putObject("image").put("imageid", s.imageId);
        o.set("company", store.company(s.companyId));
        JsonNode battle = store.currentBattle(s.companyId);
        if (battle != null) { o.set("battle", server.runs.battleView(battle)); o.put("level", battle.path("level").asInt()); }
        o.set("statistics", server.runs.squadStats(s));
        for (JsonNode res : server.runs.results(s.companyId, true, null))
            if (res.path("_id").asText().equals(s.id)) {
                o.put("rank", res.get("rank").asInt()).put("rank_league", res.get("rank_league").asInt())
                        .put("rank_league_yesterday", res.get("rank_league_yesterday").asInt());
                o.set("medals", res.get("medals"));
            }
        o.putArray("blasons");
        return o;
    }

    ObjectNode chatSquad(Squad s) {
        ObjectNode o = obj().put("_id", s.id).put("name", s.name).put("members_count", s.members.size()).put("nbFriends", 0);
        if (s.imageId != null) o.putObject("image").put("imageid", s.imageId);
        return o;
    }
}
