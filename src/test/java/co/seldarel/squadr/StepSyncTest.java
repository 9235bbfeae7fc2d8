package co.seldarel.squadr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.Backend;
import co.seldarel.squadr.host.Job;

import com.google.android.gms.fitness.DeviceFitnessRecord;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** A member's steps counted on the device by the step service through Google Fit reach the server and the activity tab. */
public class StepSyncTest extends Job {
    @After
    public void clearFitnessRecord() {
        DeviceFitnessRecord.clear();
    }

    private String notificationText() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(4269);
        return shown == null ? null : String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void stepsCountedOnTheDeviceReachTheServerAndTheActivityTab() throws Exception {
        Backend.Member ada = signInAda("Ada's squad");
        // The first start asks to connect Google Fit (a mission's popup may be shown over it); the member accepts, and
        // the step service starts in the foreground.
        assertTrue(host.settle(5000, () -> host.dialog("Connect SquadR to Google Fit") != null));
        host.dialogClick("Yes");
        assertTrue(host.settle(5000, () -> "0 steps today".equals(notificationText())));

        long now = System.currentTimeMillis();
        DeviceFitnessRecord.recordSteps(now - 60000, now - 30000, 60);
        host.settle(500, null);
        // the screen goes off: the service registers its listener again and keeps counting
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        host.settle(500, null);
        DeviceFitnessRecord.recordSteps(now - 30000, now, 70);
        assertTrue(host.settle(5000, () -> backend.post(ada.token, "runner/dailysteps", Map.of("user_id", ada.id)).path("steps").asInt() == 130));
        assertTrue(host.settle(3000, () -> "130 steps today".equals(notificationText())));
        host.tab(1);
        assertTrue(host.texts().toString(), host.settle(3000, () -> "130".equals(((TextView) host.view(R.id.number_steps)).getText().toString())));
    }
}
