package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.AppHost;
import co.seldarel.squadr.adapters.RunListAdapter;
import co.seldarel.squadr.customs.swipeRefreshLayout.MySwipeRefreshLayout;
import co.seldarel.squadr.host.Backend;

import com.github.mikephil.charting.charts.BarChart;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.function.Predicate;

/** My statistics (run list, swipe-delete, monthly progression), sharing a run and the activity tab's sync. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    private Backend backend;
    private final AppHost host = new AppHost();
    private Backend.Member ada;

    @Before
    public void startServer() throws Exception {
        backend = new Backend();
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /** Ada, signed in, with two runs her phone posted earlier this month. */
    private void signInWithRuns() throws Exception {
        host.openSignIn();
        ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Ada's squad");
        long now = System.currentTimeMillis();
        backend.post(ada.token, "run/run", Map.of("user_id", ada.id, "activity_type", "running", "distance", 5000, "duration", 1800, "start_time", now - 7200_000));
        backend.post(ada.token, "run/run", Map.of("user_id", ada.id, "activity_type", "running", "distance", 3000, "duration", 1200, "start_time", now - 3600_000));
        assertTrue(host.signIn("ada@acme.example", "secret-ada"));
    }

    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private JsonNode runs() throws Exception {
        return backend.post(ada.token, "runner/runs/", Map.of("user_id", ada.id, "offset", 0));
    }

    /** A finger drags from the middle of {@code view} to the left across most of it. */
    private void swipeLeft(RecyclerView list, View row) {
        float y = row.getTop() + row.getHeight() / 2f, x = row.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * row.getWidth() * 0.08f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x - row.getWidth() * 0.8f, y, 0));
    }

    @Test
    public void myStatisticsListTheRunsDeleteOneBySwipeAndShowTheMonth() throws Exception {
        signInWithRuns();
        // Home: "my points this month" opens my statistics, newest run first.
        host.click(R.id.points_month_container);
        assertTrue(host.texts().toString(), host.settle(3000, () -> host.texts().contains("3.00")));
        RecyclerView list = (RecyclerView) host.view(R.id.listView_statistics_runs);
        swipeLeft(list, list.getChildAt(0));
        assertTrue(host.settle(3000, () -> ((RunListAdapter) list.getAdapter()).selectedRuns.size() == 1));
        host.click(R.id.delete);
        host.click("Confirm");
        // The server deleted the run; the list shows the other one.
        assertTrue(host.texts().toString(), host.settle(3000, () -> host.texts().contains("5.00")));
        JsonNode runs = runs();
        assertEquals(1, runs.size());
        assertEquals(5000, runs.get(0).get("distance").asInt());
        // The monthly progression: this month's running distance, 5 km.
        host.click("Right");
        assertTrue(host.settle(3000, () -> find(host.current().getWindow().getDecorView(), v -> v instanceof BarChart && ((BarChart) v).getData() != null) != null));
        BarChart chart = (BarChart) find(host.current().getWindow().getDecorView(), v -> v instanceof BarChart && ((BarChart) v).getData() != null);
        assertEquals(1, chart.getData().getXValCount());
        assertEquals(5f, chart.getData().getDataSets().get(0).getEntryForIndex(0).getVal(), 0.01f);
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
        host.click("One");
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
        host.openSignIn();
        ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Ada's squad");
        assertTrue(host.signIn("ada@acme.example", "secret-ada"));
        host.tab(1);
        // Meanwhile Ada's tracker sends today's steps to the server; a pull on the activity tab brings them.
        backend.post(ada.token, "run/steps/array", Map.of("user_id", ada.id, "stats", java.util.List.of(Map.of("start_time", System.currentTimeMillis(), "steps", 4321))));
        assertTrue(host.texts().toString(), !host.texts().contains("4,321"));
        View swipe = find(host.current().getWindow().getDecorView(), v -> v instanceof MySwipeRefreshLayout && v.isShown());
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 6; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, 100, 10 + i * 100, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 610, 0));
        assertTrue(host.texts().toString(), host.settle(5000, () -> host.texts().contains("4,321")));
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(text -> text.startsWith("Last sync ")));
    }
}
