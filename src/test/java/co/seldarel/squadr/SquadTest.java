/*
 * Exercises squad actions from a signed-in member's home tab on a fixed phone-sized screen. Each
 * test first seeds members and squads through the backend, often joining or kicking through the
 * API, then drives the app through the host and finally asks the server what it holds. Members are
 * shown by first name plus "Runner", and the squad counts read "n/5 Squaddies", which the
 * assertions match against. The helpers share the order sign in, open a squad page, then act on a
 * member's popup.
 */
package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.Backend;
import co.seldarel.squadr.host.Job;
import co.seldarel.squadr.views.welcome.SignupFullView;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Squad jobs from the home tab: the squad page, its actions popup and boosting a runner (on a phone-sized screen). */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SquadTest extends Job {
    @Before
    public void clearGlide() {
        // Glide's process-wide memory cache would otherwise hold bitmaps of an earlier test's app.
        Glide.tearDown();
    }

    @Test
    public void theSquadPageListsTheMembersTheServerHolds() throws Exception {
        host.openSignIn();
        Backend.Member ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Hares");
        // A null squad name seeds a member without a squad, who is then joined to Ada's squad
        // through the API.
        join(backend.member("Bob", "bob@acme.example", "secret-bob", null), squadOf(ada));
        join(backend.member("Dee", "dee@acme.example", "secret-dee", null), squadOf(ada));
        backend.member("Cy", "cy@acme.example", "secret-cy", "Tortoises");

        openOwnSquad("ada@acme.example", "secret-ada");
        // The three members show at once, two to a line.
        assertTrue(host.texts().toString(), host.settle(5000, () -> host.texts().containsAll(List.of("Hares", "3/5 Squaddies", "Ada Runner", "Bob Runner", "Dee Runner"))));
        // Ada, Bob and Dee make three members; Cy belongs to Tortoises and is not counted.
        assertEquals(3, backend.post(ada.token, "squad/squad/withmembers", Map.of("squad_id", squadOf(ada))).path("members").size());
    }

    @Test
    public void theCaptainKicksOutAMemberAndInvitesARunner() throws Exception {
        host.openSignIn();
        Backend.Member ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Hares");
        String hares = squadOf(ada);
        join(backend.member("Bob", "bob@acme.example", "secret-bob", null), hares);
        Backend.Member cy = backend.member("Cy", "cy@acme.example", "secret-cy", "Tortoises");

        openOwnSquad("ada@acme.example", "secret-ada");
        host.click("Bob Runner");
        // Opening Bob's page takes time, so the test waits for the management button before
        // clicking it.
        assertTrue(host.settle(10000, () -> host.view(R.id.btn_management_squad) != null));
        host.click(R.id.btn_management_squad);
        assertTrue(host.dialogTexts().toString(), host.dialogTexts().contains("Remove Bob"));
        host.dialogClick("Remove");
        // 5 places, 2 members, one removed: 4 free.
        assertTrue(host.dialogTexts().toString(), host.settle(10000, () -> host.dialogTexts().contains("4 free places")));
        // The server now holds only Ada.
        assertEquals(1, backend.post(ada.token, "squad/squad/withmembers", Map.of("squad_id", hares)).path("members").size());
        host.dialogClick("Got it");

        // The squad page's last row (add a member) opens the runner search.
        host.current().onBackPressed();
        // Back on the squad page the count drops from 2/5 to 1/5.
        assertTrue(host.settle(10000, () -> host.texts().contains("1/5 Squaddies")));
        RecyclerView members = (RecyclerView) host.view(R.id.recyclerview);
        // Scrolling to the adapter's last position makes the add-member row the last attached
        // child, which is then clicked.
        members.scrollToPosition(members.getAdapter().getItemCount() - 1);
        host.settle(1000, null);
        host.click(members.getChildAt(members.getChildCount() - 1));
        host.settle(1000, null);
        openFirstResult("Cy Runner");
        assertTrue(host.settle(10000, () -> host.texts().contains("Tortoises")));
        host.click(R.id.btn_management_squad);
        assertTrue(host.dialogTexts().toString(), host.dialogTexts().contains("Invite Cy"));
        host.dialogClick("Invite");
        assertTrue(host.dialogTexts().toString(), host.settle(10000, () -> host.dialogTexts().contains("Cy has been invited")));
        // The invite is checked as a chat message: the chat between Cy and Ada is looked up, and
        // its messages must mention inviteUser.
        String chat = backend.post(cy.token, "chat/chat/id", Map.of("from_runner", cy.id, "to_runner", ada.id)).path("_id").asText();
        JsonNode held = backend.post(cy.token, "chat/chat/messages2", Map.of("chat_id", chat, "from_user_id", cy.id));
        assertTrue(held.toString(), held.toString().contains("inviteUser"));
    }

    @Test
    public void aRunnerIsRefusedByTheSquadThatKickedThemJoinsAnotherAndLeavesIt() throws Exception {
        host.openSignIn();
        Backend.Member ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Hares");
        Backend.Member bob = backend.member("Bob", "bob@acme.example", "secret-bob", "Tortoises");
        Backend.Member cy = backend.member("Cy", "cy@acme.example", "secret-cy", null);
        backend.member("Eve", "eve@acme.example", "secret-eve", "Owls");
        join(cy, squadOf(bob));
        // Bob kicks Cy out of Tortoises, then Cy joins Hares, so Cy starts in Hares with a removal
        // from Tortoises on record.
        backend.post(bob.token, "squad/squad/kickout", Map.of("user_id", cy.id, "squad_id", squadOf(bob)));
        join(cy, squadOf(ada));

        assertTrue(host.signIn("cy@acme.example", "secret-cy"));
        // The home tab shows Cy's current squad, Hares.
        assertTrue(host.settle(20000, () -> host.texts().contains("Hares")));
        openSquadFromSearch("Tortoises");
        host.click(R.id.btn_join);
        host.dialogClick("Join");
        assertTrue(host.dialogTexts().toString(), host.settle(10000, () -> host.dialogTexts().containsAll(List.of("Cannot join", "You were removed from this squad"))));
        host.dialogClick("Got it");
        // The refused join leaves Cy's squad on the server unchanged.
        assertEquals(squadOf(ada), squadOf(cy));

        host.current().onBackPressed();
        host.settle(1000, null);
        openSquadFromSearch("Owls");
        host.click(R.id.btn_join);
        host.dialogClick("Join");
        assertTrue(host.dialogTexts().toString(), host.settle(10000, () -> host.dialogTexts().contains("Welcome to the squad")));
        host.dialogClick("OK");
        // Owls now holds Eve and Cy, so 2/5.
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().containsAll(List.of("Owls", "2/5 Squaddies", "Cy Runner", "Eve Runner"))));
        assertEquals("Owls", backend.profile(cy).path("profile").path("squad").path("name").asText());

        // Settings, squad side: leave; a runner without a squad is sent back to the squad choice, which is the list
        // of squads to join once ACME no longer lets members create squads.
        ((ObjectNode) ((JsonNode) backend.stored("seed")).path("companies").path(0).path("options")).put("squadcreation", false);
        host.tab(3);
        host.click(host.string(R.string.settings_tab_squad));
        host.click("Leave the squad");
        host.dialogClick("Leave");
        // Leaving sends the runner back to LoginActivity with the squad choice shown, and the
        // profile keeps no squad node.
        assertTrue(host.settle(10000, () -> host.current() instanceof LoginActivity && host.shown(SignupFullView.class) != null));
        assertTrue(backend.profile(cy).path("profile").path("squad").isMissingNode());
    }

    @Test
    public void aMemberBoostsASquadMateUntilTheServerRefuses() throws Exception {
        host.openSignIn();
        Backend.Member ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Hares");
        Backend.Member bob = backend.member("Bob", "bob@acme.example", "secret-bob", null);
        Backend.Member cy = backend.member("Cy", "cy@acme.example", "secret-cy", "Owls");
        Backend.Member eve = backend.member("Eve", "eve@acme.example", "secret-eve", null);
        join(bob, squadOf(ada));

        openOwnSquad("ada@acme.example", "secret-ada");
        host.click("Bob Runner");
        assertTrue(host.settle(10000, () -> host.texts().contains("Boost")));
        host.click("Boost");
        host.dialogClick("Boost +10%");
        assertTrue(host.dialogTexts().toString(), host.settle(10000, () -> host.dialogTexts().containsAll(List.of("You boosted Bob", "Ada Runner"))));
        // Bob's first boost entry names Ada as the one who boosted.
        assertEquals(ada.id, backend.profile(bob).path("profile").path("boost_list").path(0).path("_id").asText());
        host.dialogClick("OK");

        // The button now reads Boosted; boosting the same runner again is refused with the
        // server's message.
        host.click("Boosted");
        host.dialogClick("Boost +10%");
        host.settle(2000, null);
        assertEquals("This runner has all the boosts allowed", ShadowToast.getTextOfLatestToast());

        // Ada's two other boosts of the day are spent from another phone; the app still holds one left.
        for (Backend.Member other : List.of(cy, eve)) backend.post(ada.token, "enhancements/add/", Map.of("user_id", ada.id, "to_user_id", other.id, "enhancement_id", "2"));
        host.click("Boosted");
        host.dialogClick("Boost +10%");
        host.settle(2000, null);
        assertEquals("No boost left", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt added a boost, so Bob still holds only Ada's.
        assertEquals(1, backend.profile(bob).path("profile").path("boost_list").size());
    }

    private void join(Backend.Member member, String squadId) {
        // Joins through the API with the member's own token, without the app.
        backend.post(member.token, "squad/squad/join", Map.of("user_id", member.id, "squad_id", squadId));
    }

    /** Signs in and opens the member's squad page from the home tab. */
    private void openOwnSquad(String email, String password) {
        assertTrue(host.signIn(email, password));
        assertTrue(host.settle(20000, () -> host.texts().contains("Hares")));
        host.click(R.id.home_mysquad);
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().contains("Ada Runner")));
    }

    /** Types the name in the search field on screen and opens the first result. */
    private void openFirstResult(String name) {
        host.type(R.id.search, name);
        // indexOf differing from lastIndexOf means the name shows at least twice, once in the
        // search field and once in a result row.
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().indexOf(name) != host.texts().lastIndexOf(name)));
        host.click(((RecyclerView) host.view(R.id.recycler_view)).getChildAt(0));
    }

    private String squadOf(Backend.Member member) {
        // Reads the squad id from the member's profile as the server currently holds it, so it
        // reflects any join or kick made earlier.
        return backend.profile(member).path("profile").path("squad").path("_id").asText();
    }

    /** Home tab's search: types the squad's name and opens its page from the results. */
    private void openSquadFromSearch(String name) {
        host.click(R.id.btn_search);
        openFirstResult(name);
        // Each squad opened this way holds a single member: Tortoises keeps Bob after Cy's
        // removal, and Owls holds Eve.
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().contains("1/5 Squaddies")));
    }
}
