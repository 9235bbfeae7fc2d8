package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.AppHost;
import co.seldarel.squadr.adapters.RunListAdapter;
import co.seldarel.squadr.customs.swipeRefreshLayout.MySwipeRefreshLayout;
import co.seldarel.squadr.host.Backend;
import co.seldarel.squadr.host.Job;

import com.github.mikephil.charting.charts.BarChart;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

import java.util.Map;

/** My statistics (run list, swipe-delete, monthly progression), sharing a run and the activity tab's sync. */
public class StatsTest extends Job {
    private Backend.Member ada;

    /** Ada, signed in, with two runs her phone posted earlier this month. */
    private void signInWithRuns() {
        signInWithRuns("meters");
    }

    /** The same, with Ada's distances in {@code unitSystem}. */
    private void signInWithRuns(String unitSystem) {
        host.openSignIn();
        ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Ada's squad");
        backend.post(ada.token, "runner/profile/edit", Map.of("user_id", ada.id, "unitSystem", unitSystem));
        long now = System.currentTimeMillis();
        backend.post(ada.token, "run/run", Map.of("user_id", ada.id, "activity_type", "running", "distance", 5000, "duration", 1800, "start_time", now - 7200_000));
        backend.post(ada.token, "run/run", Map.of("user_id", ada.id, "activity_type", "running", "distance", 3000, "duration", 1200, "start_time", now - 3600_000));
        assertTrue(host.signIn("ada@acme.example", "secret-ada"));
    }

    /** The monthly progression's bar chart, once it holds data. */
    private BarChart progressionChart() {
        assertTrue(host.settle(3000, () -> AppHost.find(host.current().getWindow().getDecorView(), v -> v instanceof BarChart && ((BarChart) v).getData() != null) != null));
        return (BarChart) AppHost.find(host.current().getWindow().getDecorView(), v -> v instanceof BarChart && ((BarChart) v).getData() != null);
    }

    @Test
    public void myStatisticsListTheRunsDeleteOneBySwipeAndShowTheMonth() throws Exception {
        signInWithRuns();
        // Home: "my points this month" opens my statistics, newest run first.
        host.click(R.id.points_month_container);
        assertTrue(host.texts().toString(), host.settle(3000, () -> host.texts().contains("3.00")));
        RecyclerView list = (RecyclerView) host.view(R.id.listView_statistics_runs);
        View row = list.getChildAt(0);
        // A finger drags the row to the left across most of it.
        host.drag(list, row.getWidth() * 0.9f, row.getTop() + row.getHeight() / 2f, row.getWidth() * 0.1f, row.getTop() + row.getHeight() / 2f);
        assertTrue(host.settle(3000, () -> ((RunListAdapter) list.getAdapter()).selectedRuns.size() == 1));
        host.click(R.id.delete);
        host.click("Confirm");
        // The server deleted the run; the list shows the other one.
        assertTrue(host.texts().toString(), host.settle(3000, () -> host.texts().contains("5.00")));
        JsonNode runs = backend.runs(ada);
        assertEquals(1, runs.size());
        assertEquals(5000, runs.get(0).get("distance").asInt());
        // The monthly progression: this month's running distance, 5 km.
        host.click(host.string(R.string.statistics_tab_progression));
        BarChart chart = progressionChart();
        assertEquals(1, chart.getData().getXValCount());
        assertEquals(5f, chart.getData().getDataSets().get(0).getEntryForIndex(0).getVal(), 0.01f);
    }

    @Test
    public void theMonthlyProgressionOfAMemberInMilesIsInMiles() throws Exception {
        signInWithRuns("miles");
        host.click(R.id.points_month_container);
        host.click(host.string(R.string.statistics_tab_progression));
        BarChart chart = progressionChart();
        // This month's 8 km are 4.97 miles.
        assertEquals(4.97f, chart.getData().getDataSets().get(0).getEntryForIndex(0).getVal(), 0.01f);
    }

    @Test
    public void aRunIsSharedWithItsMapPhotoToAnotherApp() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The device's part: another app takes shared images, and the gallery (MediaStore) keeps the bytes it is
        // given (its own file streams need --add-opens java.base/java.io under this JVM).
        android.content.ComponentName twitter = new android.content.ComponentName("com.twitter.android", "com.twitter.Composer");
        android.content.IntentFilter filter = new android.content.IntentFilter(android.content.Intent.ACTION_SEND);
        filter.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(twitter);
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(twitter, filter);
        java.io.ByteArrayOutputStream gallery = new java.io.ByteArrayOutputStream();
        for (int id = 1; id <= 3; id++) {
            org.robolectric.Shadows.shadowOf(app.getContentResolver()).registerOutputStream(android.net.Uri.parse(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + id), gallery);
        }
        signInWithRuns();
        // My statistics → the newest run's detail → share, with the map's photo, to the other app.
        host.click(R.id.points_month_container);
        assertTrue(host.texts().toString(), host.settle(3000, () -> host.texts().contains("3.00")));
        host.click("3.00");
        assertTrue(host.texts().toString(), host.settle(3000, () -> host.texts().contains("Share")));
        host.click("Share");
        assertTrue(host.texts().toString(), host.texts().contains("I earned 30 points for Ada's squad with SquadR"));
        host.click(host.string(R.string.statistics_share_map_image));
        host.follow = false;
        host.click(R.id.imageView_twitter);
        android.content.Intent shared = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.twitter.android", shared.getPackage());
        assertTrue(shared.getStringExtra(android.content.Intent.EXTRA_TEXT).startsWith("I earned 30 points"));
        assertTrue(String.valueOf(shared.getParcelableExtra(android.content.Intent.EXTRA_STREAM)).startsWith(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        // The image the stream names is the map photo, saved as a JPEG.
        byte[] jpeg = gallery.toByteArray();
        assertTrue(jpeg.length > 100 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
    }

    @Test
    public void aPullOnTheActivityTabSyncsTheStepsTheServerHolds() throws Exception {
        ada = signInAda("Ada's squad");
        host.tab(1);
        // Meanwhile Ada's tracker sends today's steps to the server; a pull on the activity tab brings them.
        backend.post(ada.token, "run/steps/array", Map.of("user_id", ada.id, "stats", java.util.List.of(Map.of("start_time", System.currentTimeMillis(), "steps", 4321))));
        assertTrue(host.texts().toString(), !host.texts().contains("4,321"));
        View swipe = AppHost.find(host.current().getWindow().getDecorView(), v -> v instanceof MySwipeRefreshLayout && v.isShown());
        host.drag(swipe, 100, 10, 100, 610);
        assertTrue(host.texts().toString(), host.settle(5000, () -> host.texts().contains("4,321")));
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(text -> text.startsWith("Last sync ")));
    }
}
