/*
 * Turns each incoming GCM data message into a system notification that opens MainActivity. Every
 * message field is copied into the intent as a string extra, and
 * MainActivity.handleNotificationIntent routes on them. A message whose "fromRunner" id matches
 * the user stored in "MyPrefs" produces no notification. The sender's image is loaded
 * synchronously with Glide and circle-cropped for the large icon; if loading fails, the
 * notification is still shown without it.
 */
package co.seldarel.squadr;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.glide.GlideHelper;
import co.seldarel.squadr.injection.NetworkModule;
import co.seldarel.squadr.models.runner.User;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.gcm.GcmListenerService;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGcmListenerService extends GcmListenerService {

    /**
     * Draws an opaque oval, then paints the source with SRC_IN, so only source pixels inside the
     * oval remain and the corners stay transparent. A non-square source gives an ellipse rather
     * than a circle.
     */
    private android.graphics.Bitmap circleCrop(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();

        Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        // The colour only marks the covered area; SRC_IN keeps the source's own colours.
        paint.setColor(Color.RED);
        canvas.drawOval(rectF, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, rect, rect, paint);

        return result;
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        showNotification(data);
    }

    private void showNotification(Bundle data) {
        Intent ii = new Intent(this, MainActivity.class);
        // CLEAR_TOP lets an existing MainActivity on the task receive the intent instead of
        // stacking a new copy.
        ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder not = new NotificationCompat.Builder(this, "default")
                .setSmallIcon(R.drawable.logo)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(defaultSoundUri)
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));

        String photoId = "";

        // Each key is copied into the intent extras at the end of the loop body, including title,
        // body and fromRunner.
        for (String key : data.keySet()) {
            if (key.contentEquals("title")) {
                not.setContentTitle(data.get(key) + "");
            } else if (key.contentEquals("body")) {
                not.setContentText(data.get(key) + "");
            } else if (key.contentEquals("fromRunner")) {
                try {
                    User user = getStoredUser();
                    // The runner JSON is parsed from the string form of the value; a parse failure
                    // is logged and photoId stays empty.
                    JSONObject runner = new JSONObject(data.get(key) + "");

                    // no notification for the user's own messages
                    if (user != null && (user.user_id != null && runner.optString("_id").contentEquals(user.user_id))) {
                        return;
                    }
                    photoId = runner.optString("imageid");
                } catch (JSONException e) {
                    timber.log.Timber.e(e, "sendNotification");
                }

            }

            ii.putExtra(key, data.get(key) + "");
        }

        try {
            // get() blocks until Glide finishes. This is possible because GcmListenerService
            // delivers messages off the main thread. The image is requested at size 100 by 100.
            Bitmap bitmap2 = circleCrop(GlideHelper.getGlideRequests(this)
                    .asBitmap()
                    .load(NetworkModule.config.getApiV2Url() + "images/image/" + photoId + "/200")
                    .submit(100, 100)
                    .get());

            not.setLargeIcon(bitmap2)
                    .setColor(ContextCompat.getColor(this, R.color.colorAccent));

        } catch (InterruptedException | ExecutionException e) {
            timber.log.Timber.e(e, "sendNotification2");

            not.setColor(ContextCompat.getColor(this, R.color.colorAccent));
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means each new notification overwrites the
        // extras of the earlier pending intent, and ONE_SHOT lets it fire once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, ii, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        not.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // A fixed id of 0 makes each notification replace the previous one instead of stacking.
        if (notificationManager != null)
            notificationManager.notify(0, not.build());
    }

    /**
     * Reads the same "user" JSON key that MainActivity stores. It returns null when the key is
     * absent, empty or unparsable.
     */
    private User getStoredUser() {
        SharedPreferences prefs = getSharedPreferences("MyPrefs",
                MODE_PRIVATE);

        if (prefs.contains("user")) {
            String userString = prefs.getString("user", null);

            if (!TextUtils.isEmpty(userString)) {
                try {
                    return LoganSquare.parse(userString, User.class);
                } catch (Exception e) {
                    timber.log.Timber.e(e, "getUser");
                }
            }
        }

        return null;
    }
}
