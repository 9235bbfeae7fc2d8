// Tests of the stand-in for the app's backend (replacement server): passcode, squads and their refusals, search.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;
import static stubs.server.Api.o;

public class SquadsTest {
    StubServer s;
    Api cap;
    String squad;

    @Before public void up() throws Exception {
        s = Api.start();
        cap = Api.member(s, "cap", Api.ACME);
        squad = cap.createSquad("Hares");
    }

    @After public void down() { s.stop(); }

    @Test public void passcodeFindsTheCompanyAndItsSquads() throws Exception {
        JsonNode r = cap.post("companies/companypasscode/", o("passcode", "acme2099"));
        assertEquals(Api.ACME, r.path("company").path("_id").asText());
        assertEquals("Hares", r.path("squads").path(0).path("name").asText());
        assertTrue(r.path("company").path("challengeEnd").asText().startsWith("2099"));
        assertFalse(cap.post("companies/companypasscode/", o("passcode", "nope")).has("company"));
    }

    @Test public void createNeedsACompanyAndAFreeName() throws Exception {
        Api loner = new Api(s);
        loner.register("lone@acme.example", "pw", "Lo", "Ne");
        loner.post("squad/squad/", o("user_id", loner.userId, "squad_name", "X"));
        assertEquals("NoCompany", loner.post("squad/squad/", o("user_id", loner.userId, "squad_name", "X")).get("err").asText());
        Api other = Api.member(s, "other", Api.ACME);
        assertEquals("SquadNameTaken", other.post("squad/squad/", o("user_id", other.userId, "squad_name", "hares")).get("err").asText());
        JsonNode me = cap.post("runner/profile/", o("user_id", cap.userId));
        assertTrue(me.path("profile").path("is_captain").asBoolean());
        assertEquals(1, me.path("profile").path("squad").path("members_count").asInt());
    }

    @Test public void joinRefusesKickedClosedAndFullSquads() throws Exception {
        Api bo = Api.member(s, "bo", Api.ACME);
        JsonNode j = bo.post("squad/squad/join/", o("user_id", bo.userId, "squad_id", squad));
        assertEquals(squad, j.path("user").path("profile").path("squad").path("_id").asText());
        assertEquals(2, j.path("squad").path("members_count").asInt());

        assertEquals("NotCaptain", bo.post("squad/squad/kickout/", o("user_id", cap.userId, "squad_id", squad)).get("err").asText());
        cap.post("squad/squad/kickout/", o("user_id", bo.userId, "squad_id", squad));
        assertEquals("has been kickout", bo.post("squad/squad/join/", o("user_id", bo.userId, "squad_id", squad)).get("err").asText());

        cap.post("squad/squad/edit/", o("squad_id", squad, "name", "Hares", "is_open", false));
        Api cy = Api.member(s, "cy", Api.ACME);
        assertEquals("squad is closed", cy.post("squad/squad/join/", o("user_id", cy.userId, "squad_id", squad)).get("err").asText());
        cap.post("chat/invite_user/", o("invited_user_id", cy.userId, "from_user_id", cap.userId, "message", "come"));
        assertEquals(squad, cy.post("squad/squad/join/", o("user_id", cy.userId, "squad_id", squad)).path("squad").path("_id").asText());

        cap.post("squad/squad/edit/", o("squad_id", squad, "name", "Hares", "is_open", true));
        for (int i = 0; i < 3; i++) { Api m = Api.member(s, "m" + i, Api.ACME); m.post("squad/squad/join/", o("user_id", m.userId, "squad_id", squad)); }
        Api late = Api.member(s, "late", Api.ACME);
        assertEquals("squad full", late.post("squad/squad/join/", o("user_id", late.userId, "squad_id", squad)).get("err").asText());
        assertTrue(late.post("squad/squad/withmembers/", o("squad_id", squad)).path("squad").path("is_full").asBoolean());
    }

    @Test public void leavingHandsOverCaptaincy() throws Exception {
        Api bo = Api.member(s, "bo", Api.ACME);
        bo.post("squad/squad/join/", o("user_id", bo.userId, "squad_id", squad));
        JsonNode u = cap.post("squad/squad/captain_leave/", o("user_id", cap.userId, "squad_id", squad));
        assertFalse(u.path("profile").path("is_captain").asBoolean());
        assertEquals(squad, u.path("profile").path("squad").path("_id").asText());
        assertTrue(bo.post("runner/profile/", o("user_id", bo.userId)).path("profile").path("is_captain").asBoolean());
        cap.post("squad/squad/edit/", o("squad_id", squad, "name", "Mine"));
        assertEquals("NotCaptain", cap.post("squad/squad/edit/", o("squad_id", squad, "name", "Mine")).get("err").asText());
        assertFalse(bo.post("squad/leave", o("user_id", bo.userId, "squad_id", squad)).path("profile").has("squad"));
        assertTrue(cap.post("runner/profile/", o("user_id", cap.userId)).path("profile").path("is_captain").asBoolean());
        assertEquals("Renamed", cap.post("squad/squad/edit/", o("squad_id", squad, "name", "Renamed")).get("name").asText());
    }

    @Test public void searchFindsSquadsAndRunnersOfTheCompany() throws Exception {
        Api bo = Api.member(s, "bonnie", Api.ACME);
        Api old = Api.member(s, "bonny", "5a1c00000000000000000002");
        JsonNode all = bo.post("search/search/", o("user_id", bo.userId, "search_text", ""));
        assertEquals(2, all.size());
        JsonNode runners = bo.post("search/users/", o("user_id", bo.userId, "search_text", "CAP"));
        assertEquals("runner", runners.path(0).path("result_type").asText());
        assertEquals(cap.userId, runners.path(0).path("result_id").asText());
        JsonNode squads = bo.post("search/squads/", o("user_id", bo.userId, "search_text", "har", "company_code", "ACME"));
        assertEquals("1", squads.path(0).path("members_count").asText());
        assertEquals(0, old.post("search/squads/", o("user_id", old.userId, "search_text", "har")).size());
    }
}
