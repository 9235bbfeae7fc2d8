package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.AppHost;
import co.seldarel.squadr.host.Backend;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Squad jobs from the home tab: the squad page, its actions popup and boosting a runner (on a phone-sized screen). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SquadTest {
    private Backend backend;
    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        // Glide's process-wide memory cache would otherwise hold bitmaps of an earlier test's app.
        Glide.tearDown();
        backend = new Backend();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void theSquadPageListsTheMembersTheServerHolds() throws Exception {
        host.openSignIn();
        Backend.Member ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Hares");
        join(backend.member("Bob", "bob@acme.example", "secret-bob", null), squadOf(ada));
        backend.member("Cy", "cy@acme.example", "secret-cy", "Tortoises");

        openOwnSquad("ada@acme.example", "secret-ada");
        assertTrue(host.texts().toString(), host.texts().containsAll(List.of("Hares", "2/5 Squaddies", "Ada Runner", "Bob Runner")));
        assertEquals(2, backend.post(ada.token, "squad/squad/withmembers", Map.of("squad_id", squadOf(ada))).path("members").size());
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
        assertTrue(host.settle(10000, () -> host.view(R.id.btn_management_squad) != null));
        host.click(R.id.btn_management_squad);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Remove Bob"));
        dialogClick(host, "Remove");
        // 5 places, 2 members, one removed: 4 free.
        assertTrue(dialogTexts().toString(), host.settle(10000, () -> dialogTexts().contains("4 free places")));
        assertEquals(1, backend.post(ada.token, "squad/squad/withmembers", Map.of("squad_id", hares)).path("members").size());
        dialogClick(host, "Got it");

        // The squad page's last row (add a member) opens the runner search.
        host.current().onBackPressed();
        assertTrue(host.settle(10000, () -> host.texts().contains("1/5 Squaddies")));
        RecyclerView members = (RecyclerView) host.view(R.id.recyclerview);
        members.scrollToPosition(members.getAdapter().getItemCount() - 1);
        host.settle(1000, null);
        host.click(members.getChildAt(members.getChildCount() - 1));
        host.settle(1000, null);
        openFirstResult("Cy Runner");
        assertTrue(host.settle(10000, () -> host.texts().contains("Tortoises")));
        host.click(R.id.btn_management_squad);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Invite Cy"));
        dialogClick(host, "Invite");
        assertTrue(dialogTexts().toString(), host.settle(10000, () -> dialogTexts().contains("Cy has been invited")));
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
        backend.post(bob.token, "squad/squad/kickout", Map.of("user_id", cy.id, "squad_id", squadOf(bob)));
        join(cy, squadOf(ada));

        assertTrue(host.signIn("cy@acme.example", "secret-cy"));
        assertTrue(host.settle(20000, () -> host.texts().contains("Hares")));
        openSquadFromSearch("Tortoises");
        host.click(R.id.btn_join);
        dialogClick(host, "Join");
        assertTrue(dialogTexts().toString(), host.settle(10000, () -> dialogTexts().containsAll(List.of("Cannot join", "You were removed from this squad"))));
        dialogClick(host, "Got it");
        assertEquals(squadOf(ada), squadOf(cy));

        host.current().onBackPressed();
        host.settle(1000, null);
        openSquadFromSearch("Owls");
        host.click(R.id.btn_join);
        dialogClick(host, "Join");
        assertTrue(dialogTexts().toString(), host.settle(10000, () -> dialogTexts().contains("Welcome to the squad")));
        dialogClick(host, "OK");
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().containsAll(List.of("Owls", "2/5 Squaddies", "Cy Runner", "Eve Runner"))));
        assertEquals("Owls", backend.post(cy.token, "runner/profile/", Map.of("user_id", cy.id)).path("profile").path("squad").path("name").asText());

        // Settings, squad side: leave; a runner without a squad is sent back to the squad choice.
        host.tab(3);
        host.click("Right");
        host.click("Leave the squad");
        dialogClick(host, "Leave");
        assertTrue(host.settle(10000, () -> host.current() instanceof LoginActivity));
        assertTrue(backend.post(cy.token, "runner/profile/", Map.of("user_id", cy.id)).path("profile").path("squad").isMissingNode());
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
        dialogClick(host, "Boost +10%");
        assertTrue(dialogTexts().toString(), host.settle(10000, () -> dialogTexts().containsAll(List.of("You boosted Bob", "Ada Runner"))));
        assertEquals(ada.id, backend.post(bob.token, "runner/profile/", Map.of("user_id", bob.id)).path("profile").path("boost_list").path(0).path("_id").asText());
        dialogClick(host, "OK");

        host.click("Boosted");
        dialogClick(host, "Boost +10%");
        host.settle(2000, null);
        assertEquals("This runner has all the boosts allowed", ShadowToast.getTextOfLatestToast());

        // Ada's two other boosts of the day are spent from another phone; the app still holds one left.
        for (Backend.Member other : List.of(cy, eve)) backend.post(ada.token, "enhancements/add/", Map.of("user_id", ada.id, "to_user_id", other.id, "enhancement_id", "2"));
        host.click("Boosted");
        dialogClick(host, "Boost +10%");
        host.settle(2000, null);
        assertEquals("No boost left", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.post(bob.token, "runner/profile/", Map.of("user_id", bob.id)).path("profile").path("boost_list").size());
    }

    private void join(Backend.Member member, String squadId) throws Exception {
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
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().indexOf(name) != host.texts().lastIndexOf(name)));
        host.click(((RecyclerView) host.view(R.id.recycler_view)).getChildAt(0));
    }

    private String squadOf(Backend.Member member) throws Exception {
        return backend.post(member.token, "runner/profile/", Map.of("user_id", member.id)).path("profile").path("squad").path("_id").asText();
    }

    /** Home tab's search: types the squad's name and opens its page from the results. */
    private void openSquadFromSearch(String name) {
        host.click(R.id.btn_search);
        openFirstResult(name);
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().contains("1/5 Squaddies")));
    }

    /** Taps the clickable view holding this text in the dialogs on screen (the latest first). */
    static void dialogClick(AppHost host, String text) {
        dialogTap(host, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString().trim()), text);
    }

    /** Taps the view with this id in the dialogs on screen (the latest first). */
    static void dialogClick(AppHost host, int id) {
        dialogTap(host, v -> v.getId() == id, "view " + id);
    }

    private static void dialogTap(AppHost host, Predicate<View> match, String what) {
        View view = null;
        for (Dialog d : dialogs()) if (view == null) view = find(d.getWindow().getDecorView(), match);
        assertTrue("no " + what + " in " + dialogTexts(), view != null);
        while (!view.isClickable()) view = (View) view.getParent();
        host.click(view);
        host.settle(300, null);
    }

    /** The dialogs on screen, the latest first. */
    private static List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) shown.add(0, d);
        return shown;
    }

    /** The texts of the dialogs on screen, the latest first. */
    static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog d : dialogs()) collect(d.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0)
            texts.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    private static View find(View view, Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (match.test(view)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        return null;
    }
}
