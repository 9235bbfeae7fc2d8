/*
 * Fetches a GCM registration token on the IntentService worker thread and posts it to the server
 * with device and app details through authGCM. The outcome is tracked in default SharedPreferences
 * under "GCMSENT". It is false before sending and on any failure, and becomes true only after the
 * server call succeeds. The static sendRegistrationToServer takes its own Retrofit and Context, so
 * code outside this service can call it too.
 */
package co.seldarel.squadr;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;

import com.google.android.gms.iid.InstanceID;

import dagger.android.DaggerIntentService;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.schedulers.Schedulers;

public class RegistrationIntentService extends DaggerIntentService {
    @Inject Retrofit retrofit;
    @Inject LoggedUserProvider userProvider;

    public RegistrationIntentService() {
        super("RegIntentService");
    }

    @Override
    public void onCreate() {
        // DaggerIntentService injects retrofit and userProvider in its onCreate, so the super call
        // is required.
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken blocks on the network, which is acceptable on the IntentService worker
            // thread.
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId), "GCM", null);

            timber.log.Timber.i("GCM Registration Token received");

            // Cleared before sending so a stale true does not remain if the server call never
            // completes.
            sharedPreferences.edit().putBoolean("GCMSENT", false).apply();
            sendToken(token);
        } catch (Exception e) {
            timber.log.Timber.e(e, "onHandleIntent");

            sharedPreferences.edit().putBoolean("GCMSENT", false).apply();
        }
    }

    private void sendToken(String token) {
        User user = userProvider.getUser();
        sendRegistrationToServer(retrofit, token, user.user_id, getApplicationContext());
    }

    /**
     * Does nothing when context is null. If the package lookup fails, the version name is sent as
     * an empty string.
     */
    public static void sendRegistrationToServer(Retrofit retrofit, String gcmToken, String user_id, Context context) {
        if (context != null) {
            String versionName = "";

            try {
                final PackageInfo pInfo;
                pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e2) {
                timber.log.Timber.e(e2, "sendRegistrationToServer");
            }

            final String deviceOs = String.valueOf(android.os.Build.VERSION.RELEASE);
            final String versionAndroid = versionName;


            final Params params = new Params();
            params.token = gcmToken;
            params.userId = user_id;
            // The same token is sent in both token fields of the request.
            params.gcmToken = gcmToken;
            params.versionAndroid = versionAndroid;
            // The device model is built from the product and model build fields, separated by a
            // space.
            params.deviceModel = "" + android.os.Build.PRODUCT + " " + android.os.Build.MODEL;
            params.deviceOs = deviceOs;

            retrofit.create(SRService.class)
                    .authGCM(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(auth -> {
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("GCMSENT", true).apply();
                    }, error -> {
                        timber.log.Timber.e(error, "sendToken");
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("GCMSENT", false).apply();
                    });
        }
    }
}
