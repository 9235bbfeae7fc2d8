/*
 * Hosts the main screen once a user is logged in: it shows MainTabsFragment under the tag
 * "FragmentCentral", opens a Socket.IO connection that joins the user and squad rooms, and copies
 * stored user settings into PreferenceStore defaults. If an "activity_type" preference exists, it
 * hands off to RunActivity at once. Push notification extras are not routed during onCreate;
 * launchPending is set there, and runPendingLaunch must be called later to pass them through
 * MainNavigator on the UI thread. Google Fit sync runs as a chain: location permission check,
 * waiting for the client to connect, uploading each run, then refreshing the last run. The socket
 * disconnects in onPause and reconnects in onResume.
 */
package co.seldarel.squadr;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.accessmodels.EnhancementsAccessModel;
import co.seldarel.squadr.accessmodels.MissionsRepository;
import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.accessmodels.trackers.StepsSyncManager;
import co.seldarel.squadr.databinding.FragmentPopUpBasicBinding;
import co.seldarel.squadr.fragments.BaseFragment;
import co.seldarel.squadr.fragments.ChatConversationFragment;
import co.seldarel.squadr.fragments.MainTabsFragment;
import co.seldarel.squadr.fragments.OtherUserFragment;
import co.seldarel.squadr.fragments.settings.FragmentSettings;
import co.seldarel.squadr.fragments.statistics.ShareRunFragment;
import co.seldarel.squadr.fragments.connect.RunSyncFragment;
import co.seldarel.squadr.injection.NetworkModule;
import co.seldarel.squadr.models.chat.Chat;
import co.seldarel.squadr.models.chat.ChatUser;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.RealmManager;
import co.seldarel.squadr.trackers.GoogleFitTracker;
import co.seldarel.squadr.trackers.Tracker;
import co.seldarel.squadr.trackers.TrackerManager;
import co.seldarel.squadr.views.detail.RunDetailFragment;
import co.seldarel.squadr.views.medals.SquadDetailFragment;
import co.seldarel.squadr.views.welcome.SignupFullView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.iid.InstanceID;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {
    @Inject
    PreferenceStore prefs;
    @Inject
    LoggedUserProvider userProvider;
    @Inject
    RealmManager userDataManager;
    @Inject
    StepsSyncManager trackerStore;
    @Inject
    SRService apiService;
    @Inject
    RunsAccessModel runsAccessModel;
    @Inject
    EnhancementsAccessModel enhancementsAccessModel;
    @Inject
    TrackerManager trackingService;
    @Inject
    MissionsRepository missionsRepository;
    @Inject
    GoogleFitTracker fitClient;
    @Inject
    MainNavigator fragmentNavigator;
    /**
     * Both location permissions are requested together; checkLocationPermissions counts the check
     * as passed only when both are granted.
     */
    public static final String[] LOCATION_PERMISSIONS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Created in initCentralFragment on a fresh start, or found by tag after recreation;
     * onBackPressed and goHome use it without a null check.
     */
    private MainTabsFragment centralFragment;
    /**
     * Set only through setPendingCallback and posted after every onActivityResult. It is not
     * cleared after posting, so each later activity result posts the same runnable again.
     */
    private Handler handler;
    private Runnable pendingRunnable;
    private Socket socket;
    /**
     * Holds the first step of the two-press exit in onBackPressed; it is reset whenever a normal
     * back navigation happens.
     */
    private boolean leaveAlertShown = false;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Caches the looked-up status bar height; 0 means not yet found.
     */
    private int statusBarHeight = 0;
    /**
     * True when the activity started from a notification with a category but without a "user"
     * extra; runPendingLaunch consumes it.
     */
    private boolean launchPending;

    public void setProgressVisibility(int visibility) {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // bringToFront keeps the bar drawn above fragments added to the layout after it.
        progressBar.bringToFront();
        progressBar.setVisibility(visibility);
    }

    public Socket getSocket() {
        return socket;
    }


    /**
     * Looks up the platform "status_bar_height" dimension by name. When the lookup finds nothing,
     * the result is 0, and since 0 also means "not cached", the lookup runs again on every call.
     */
    public int getStatusBarHeight() {
        if (statusBarHeight != 0)
            return statusBarHeight;

        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // The assignment caches the value and returns it in one step.
        return statusBarHeight = result;
    }

    @Override
    protected void onPause() {
        // The matching reconnect and room rejoin happen in onResume.
        if (socket != null)
            socket.disconnect();
        super.onPause();
    }

    /**
     * Emits both join events even when no user is logged in, sending empty JSON objects in that
     * case. It is called right after each connect in onCreate and onResume.
     */
    private void joinRooms() {
        User user = userProvider.getUser();
        try {
            JSONObject userParams = new JSONObject();
            if (user != null)
                userParams.put("user_id", user.user_id);
            socket.emit("joinUserRoom", userParams);

            JSONObject squadParams = new JSONObject();
            if (user != null && user.getSquad() != null)
                squadParams.put("squad_id", user.getSquad().squad_id);
            socket.emit("joinSquadRoom", squadParams);
        } catch (JSONException e) {
            timber.log.Timber.e(e, "joinRooms");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before setContentView, so none of the socket, preference or fragment setup runs
        // for this instance.
        if (prefs.contains("activity_type")) {
            startActivity(new Intent(this, RunActivity.class));

            this.finish();
            return;
        }

        launchPending = false;

        setContentView(R.layout.activity_main);

        // After recreation the fragment manager has already restored MainTabsFragment, so it is
        // looked up by tag rather than replaced with a new one.
        if (savedInstanceState == null)
            initCentralFragment();
        else {
            centralFragment = (MainTabsFragment) getSupportFragmentManager().findFragmentByTag("FragmentCentral");
        }

        // Content is laid out behind the status bar; getStatusBarHeight gives the inset that views
        // can use.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        com.readystatesoftware.systembartint.SystemBarTintManager systemBarTintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        systemBarTintManager.setStatusBarTintEnabled(true);
        systemBarTintManager.setStatusBarTintResource(R.drawable.gradient_tool_bar);

        try {
            // If the base URL is not a valid URI, socket stays null and only a toast reports it.
            socket = IO.socket(NetworkModule.config.getBaseUrl());
            socket.connect();
            joinRooms();
        } catch (URISyntaxException e) {
            timber.log.Timber.e(e, "onCreate3");

            Toast.makeText(this, "ERROR SOCKET", Toast.LENGTH_SHORT).show();
        }

        // The bundle is null on a fresh start and holds fitClient's saved state after recreation.
        fitClient.restoreState(savedInstanceState);
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(this);

        if (savedInstanceState == null) {
            String user;
            // A "user" extra other than "{}" takes precedence over the stored user. Only when that
            // extra is missing or "{}" does a non-empty "category" extra set launchPending. For
            // example, extras {category:"run"} with no user keep the stored user and defer the
            // launch.
            if (getIntent() != null && getIntent().getExtras() != null && !getIntent().getExtras().getString("user", "{}").contentEquals("{}")) {
                user = getIntent().getExtras().getString("user", "{}");
            } else {
                user = prefs.getString("user");

                if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("category", "").length() > 0)
                    launchPending = true;
            }
            // Written back so the parse below reads whichever JSON was chosen above.
            prefs.putString("user", user);

            try {
                User user2 = LoganSquare.parse(prefs.getString("user"), User.class);
                if (user2 != null) {
                    if (user2.language != null)
                        setLocale(user2.language);

                    // Any unit string other than the METERS label falls back to MILES. For
                    // example, a null-safe "km" would become the MILES label.
                    PreferenceStore.defaultUnit = user2.getUnitSystem().contentEquals(FragmentSettings.UnitSystem.METERS.getLabel()) ? FragmentSettings.UnitSystem.METERS.getLabel() : FragmentSettings.UnitSystem.MILES.getLabel();
                    // Only a value of 1 turns speech "on"; 0 or any other number gives "off".
                    PreferenceStore.defaultYesNo = user2.getSpeechOn() == 1 ? "on" : "off";
                    PreferenceStore.defaultMode = user2.getSpeedStyle();
                    PreferenceStore.defaultPrecision = user2.stats_privacy;
                }
            } catch (IOException e) {
                timber.log.Timber.e(e, "onCreate4");
            }
        }

        Params params = new Params();
        User user = userProvider.getUser();
        if (user != null) {
            params.userId = user.user_id;
            // Referentials are fetched only for a logged-in user.
            enhancementsAccessModel.fetchReferentials();

            Date currentTime = new Date();
            // Shows the toast only when the company's challenge end date is strictly before the
            // current time.
            if (user.profile != null && user.profile.company != null && user.profile.company.challengeEnd != null && currentTime.after(user.profile.company.challengeEnd)) {
                Toast.makeText(this, getString(R.string.challenge_end), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with restoreState in onCreate.
        fitClient.saveState(outState);
    }

    @Override
    protected void onStop() {
        // Subscriptions from both models are dropped at onStop rather than onDestroy.
        enhancementsAccessModel.unsubscribe();
        missionsRepository.unsubscribe();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // The current container's fragment is checked first so back presses do nothing on the
        // signup view. After that, MainTabsFragment gets the chance to consume the press.
        Fragment fragment = getSupportFragmentManager().findFragmentById(fragmentNavigator.currentContainerId());
        if (fragment != null && fragment instanceof SignupFullView) {
            // back presses are ignored on the signup view
        } else if (!centralFragment.onBackPressed()) {
            // Applies only when the back stack holds exactly four entries: the first press shows a
            // toast and the second finishes the activity. At any other depth, normal back
            // navigation runs and the alert flag resets.
            if (!leaveAlertShown && getSupportFragmentManager().getBackStackEntryCount() == 4) {

                Toast.makeText(getApplicationContext(), getString(R.string.app_leave_alert), Toast.LENGTH_SHORT).show();
                leaveAlertShown = true;
            } else {
                if (getSupportFragmentManager().getBackStackEntryCount() == 4) {
                    finish();
                } else {
                    super.onBackPressed();
                    leaveAlertShown = false;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A user without user_id counts as logged out. The dialog cannot be dismissed and has no
        // buttons, and the return skips Play services registration and socket reconnect.
        if (!(userProvider.getUser() != null && userProvider.getUser().user_id != null)) {
            Dialog dialog = new Dialog(this);
            FragmentPopUpBasicBinding binding = android.databinding.DataBindingUtil
                    .inflate(LayoutInflater.from(this), R.layout.fragment_pop_up_basic, null, false);

            binding.setVisible(getString(R.string.THEME).contentEquals("dark"));

            dialog.setCancelable(false);
            dialog.setContentView(binding.getRoot());
            binding.titleText.setText("Not logged in. Please re-open the app normally.");
            binding.cancelButton.setVisibility(View.GONE);
            binding.validateButton.setVisibility(View.GONE);

            dialog.show();

            return;
        }

        // 1, 2 and 3 are the Play services error codes that are shown to the user
        int resultCode = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (resultCode != 1 && resultCode != 2 && resultCode != 3) {
            // Only a result of 0 starts token registration; other codes outside 1 to 3 still reach
            // the socket reconnect.
            if (resultCode == 0) {
                // Start IntentService to register this application with GCM.
                Intent intent = new Intent(this, RegistrationIntentService.class);
                startService(intent);
            }

            // Rejoins the rooms after reconnecting, because onPause disconnected the socket.
            if (!socket.connected()) {
                socket.connect();
                joinRooms();
            }
        } else {
            // Shows the library's own text for the error code.
            Toast.makeText(this, com.google.android.gms.common.GoogleApiAvailability.getInstance().getErrorString(resultCode), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        if (subscriptions != null)
            subscriptions.clear();

        // Detaches the navigator before trackingService is released, during teardown.
        fragmentNavigator.detach();

        trackingService.release();
        super.onDestroy();
    }

    /**
     * Routes on the "category" extra. "message" opens a chat, "join" and "quit" open squad
     * details, "run" and "runStarted" fetch and open a run, and "spell" fetches and opens another
     * runner's profile. A missing category or any other value does nothing.
     */
    public void handleNotificationIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            User user = userProvider.getUser();

            String category = getIntent().getExtras().getString("category");
            if (category == null) {
                return;
            }

            switch (category) {
                case "message":
                    try {
                        ChatUser chatUser = LoganSquare.parse(extras.getString("fromRunner"), ChatUser.class);
                        Chat chat = LoganSquare.parse(extras.getString("chat"), Chat.class);

                        if (user != null) {
                            // A user without a squad whose company has a squad creation option is
                            // sent to login instead of the chat.
                            if (user.getSquad() == null && user.profile != null && user.profile.company != null && user.profile.company.options != null && user.profile.company.options.getSquadCreation() != null) {
                                fragmentNavigator.openLogin(user.profile.company.options.getSquadCreation());
                                break;
                            }
                            chat.squad = user.getSquad().transformToSquadChat();

                            // A chat of type "private" opens a one-to-one conversation with the
                            // sender; any other type opens the squad chat built from the parsed
                            // chat.
                            ChatConversationFragment chatConversationFragment = chat.type.contentEquals("private") ? ChatConversationFragment.newInstance(user.getId(), chatUser.user_id, "private_chat") : ChatConversationFragment.newInstanceWithChat(user.getId(), user.getSquadId(), "squad", chat);
                            // Switches the tab pager to index 2 before pushing the conversation on
                            // top.
                            centralFragment.viewPager.setCurrentItem(2);
                            fragmentNavigator.showFragment(chatConversationFragment);
                        }
                    } catch (IOException e) {
                        timber.log.Timber.e(e, "launchFromPush");
                    }

                    break;
                case "join":
                case "quit":
                    if (user != null) {
                        SquadDetailFragment squadDetailFragment = SquadDetailFragment.newInstance(user.getSquadId());
                        fragmentNavigator.showScreen(squadDetailFragment);
                    }
                    break;
                case "run":
                case "runStarted":
                    // The run is fetched from the server by id; only the returned run_id is used
                    // to open the detail screen. Failure shows the no-internet toast.
                    if (!TextUtils.isEmpty(extras.getString("run_id"))) {
                        Params params = new Params();
                        params.runId = extras.getString("run_id");
                        params.userId = userProvider.getUser().getId();

                        subscriptions.add(apiService.getRun(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(run -> {
                                    fragmentNavigator.showScreen(RunDetailFragment.Companion.newInstance(run.run_id));
                                }, error -> {
                                    timber.log.Timber.e(error, "launchFromPush2");
                                    Toast.makeText(this, getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show();
                                }));
                    }
                    break;
                case "spell":
                    Params params = new Params();
                    try {
                        // The sender's id comes from the "fromRunner" JSON. The full runner is
                        // then fetched, and the profile opens only if the response is non-null.
                        params.userId = LoganSquare.parse(extras.getString("fromRunner"), ChatUser.class).user_id;

                        subscriptions.add(apiService.getRunner(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(user2 -> {
                                    if (user2 != null) {
                                        OtherUserFragment otherUserFragment = OtherUserFragment.newInstance(user2);
                                        fragmentNavigator.showFragment(otherUserFragment);
                                    }
                                }, error -> {
                                    timber.log.Timber.e(error, "launchFromPush3");
                                }));
                    } catch (IOException e) {
                        timber.log.Timber.e(e, "launchFromPush4");
                    }

                    break;

            }
        }
    }


    private void initCentralFragment() {
        centralFragment = new MainTabsFragment();
        // The tag must match the lookup in onCreate that runs after recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, centralFragment, "FragmentCentral").commit();
    }

    public void showFragmentItem(int item) {
        if (centralFragment != null)
            centralFragment.setTabsVisibility(item);
    }

    public void goHome() {
        try {
            // Extra back stack entries are popped first, then the pager returns to tab 0. An
            // IllegalStateException from popping is logged, and the tab switch still runs.
            if (!fragmentNavigator.isBackStackEmpty())
                fragmentNavigator.popExtraBackStack();
        } catch (IllegalStateException e) {
            timber.log.Timber.e(e, "toHome");
        }

        centralFragment.viewPager.setCurrentItem(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to fitClient before posting any pending callback.
        fitClient.onActivityResult(requestCode, resultCode);

        if (handler != null && pendingRunnable != null) {
            handler.post(pendingRunnable);
        }
    }

    public boolean isTrackingAvailable() {
        // Tracking is available only when fitClient is enabled and no "garmin" token is stored.
        return fitClient.isEnabled() && !Tracker.hasToken(prefs, "garmin");
    }

    public void setPendingCallback(Handler handler1, Runnable runnable) {
        handler = handler1;
        pendingRunnable = runnable;
    }

    public void sendGoogleFitRuns(RunSyncFragment.SyncCompleteListener listener) {
        // Request code 1 ties this call to onRequestPermissionsResult. There, a grant connects
        // fitClient and calls this method again with a null listener, so the sync resumes without
        // the original listener. Without permission, nothing is synced now.
        if (checkLocationPermissions(1) && fitClient != null && fitClient.isEnabled()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (fitClient.isConnected()) {
                        fitClient.loadRuns((status, runs) -> {
                            sendFitRuns(runs, listener);
                        });
                    } else {
                        try {
                            // Polls once a second until fitClient connects, then calls run()
                            // again, which now takes the loadRuns branch.
                            while (!fitClient.isConnected()) {
                                Thread.sleep(1000);
                            }
                            run();
                        } catch (StackOverflowError | InterruptedException e) {
                            timber.log.Timber.e(e, "sendGoogleFitRuns");
                        }
                    }
                }
            }).start();
        }
    }

    private void sendFitRuns(ArrayList<Run> data, RunSyncFragment.SyncCompleteListener listener) {
        // One latch count per run: each upload counts down on success or error.
        CountDownLatch done = new CountDownLatch(data.size());

        for (int i = 0; i < data.size(); i++) {
            Run run = data.get(i);
            subscriptions.add(apiService.insertRunTracker(run)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(response -> {
                        done.countDown();
                    }, error -> {
                        done.countDown();
                        timber.log.Timber.e(error, "sendFitRuns");
                    }));
        }

        try {
            // Waits at most 5 seconds, then continues even if uploads are still pending. With 3
            // runs and 2 finished in time, the last run is refreshed and the listener called
            // anyway. An empty list gives a zero latch, so the wait returns at once.
            done.await(5, TimeUnit.SECONDS);

            // Refreshes the last run for the current user with the source "GF".
            runsAccessModel.fetchLastRun(((User) userProvider.getUserBehaviorSubject().getValue()).user_id, "GF");

            if (listener != null)
                listener.onComplete();
        } catch (InterruptedException e) {
            timber.log.Timber.e(e, "sendFitRuns");
        }

        // The toast appears only when there was at least one run, and it appears whatever the
        // upload results were.
        if (data.size() > 0)
            Toast.makeText(this, "Google Fit Sync: Success !", Toast.LENGTH_SHORT).show();
    }

    public void logOut() {
        fitClient.stopTracking();
        trackingService.reset();

        // Local data is cleared by user id before userProvider.logout, since getUser is needed for
        // the id.
        userDataManager.logOut(userProvider.getUser().getId());
        userProvider.logout();

        new Thread(() -> {
            try {
                // deleteInstanceID blocks on I/O, so it runs on its own thread.
                InstanceID.getInstance(this).deleteInstanceID();
            } catch (IOException e) {
                timber.log.Timber.e(e, "logOut");
            }
        }).start();

        trackerStore.clearLocalSteps();
    }

    /**
     * Changes the locale of this activity's Resources in place, so strings resolved after the call
     * use the new language.
     */
    public void setLocale(String lang) {
        Resources res = getResources();

        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = new Locale(lang);
        res.updateConfiguration(conf, dm);
    }

    public boolean checkLocationPermissions(int requestCode) {
        boolean result = true;

        // If either permission is missing, both are requested with the caller's request code and
        // false is returned. The outcome arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, requestCode);
            result = false;
        }

        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 is ignored, and code 1 resumes Google Fit sync. Code 2 is forwarded only when the
        // current container holds a ShareRunFragment. Other codes go to the superclass.
        switch (requestCode) {
            case 0:
                break;
            case 1:
                // Only the first grant result is checked, which is coarse location in
                // LOCATION_PERMISSIONS order.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fitClient.connect(this);
                    sendGoogleFitRuns(null);
                }
                break;
            case 2: {
                BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(fragmentNavigator.currentContainerId());
                if (fragment instanceof ShareRunFragment) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    public void runPendingLaunch() {
        // Runs on the UI thread and handles the notification at most once, since the flag is
        // cleared after handling.
        runOnUiThread(() -> {
            if (launchPending) {
                handleNotificationIntent();
                launchPending = false;
            }
        });
    }

    public void setLeaveAlertShown(boolean leaveAlertShown) {
        this.leaveAlertShown = leaveAlertShown;
    }

    public MainTabsFragment getCentralFragment() {
        return centralFragment;
    }
}
