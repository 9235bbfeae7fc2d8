package co.seldarel.squadr;

import static co.seldarel.squadr.host.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.databinding.TeamFragmentBinding;
import co.seldarel.squadr.host.Backend;
import co.seldarel.squadr.host.Job;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * League jobs from the home tab: with three squads and a runner without one on the server, Ada (squad Hares) opens
 * the league, pages through its medal sections and the overall ranking, the sponsor's ranking, a squad's medals
 * and a runner's profile. The screen is tall so that the league's lists get room below its headers.
 */
@Config(qualifiers = "h2400dp")
public class LeagueTest extends Job {
    /** The points the server gave the runs of Bob, Ada, Cy and Dee in {@link #openLeague}. */
    private int[] points;

    /** A running run of {@code metres} at 10.8 km/h that started at {@code start}; its points as the server computed them. */
    private int run(Backend.Member m, int metres, Instant start) {
        return backend.post(m.token, "run/run/", Map.of("user_id", m.id, "activity_type", "running", "distance", metres, "duration", metres / 3,
                "start_time", start.toString(), "end_time", start.plusSeconds(metres / 3).toString())).path("run").path("points").asInt();
    }

    /** Signs in as Ada after three squads (Tortoises ahead of Hares ahead of Owls) and Dee without one ran this season; opens the league. */
    private Backend.Member[] openLeague() throws Exception {
        host.openSignIn();
        Instant today = Instant.now().minusSeconds(18_000);
        Backend.Member ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Hares");
        Backend.Member bob = backend.member("Bob", "bob@acme.example", "secret-bob", "Tortoises");
        Backend.Member cy = backend.member("Cy", "cy@acme.example", "secret-cy", "Owls");
        Backend.Member dee = backend.member("Dee", "dee@acme.example", "secret-dee", null);
        points = new int[]{run(bob, 30000, today), run(ada, 10000, today), run(cy, 5000, today), run(dee, 2000, today)};
        assertTrue(host.signIn("ada@acme.example", "secret-ada"));
        host.click(R.id.home_myleague);
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().containsAll(List.of("Gold", "Silver", "Bronze"))));
        return new Backend.Member[]{bob, ada, cy, dee};
    }

    @Test
    public void aMemberPagesThroughTheLeagueSectionsAndTheRanking() throws Exception {
        openLeague();
        // Ada's squad row: its league rank and points as the server computed them.
        assertTrue(host.texts().toString(), host.texts().containsAll(List.of("2", "Hares", Integer.toString(points[1] / 100))));

        // Each medal section, opened, holds the squads and runners whose league rank lies in its band.
        RecyclerView sections = (RecyclerView) host.view(R.id.recycler_view_rank_league);
        host.click("Gold");
        List<String> gold = List.of("Gold", "1", "Tortoises", Integer.toString(points[0] / 100), "2", "Silver", "3", "10", "Bronze");
        assertTrue(texts(sections).toString(), host.settle(10000, () -> texts(sections).equals(gold)));
        host.click("Bronze");
        List<String> bronze = List.of("1", "Gold", "2", "Silver", "Bronze", "3", "Owls", Integer.toString(points[2] / 100), "4", "Dee Runner", Integer.toString(points[3] / 100));
        assertTrue(texts(sections).toString(), host.settle(10000, () -> texts(sections).equals(bronze)));

        // The overall ranking, scrolled down as a finger would: every squad and the runner without one, in the server's order.
        host.click("League");
        RecyclerView ranking = (RecyclerView) host.view(R.id.recycler_view_rank);
        assertTrue(host.settle(10000, () -> ranking.getAdapter().getItemCount() == 4));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ranking.scrollToPosition(i);
            host.settle(300, null);
            rows.addAll(texts(ranking.findViewHolderForAdapterPosition(i).itemView));
        }
        assertEquals(List.of("1", "Tortoises", "2", "Hares", "3", "Owls", "4", "Dee Runner"), rows);
    }

    @Test
    public void theRankingLoadsItsNextPageWhenScrolledToItsEnd() throws Exception {
        host.openSignIn();
        Backend.Member ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Hares");
        run(ada, 10000, Instant.now().minusSeconds(18_000));
        // The server sends the ranking 50 results a page: Hares and 52 runners without a squad make two pages.
        for (int i = 1; i <= 52; i++) {
            backend.member("R" + i, "r" + i + "@acme.example", "secret", null);
        }
        assertTrue(host.signIn("ada@acme.example", "secret-ada"));
        host.click(R.id.home_myleague);
        host.click("League");
        RecyclerView ranking = (RecyclerView) host.view(R.id.recycler_view_rank);
        assertTrue(host.settle(10000, () -> ranking.getAdapter().getItemCount() == 50));
        ranking.scrollToPosition(49);
        assertTrue(String.valueOf(ranking.getAdapter().getItemCount()), host.settle(10000, () -> ranking.getAdapter().getItemCount() == 53));
        ranking.scrollToPosition(52);
        host.settle(500, null);
        // Runners without points are ranked by the server in the order they joined.
        assertEquals(List.of("53", "R52 Runner"), texts(ranking.findViewHolderForAdapterPosition(52).itemView));
    }

    @Test
    public void aMemberOpensTheSponsorsRanking() throws Exception {
        openLeague();
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.endsWith(" challenge by Acme Sports. Run, walk or ride.")));
        host.click(R.id.sponso_container);
        // The sponsored ranking the server holds for ACME, in the user's language.
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().containsAll(List.of("Presented by Acme Sports", "Acme Sports ranking",
                "The most points this season.", "Points come from your runs."))));
        // With a browser on the device, "Visit" opens the sponsor's site.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(host.current().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(host.current().getPackageManager()).addIntentFilterForActivity(browser, web);
        host.follow = false;
        host.click("Visit");
        assertEquals("http://127.0.0.1:8089/", shadowOf(host.current().getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aMemberSeesTheMedalsTheirSquadWon() throws Exception {
        host.openSignIn();
        Backend.Member ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Hares");
        Backend.Member bob = backend.member("Bob", "bob@acme.example", "secret-bob", "Tortoises");
        // Season 1 (2018) has ended: Hares won it, Tortoises came second.
        run(ada, 8000, Instant.parse("2018-03-01T08:00:00Z"));
        run(bob, 6000, Instant.parse("2018-03-02T08:00:00Z"));
        assertTrue(host.signIn("ada@acme.example", "secret-ada"));
        host.click(R.id.home_mysquad);
        assertTrue(host.settle(10000, () -> host.texts().contains("Ada Runner")));
        // The squad header (SquadDetailFragment's rootLayout) has neither id nor text in the plain layout: tapped through its binding.
        View squadPage = host.view(R.id.blazons_container);
        while (!(DataBindingUtil.getBinding(squadPage) instanceof TeamFragmentBinding)) {
            squadPage = (View) squadPage.getParent();
        }
        host.click(((TeamFragmentBinding) DataBindingUtil.getBinding(squadPage)).rootLayout);
        assertTrue(host.settle(10000, () -> host.view(R.id.list_medals) != null && ((RecyclerView) host.view(R.id.list_medals)).getChildCount() == 3));
        // Every medal band with its ranks, and how many of each the squad won.
        assertEquals(List.of("1", "Gold", "1", "2", "Silver", "0", "3", "10", "Bronze", "0"), texts(host.view(R.id.list_medals)));
        JsonNode won = backend.profile(ada).path("profile").path("squad").path("medals");
        assertEquals(won.toString(), "gold", won.path(0).path("medal").path("code").asText());
    }

    @Test
    public void aMemberOpensAnotherRunnersProfileFromTheRanking() throws Exception {
        Backend.Member[] members = openLeague();
        backend.post(members[3].token, "enhancements/add", Map.of("user_id", members[3].id, "to_user_id", members[0].id, "enhancement_id", "2"));
        backend.post(members[0].token, "runner/profile/edit", Map.of("user_id", members[0].id, "stats_privacy", 2));
        host.click("League");
        host.click("Tortoises");
        assertTrue(host.settle(10000, () -> host.texts().contains("Bob Runner")));
        host.click("Bob Runner");
        // Bob's league points, squad and its rank, and the boost Dee gave him (EnhancementsAndUser).
        assertTrue(host.texts().toString(), host.settle(10000, () -> host.texts().containsAll(List.of("Bob", Integer.toString(points[0] / 100), "Tortoises", "1st", "Boosted", "+10%"))));
        // Bob keeps his activities to himself: his statistics stay closed.
        host.click(R.id.points_month_container);
        assertEquals("This runner's activities are private", ShadowToast.getTextOfLatestToast());
    }
}
