package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.AppHost;
import co.seldarel.squadr.host.Backend;

import com.google.android.gms.fitness.DeviceFitnessRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** A member's steps counted on the device by the step service through Google Fit reach the server and the activity tab. */
@RunWith(RobolectricTestRunner.class)
public class StepSyncTest {
    private Backend backend;
    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        backend = new Backend();
    }

    @After
    public void stopServer() {
        backend.stop();
        DeviceFitnessRecord.clear();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown dialog that asks to connect Google Fit (a mission's popup may be shown over it). */
    private static Dialog ask() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && withText(dialog.getWindow().getDecorView(), "Connect SquadR to Google Fit") != null) {
                return dialog;
            }
        }
        return null;
    }

    private String notificationText() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(4269);
        return shown == null ? null : String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void stepsCountedOnTheDeviceReachTheServerAndTheActivityTab() throws Exception {
        host.openSignIn();
        Backend.Member ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Ada's squad");
        assertTrue(host.signIn("ada@acme.example", "secret-ada"));
        // The first start asks to connect Google Fit; the member accepts, and the step service starts in the foreground.
        assertTrue(host.settle(5000, () -> ask() != null));
        host.click(withText(ask().getWindow().getDecorView(), "Yes"));
        assertTrue(host.settle(5000, () -> "0 steps today".equals(notificationText())));

        long now = System.currentTimeMillis();
        DeviceFitnessRecord.recordSteps(now - 60000, now - 30000, 60);
        host.settle(500, null);
        // the screen goes off: the service registers its listener again and keeps counting
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        host.settle(500, null);
        DeviceFitnessRecord.recordSteps(now - 30000, now, 70);
        assertTrue(host.settle(5000, () -> {
            try {
                return backend.post(ada.token, "runner/dailysteps", Map.of("user_id", ada.id)).path("steps").asInt() == 130;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        assertTrue(host.settle(3000, () -> "130 steps today".equals(notificationText())));
        host.tab(1);
        assertTrue(host.texts().toString(), host.settle(3000, () -> "130".equals(((TextView) host.view(R.id.number_steps)).getText().toString())));
    }
}
