/*
 * Shows a branded loading screen, waits for a token broadcast to start a session, asks for storage
 * and location permissions, and then moves to LoginActivity. onCreate styles the screen for the
 * ChallengeProfile, shows the app version, registers TokenReceiver for the token.response
 * broadcast and starts TokenGCMIntentService. When the token arrives, sessionManager.initSession
 * either stores device_id and salt or takes an offline fallback; both paths wait one second and
 * then run the permission check. If every permission is already granted it goes straight to login,
 * otherwise onRequestPermissionsResult does so after the system dialog.
 */
package co.seldarel.squadr;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentLayoutHelper;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.databinding.SplashscreenBinding;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.Session;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.login.SessionInitializer;

import com.norbsoft.typefacehelper.TypefaceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Splashscreen extends BaseActivity {

    /**
     * These fields are filled by SplashscreenInjector and are package-visible so it can assign
     * them. challengeProfile must be set before onCreate reads it.
     */
    SRService srService;
    PreferenceStore preferences;
    ChallengeProfile challengeProfile;
    SessionInitializer sessionManager;

    /**
     * tokenReceiver is nulled once unregistered, so a second onPause skips it. serviceIntent is
     * kept so onDestroy can stop the same service.
     */
    private TokenReceiver tokenReceiver;
    private Intent serviceIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Limited to Lollipop and up because setStatusBarColor and the system bar background flag
        // need API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // draw the layout behind a transparent status bar
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        SplashscreenBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_splashscreen);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressBar.animate();

        // info is the logo's percent layout data. The switch below edits it in place before the
        // first layout pass, so no extra request is needed.
        PercentLayoutHelper.PercentLayoutInfo info = ((PercentRelativeLayout.LayoutParams) binding.logo.getLayoutParams()).getPercentLayoutInfo();

        // title, background and logo placement depend on the challenge profile
        switch (challengeProfile.getName()) {
            // A profile name matching none of these cases keeps the layout's default image, title
            // and logo size. Only this branch makes the title white.
            case "MySquadRunner":
                binding.backgroundImage.setImageResource(R.drawable.onboarding_1);
                binding.title.setText(R.string.onboarding_title_squadmove);
                binding.title.setTextColor(Color.WHITE);
                info.widthPercent = 0.86f;
                info.heightPercent = 0.20f;
                info.topMarginPercent = 0.26f;
                break;
            // Differs from MySquadRunner in title text, default title color and a 16% top margin
            // instead of 26%.
            case "SquadRunner":
                binding.backgroundImage.setImageResource(R.drawable.onboarding_1);
                binding.title.setText(R.string.onboarding_title_squadrunner);
                info.widthPercent = 0.86f;
                info.heightPercent = 0.20f;
                info.topMarginPercent = 0.16f;
                break;
            // Keeps the layout's own logo width and height and only sets a 4% bottom margin.
            case "Hanes":
                binding.title.setText(R.string.onboarding_title_squadmove);
                info.bottomMarginPercent = 0.04f;
                binding.gradientGrey.setVisibility(View.GONE);
                break;
            // This branch has the tallest logo, 28% of height, and the smallest top margin, 10%.
            case "b2v":
                binding.title.setText(R.string.onboarding_title_squadmove);
                info.widthPercent = 0.86f;
                info.heightPercent = 0.28f;
                info.topMarginPercent = 0.10f;
                binding.gradientGrey.setVisibility(View.GONE);
                break;
            // Stef and Econocom use identical settings.
            case "Stef":
                binding.title.setText(R.string.onboarding_title_squadmove);
                info.widthPercent = 0.86f;
                info.heightPercent = 0.20f;
                info.topMarginPercent = 0.16f;
                binding.gradientGrey.setVisibility(View.GONE);
                break;
            case "Econocom":
                binding.title.setText(R.string.onboarding_title_squadmove);
                info.widthPercent = 0.86f;
                info.heightPercent = 0.20f;
                info.topMarginPercent = 0.16f;
                binding.gradientGrey.setVisibility(View.GONE);
                break;
        }

        try {

            // Shows "v" followed by versionName; if the package lookup fails, the version text is
            // blanked instead.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = "v" + pInfo.versionName;
            binding.versionText.setText(version);

        } catch (PackageManager.NameNotFoundException e) {
            timber.log.Timber.e(e, "onCreate");
            binding.versionText.setText("");
        }

        // Registering before startService means a broadcast sent as soon as the service runs
        // already has a receiver.
        IntentFilter filter = new IntentFilter("token.response");
        tokenReceiver = new TokenReceiver();

        registerReceiver(tokenReceiver, filter);

        serviceIntent = new Intent(this, TokenGCMIntentService.class);
        startService(serviceIntent);

        TypefaceHelper.typeface(binding.getRoot());
    }

    @Override
    protected void onPause() {
        // After this runs, a token.response broadcast is no longer delivered to this screen. The
        // catch covers a receiver that was never registered or was already removed.
        if (tokenReceiver != null) {
            try {
                unregisterReceiver(tokenReceiver);
                tokenReceiver = null;
            } catch (IllegalArgumentException e) {
                timber.log.Timber.e(e, "onPause");
            }
        }
        super.onPause();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only replaces the stored intent so later getIntent calls see the newest one; nothing
        // else reacts to it.
        setIntent(intent);
    }

    /**
     * A missing read permission adds both READ and WRITE external storage, so up to three
     * permissions go into one request with code 1. For example, with read denied and location
     * granted the request is [READ, WRITE]. If nothing is missing, it goes to login at once.
     */
    private void requestPermissions() {
        int readPermissionCheck = ContextCompat.checkSelfPermission(Splashscreen.this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int fineLocationPermissionCheck = ContextCompat.checkSelfPermission(Splashscreen.this,
                Manifest.permission.ACCESS_FINE_LOCATION);

        final List<String> missingPermissions = new ArrayList<>();
        // check all required dynamic permissions
        if (readPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (fineLocationPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!missingPermissions.isEmpty()) {
            // request all missing permissions
            final String[] permissions = new String[missingPermissions.size()];
            missingPermissions.toArray(permissions);
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
            goToLogin();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        // Both checked permissions start as granted, so one absent from this result counts as
        // granted; the actual results then overwrite them by name. For example, a [READ, WRITE]
        // request answered denied, denied makes READ denied, which triggers the two toasts. Login
        // follows either way. An empty grantResults, which the platform sends when the request is
        // interrupted, leaves the screen where it is.
        switch (requestCode) {
            case 1: {

                // Initialize the map with both permissions
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);

                // Fill with actual results from user
                if (grantResults.length > 0) {

                    // permissions and grantResults are read as parallel arrays of the same length.
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }

                    if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        timber.log.Timber.i("Permissions granted: OK");
                    } else {
                        timber.log.Timber.w("Required Permissions granted: NOT OK");
                        Toast.makeText(this, getResources().getString(R.string.permissions_warning_message), Toast.LENGTH_LONG).show();
                        Toast.makeText(this, getString(R.string.base_permissions_settings), Toast.LENGTH_LONG).show();
                    }
                    goToLogin();
                }
                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_splashscreen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action taken.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {

        // Stops the token service if onCreate started it, then undoes the status bar flag and
        // system UI visibility set in onCreate.
        if (serviceIntent != null) stopService(serviceIntent);
        super.onDestroy();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    /**
     * Finishing the splash means back from login does not return here. The fade transition is
     * applied because overridePendingTransition is called right after startActivity and finish.
     */
    private void goToLogin() {
        startActivity(new Intent(Splashscreen.this, LoginActivity.class));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * An inner, non-static class, so it can reach the activity's sessionManager and preferences.
     */
    public class TokenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // getStringExtra returns null when the extra is absent, and that null is then passed
            // to initSession.
            String token = intent.getStringExtra("token");
            Splashscreen.this.sessionManager.initSession(token, new SessionInitializer.SessionCallback() {
                @Override
                public void onSuccess(String deviceId, String salt, Session session) {
                    // Storing device_id and salt lets a later failed start find them in
                    // proceedOffline.
                    Splashscreen.this.preferences.putString("device_id", deviceId);
                    Splashscreen.this.preferences.putString("salt", salt);
                    Handler handler = new Handler();
                    // Waits one second before the permission check, the same delay as the offline
                    // path.
                    handler.postDelayed(() -> startPermissionCheck(Splashscreen.this), 1000);
                }

                @Override
                public void onError(String error) {
                    timber.log.Timber.e(Splashscreen.class.getSimpleName() + "SplashScreen initSession onFailure - " + error);

                    proceedOffline();
                }
            });
        }

        /**
         * Both branches schedule the same permission check after one second. They differ only in
         * the log line and in the offline toast, which appears when both stored salt and device_id
         * are non-empty.
         */
        public void proceedOffline() {
            String deviceId = Splashscreen.this.preferences.getString("device_id");
            // An empty stored string for either value counts as no local account.
            boolean hasSaltAndDeviceId = !Splashscreen.this.preferences.getString("salt").contentEquals("") && !deviceId.contentEquals("");
            if (hasSaltAndDeviceId) {
                timber.log.Timber.d("No connection but device id + salt found", new Object[0]);
                Toast.makeText(Splashscreen.this, Splashscreen.this.getString(R.string.settings_offline_alert), Toast.LENGTH_SHORT).show();
                Handler handler = new Handler();
                handler.postDelayed(() -> Splashscreen.startPermissionCheck(Splashscreen.this), 1000);
            } else {
                timber.log.Timber.d("No connection, no local account", new Object[0]);
                Handler handler = new Handler();
                handler.postDelayed(() -> Splashscreen.startPermissionCheck(Splashscreen.this), 1000);
            }
        }
    }

    /**
     * Lets the delayed callbacks run requestPermissions on the given Splashscreen.
     */
    static void startPermissionCheck(Splashscreen splashscreen) {

        splashscreen.requestPermissions();

    }
}
