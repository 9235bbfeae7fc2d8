/*
 * Connects to Google Fit through a GoogleApiClient and turns its data into app models: running and
 * cycling sessions become Run objects, and daily step counts become GoogleFitStepsData lists.
 * Callers go through startTracking or connect, which build the client on first use and start
 * connecting. The connection callbacks then run a two-pass setup using awaitingAuth and
 * authStatePending. When setup completes they store the google_fit_enabled preference, start
 * StepSensorService for walking users and post the ready callback. loadRuns and fetchSteps both
 * pass the shared client field to the Fitness APIs, so they rely on connect having run first.
 * onActivityResult, saveState and restoreState are fed by the host activity so that a resolution
 * flow survives recreation and reconnects after it.
 */
package co.seldarel.squadr.trackers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.databinding.FragmentPopUpBasicBinding;
import co.seldarel.squadr.fragments.connect.RunSyncFragment;
import co.seldarel.squadr.di.scope.AppScope;
import co.seldarel.squadr.models.company.CompanyActivities;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.models.trackers.GoogleFitStepsData;
import co.seldarel.squadr.tools.PreferenceStore;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;
import com.google.android.gms.fitness.result.SessionReadResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTimeComparator;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@AppScope
public class GoogleFitTracker {

    /**
     * Built by connect on first use and set back to null by stopTracking, so the next connect
     * builds a fresh client with fresh callbacks.
     */
    public GoogleApiClient client = null;
    /**
     * Held weakly so the tracker does not keep an activity alive; the connection callbacks read it
     * and skip their activity work once it has been cleared.
     */
    private WeakReference<MainActivity> activityRef = new WeakReference<>(null);
    /**
     * handler and readyCallback are set together by setReadyCallback; onConnected posts the
     * callback only when both are non-null, so it runs on the handler's thread.
     */
    private Handler handler;
    private Runnable readyCallback;
    /**
     * False until the first onConnected, which sets it and forces a reconnect with the account
     * cleared; the next onConnected sees true and completes setup. A SIGN_IN_REQUIRED resolution
     * sets it to true beforehand, so the connection after that resolution completes directly.
     */
    private boolean awaitingAuth = false;
    /**
     * True while a resolution started with request code 1 is open. It blocks further resolutions,
     * is cleared in onActivityResult, and is carried across recreation by saveState and
     * restoreState.
     */
    private boolean authStatePending = false;
    /**
     * Non-null only between a successful startService and the next stopService; toggleService uses
     * it to choose between stopping and starting.
     */
    private Intent sensorIntent;
    /**
     * Injected context, used only for the Play Services availability check.
     */
    private Context context;
    private PreferenceStore settings;
    private LoggedUserProvider userProvider;

    public GoogleFitTracker(Context context, LoggedUserProvider userProvider, PreferenceStore settings) {
        this.context = context;
        this.settings = settings;
        this.userProvider = userProvider;
    }

    /**
     * Reads the key written by saveState; a null bundle leaves authStatePending unchanged.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            authStatePending = savedInstanceState.getBoolean("auth_state_pending");
        }
    }

    public void setReadyCallback(Runnable onReady, Handler handler) {
        this.readyCallback = onReady;
        this.handler = handler;
    }

    /**
     * Chooses between connecting and asking first, using google_fit_to_init and google_fit_init as
     * a small state machine. When google_fit_enabled is not true, only users whose company has
     * walking enabled get either a popup or a connection; other users get nothing.
     */
    public void startTracking(final MainActivity activity) {
        if (settings.getString("google_fit_enabled").equals("true")) {
            connect(activity);
        } else {
            User logged = userProvider.getUser();
            if (logged != null && logged.getCompanyActivities() != null && logged.getCompanyActivities().getWalking() != null && logged.getCompanyActivities().getWalking()) {
                // Trace: on the first call to_init is empty, so it becomes true and the popup
                // shows. If google_fit_enabled is still not true on the next call, that call finds
                // to_init true and init empty, marks them ok and true, and shows the popup again.
                // Any later call takes the else branch and connects, including after No was
                // pressed, since No writes ok and false.
                if (settings.getString("google_fit_to_init").equals("")) {
                    settings.putString("google_fit_to_init", "true");
                    showConnectPopup(activity);
                } else if (settings.getString("google_fit_to_init").equals("true") && settings.getString("google_fit_init").equals("")) {
                    settings.putString("google_fit_to_init", "ok");
                    settings.putString("google_fit_init", "true");
                    showConnectPopup(activity);
                } else {
                    connect(activity);
                }
            }
        }
    }

    /**
     * Records the activity for the connection callbacks, builds the client on first use and starts
     * connecting unless already connected; results arrive only through the callbacks registered in
     * buildClient.
     */
    public void connect(MainActivity activity) {
        activityRef = new WeakReference<>(activity);
        if (client == null) {
            buildClient(activity);
        }
        if (client != null && !client.isConnected()) {
            client.connect();
        }
    }

    /**
     * Removing google_fit_enabled makes isEnabled false and sends the next startTracking into the
     * walking-user branch. Clearing awaitingAuth means a later connection goes through the
     * account-clearing reconnect again.
     */
    public void stopTracking() {
        if (client != null && client.isConnected()) {
            client.disconnect();
        }
        client = null;
        awaitingAuth = false;
        settings.remove("google_fit_enabled");
    }

    /**
     * Request code 1 matches the one passed to startResolutionForResult in the failure listener.
     * Any result clears authStatePending so a later failure can start a new resolution, but only
     * RESULT_OK with an idle client reconnects.
     */
    public void onActivityResult(int requestCode, int resultCode) {
        if (requestCode == 1) {
            authStatePending = false;
            if (resultCode == Activity.RESULT_OK && client != null) {
                if (!client.isConnecting() && !client.isConnected()) {
                    client.connect();
                }
            }
        }
    }

    /**
     * Pairs with restoreState under the same key, so an already open resolution still blocks a
     * second one after the activity is recreated.
     */
    public void saveState(Bundle outState) {
        if (outState != null) {
            outState.putBoolean("auth_state_pending", authStatePending);
        }
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    /**
     * True only when the stored value is exactly the string true; onConnected writes it and
     * stopTracking removes it.
     */
    public boolean isEnabled() {
        return settings.contains("google_fit_enabled") && settings.getString("google_fit_enabled").contentEquals("true");
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its two buttons. Yes connects with
     * this activity; No records the refusal in the init preferences so startTracking stops showing
     * it.
     */
    public void showConnectPopup(final MainActivity activity) {
        final Dialog dialog = new Dialog(activity);
        FragmentPopUpBasicBinding binding = FragmentPopUpBasicBinding.inflate(activity.getLayoutInflater(), null, false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.setVisible(activity.getString(R.string.THEME).contentEquals("dark"));
        dialog.setCancelable(false);
        dialog.setContentView(binding.getRoot());
        binding.titleText.setText(activity.getString(R.string.google_services_connect_popup, activity.getString(R.string.app_name)));
        binding.cancelButton.setText(activity.getString(R.string.rating_no));
        binding.validateButton.setText(activity.getString(R.string.rating_yes));
        binding.cancelButton.setOnClickListener(view -> {
            settings.putString("google_fit_init", "false");
            settings.putString("google_fit_to_init", "ok");
            dialog.dismiss();
        });
        binding.validateButton.setOnClickListener(view -> {
            connect(activity);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * The client is built on the application context, while the weakly held activity is used only
     * to launch resolutions and start the service.
     */
    private void buildClient(final MainActivity activity) {
        client = new GoogleApiClient.Builder(activity.getApplicationContext())
                .addApi(Fitness.HISTORY_API)
                .addApi(Fitness.SESSIONS_API)
                .addApi(Fitness.SENSORS_API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.location.read"))
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.read"))
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        // A connection counts as set up only when awaitingAuth is already true.
                        // Otherwise the flag is set and client.clearDefaultAccountAndReconnect() is called, and the enabled flag
                        // waits for a later connection.
                        if (awaitingAuth) {
                            // The enabled flag is stored for every user, but the step service
                            // starts only when walking is enabled and the activity is still alive,
                            // since startService ignores null.
                            User user = userProvider.getUser();
                            settings.putString("google_fit_enabled", "true");
                            if (user != null && user.getCompanyActivities() != null && user.getCompanyActivities().getWalking() != null && user.getCompanyActivities().getWalking()) {
                                startService(activityRef.get());
                            }
                            if (readyCallback != null && handler != null) {
                                handler.post(readyCallback);
                            }
                        } else {
                            awaitingAuth = true;
                            client.clearDefaultAccountAndReconnect();
                        }
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        // Causes 2 and 1 are GoogleApiClient's network-lost and
                        // service-disconnected constants; any other cause is not logged.
                        if (i == 2) {
                            timber.log.Timber.e("GoogleFit : Connection lost. Cause: Network Lost.");
                        } else if (i == 1) {
                            timber.log.Timber.e("GoogleFit : Connection lost. Reason: Service Disconnected");
                        }
                    }
                })
                .addOnConnectionFailedListener(result -> {
                    timber.log.Timber.d("GoogleFit buildFitnessClient: %s", result.toString());

                    // Gives up when the failure has no resolution, when a resolution is already
                    // open, or when the activity is gone.
                    if (!result.hasResolution()) return;
                    if (authStatePending) return;
                    MainActivity current = activityRef.get();
                    if (current == null) return;
                    try {
                        timber.log.Timber.i("GoogleFit buildFitnessClient: Attempting to resolve failed connection");
                        authStatePending = true;
                        // A sign-in resolution sets awaitingAuth so that the connection after it
                        // completes setup at once. Any other error code sets it to false, so the
                        // next onConnected first clears the account and reconnects.
                        awaitingAuth = result.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED;
                        // Request code 1 routes the outcome to onActivityResult, which clears
                        // authStatePending and reconnects on success.
                        result.startResolutionForResult(current, 1);
                    } catch (IntentSender.SendIntentException ex) {
                        timber.log.Timber.e(ex, "buildFitnessClient: Exception while starting resolution activity");
                    }
                })
                .build();
    }

    /**
     * Reads Fit sessions up to one second ago and hands the resulting runs to loadCallback from
     * the asynchronous result callback. Nothing is called back when the user is null, when no
     * session yields distance, or when building the request throws IllegalArgumentException, which
     * is logged.
     */
    public void loadRuns(final RunsCallback loadCallback) {
        User user = userProvider.getUser();
        try {
            if (user != null) {
                Calendar cal = Calendar.getInstance();
                Date date = user.getDateJoinedDate();
                cal.setTime(date);
                int joinedMonth = cal.get(Calendar.MONTH);
                int joinedYear = cal.get(Calendar.YEAR);
                cal.setTime(new Date());
                int currentMonth = cal.get(Calendar.MONTH);
                int currentYear = cal.get(Calendar.YEAR);
                SessionReadRequest readRequest;
                if (joinedMonth == currentMonth && joinedYear == currentYear) {
                    // the user joined during the current month: read from the join date
                    readRequest = buildSessionRequest(date.getTime());
                } else {
                    // otherwise read from the start of the current month
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    // Example: the user joined on the 15th of an earlier month and this is called
                    // on the 20th at 09:30, so the read starts on the 1st of this month at
                    // 00:00:00, with the millisecond field left as it was for now.
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    readRequest = buildSessionRequest(cal.getTimeInMillis());
                }
                Fitness.SessionsApi.readSession(client, readRequest).setResultCallback(result -> {
                    ArrayList<Run> runs = buildRuns(user, result);
                    // buildRuns has already published each run to RunSyncFragment, whether or not
                    // a callback is given.
                    if (loadCallback != null && runs.size() > 0)
                        loadCallback.onRunsLoaded(result.getStatus(), runs);
                });
            }
        } catch (IllegalArgumentException exception) {
            timber.log.Timber.e(exception, "getRuns");
        }
    }


    /**
     * Keeps sessions whose activity is one of the three running names or the three biking names,
     * and only when the company enables that family; a null CompanyActivities keeps none. A kept
     * session becomes a Run only if its distance inside the collected intervals is positive.
     */
    private ArrayList<Run> buildRuns(User user, SessionReadResult result) {
        ArrayList<Run> runs = new ArrayList<>();
        CompanyActivities activities = user.getCompanyActivities();
        for (Session session : result.getSessions()) {
            if (activities != null && ((activities.getRunning() && (session.getActivity().contentEquals("running")
                    || session.getActivity().contentEquals("running.jogging")
                    || session.getActivity().contentEquals("running.sand")))
                    || (activities.getCycling() && (session.getActivity().contentEquals("biking")
                    || session.getActivity().contentEquals("biking.road")
                    || session.getActivity().contentEquals("biking.mountain"))))) {
                Run run = new Run();
                final List<DataSet> dataSets = result.getDataSet(session);
                float distance = 0;
                String activityType = session.getActivity().contentEquals("running")
                        || session.getActivity().contentEquals("running.jogging")
                        || session.getActivity().contentEquals("running.sand")
                        ? "running" : "cycling";
                // Intervals come from the first data set alone, and only when it holds activity
                // segments; if none are collected the distance stays 0 and the session yields no
                // run.
                List<Interval> blacklistedExerciseIntervals = new ArrayList<>();
                DataSet firstDataSet = dataSets.get(0);
                // Collect the time intervals of the running and cycling activity segments
                if (firstDataSet.getDataType().equals(DataType.TYPE_ACTIVITY_SEGMENT)) {
                    for (DataPoint dp : firstDataSet.getDataPoints()) {
                        for (Field field : dp.getDataType().getFields()) {
                            if (field.equals(Field.FIELD_ACTIVITY) && dp.getValue(field).asActivity().contentEquals("running")
                                    || dp.getValue(field).asActivity().contentEquals("running.jogging")
                                    || dp.getValue(field).asActivity().contentEquals("running.sand")
                                    || dp.getValue(field).asActivity().contentEquals("biking")
                                    || dp.getValue(field).asActivity().contentEquals("biking.road")
                                    || dp.getValue(field).asActivity().contentEquals("biking.mountain")) {
                                blacklistedExerciseIntervals.add(new Interval(dp.getStartTime(TimeUnit.MILLISECONDS), dp.getEndTime(TimeUnit.MILLISECONDS)));
                            }
                        }
                    }
                }
                // Sum the distance of the points lying within those intervals
                for (DataSet dataSet : dataSets) {
                    for (DataPoint dp : dataSet.getDataPoints()) {
                        Interval stepInterval = new Interval(dp.getStartTime(TimeUnit.MILLISECONDS), dp.getEndTime(TimeUnit.MILLISECONDS));
                        // A distance point counts only if some interval fully contains it, both
                        // ends included. Example: with a segment from 10:00 to 10:30, a
                        // 10:05–10:06 point of 200 m is added, but a 10:29–10:31 point is not.
                        if (dataSet.getDataType().equals(DataType.TYPE_DISTANCE_DELTA) && isCovered(blacklistedExerciseIntervals, stepInterval)) {
                            distance += sumField(Field.FIELD_DISTANCE, dp);
                        }
                    }
                }
                if (Float.compare(distance, 0) > 0) {
                    run.user_id = user.getId();
                    run.external_id = session.getIdentifier();
                    run.start_time = new Date(session.getStartTime(TimeUnit.MILLISECONDS));
                    run.end_time = new Date(session.getEndTime(TimeUnit.MILLISECONDS));
                    run.distance = distance;
                    // Both ends are cast to int seconds before subtracting; a session from
                    // 10:00:00 to 10:42:30 gives 2550.
                    run.duration = (int) session.getEndTime(TimeUnit.SECONDS) - (int) session.getStartTime(TimeUnit.SECONDS);
                    run.type = "GF";
                    run.activity_type = activityType;
                    runs.add(run);
                    RunSyncFragment.publishRun(run);
                }
            }
        }
        return runs;
    }

    /**
     * The window runs from startDate to one second before now. It requests activity segments and
     * distance deltas from the sessions of every app. The declared IllegalArgumentException
     * propagates to loadRuns, which logs it.
     */
    private SessionReadRequest buildSessionRequest(long startDate) throws IllegalArgumentException {
        Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        cal.add(Calendar.SECOND, -1);
        long endDate = cal.getTimeInMillis();

        return new SessionReadRequest.Builder()
                .setTimeInterval(startDate, endDate, TimeUnit.MILLISECONDS)
                .read(DataType.TYPE_ACTIVITY_SEGMENT)
                .read(DataType.TYPE_DISTANCE_DELTA)
                .readSessionsFromAllApps()
                .build();
    }

    /**
     * Adds the float parsed from the text of each field equal to field. A null field gives 0, and
     * any exception, such as a non-numeric value, makes the whole result 0 rather than a partial
     * sum.
     */
    private float sumField(Field field, final DataPoint p) {
        float sum = 0;
        try {
            for (Field f : p.getDataType().getFields()) {
                if (field != null && f.equals(field)) {
                    sum += Float.parseFloat(p.getValue(f).toString());
                }
            }
        } catch (Exception ignored) {
            sum = 0;
        }
        return sum;
    }

    /**
     * Linear scan that returns on the first containing interval; an empty list returns false.
     */
    private boolean isCovered(List<Interval> list, Interval in) {
        for (Interval item : list) {
            if (item.contains(in)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the read immediately. The listener then gets either onSuccess or onError on the main
     * thread; onSuccess receives null when no step point survives filtering.
     */
    public void fetchSteps(final StepsCallback listener) {
        createStepsObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StepsSuccessAction.of(listener), StepsErrorAction.of(listener));
    }

    /**
     * Because of subscribeOn, emitSteps runs on the main thread; the emitted list is moved to the
     * io scheduler, and fetchSteps moves it back to the main thread. Exceptions thrown while
     * building or sending the request become onError, while the Fit result arrives later through
     * the callback in emitSteps.
     */
    private Observable<List<GoogleFitStepsData>> createStepsObservable() {
        return Observable.<List<GoogleFitStepsData>>unsafeCreate(subscriber -> {
            try {
                emitSteps(subscriber);
            } catch (Exception ex) {
                timber.log.Timber.e(ex, "loadData");

                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(ex);
                }
            }
        })
                .onBackpressureBuffer()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io());
    }


    /**
     * Emits exactly one value and then completes, unless the subscriber has unsubscribed before
     * the result arrives, in which case nothing is emitted.
     */
    private void emitSteps(Subscriber<? super List<GoogleFitStepsData>> subscriber) {
        DataReadRequest dataReadRequest = buildDataReadRequest();
        Fitness.HistoryApi.readData(client, dataReadRequest)
                .setResultCallback(result -> {
                    if (!subscriber.isUnsubscribed()) {
                        List<GoogleFitStepsData> datas = extractSteps(result);
                        if (datas.size() > 0) {
                            subscriber.onNext(datas);
                        } else {
                            // An empty result is signalled as null, not as an empty list.
                            subscriber.onNext(null);
                        }
                        subscriber.onCompleted();
                    }
                });
    }

    /**
     * Build a request to read the historic data
     */
    private DataReadRequest buildDataReadRequest() {
        // The logged user must be present. Both branches aggregate Fit's derived estimated_steps
        // stream into one-day buckets that end at 23:59:59 today.
        Date dateJoined = userProvider.getUser().getDateJoinedDate();
        Date dateNow = new Date();
        Calendar now;

        // Joda's date-only comparator ignores the time of day, so this branch runs whenever the
        // join date is another calendar day. The loop finds the largest day count up to 10 whose
        // day-end lies after the join instant. Example: for a join three days ago at 14:00, counts
        // 10 to 4 give day-ends before it, and 3 gives that day's 23:59:59, which is after it. The
        // range then starts at 00:00 on the join day and spans four buckets; a user who joined
        // long ago gets eleven.
        if (DateTimeComparator.getDateOnlyInstance().compare(dateJoined, dateNow) != 0) {
            int maxDayNumber = 10, day = maxDayNumber;
            now = Calendar.getInstance();
            while (day > 0) {
                now.setTime(dateNow);
                now.set(Calendar.HOUR_OF_DAY, 23);
                now.set(Calendar.MINUTE, 59);
                now.set(Calendar.SECOND, 59);
                now.add(Calendar.DAY_OF_MONTH, -day);
                Date datePast = now.getTime();
                if (datePast.after(dateJoined)) break;
                // If no count breaks the loop, day ends at 0 and the range covers only today.
                day--;

            }
            now.setTime(dateNow);
            now.set(Calendar.HOUR_OF_DAY, 23);
            now.set(Calendar.MINUTE, 59);
            now.set(Calendar.SECOND, 59);
            long endMils = now.getTimeInMillis();

            now.add(Calendar.DAY_OF_MONTH, -day);
            now.set(Calendar.HOUR_OF_DAY, 0);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
            long startMils = now.getTimeInMillis();

            DataSource ds = new DataSource.Builder()
                    .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                    .setType(DataSource.TYPE_DERIVED)
                    .setStreamName("estimated_steps")
                    .setAppPackageName("com.google.android.gms")
                    .build();

            return new DataReadRequest.Builder().aggregate(ds, DataType.AGGREGATE_STEP_COUNT_DELTA)
                    .bucketByTime(1, TimeUnit.DAYS)
                    .setTimeRange(startMils, endMils, TimeUnit.MILLISECONDS)
                    .build();

        } else {
            DataSource ds = new DataSource.Builder()
                    .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                    .setType(DataSource.TYPE_DERIVED)
                    .setStreamName("estimated_steps")
                    .setAppPackageName("com.google.android.gms")
                    .build();

            now = Calendar.getInstance();
            now.setTime(dateNow);
            now.set(Calendar.HOUR_OF_DAY, 23);
            now.set(Calendar.MINUTE, 59);
            now.set(Calendar.SECOND, 59);

            // End time is the end of the current day
            long endMils = now.getTimeInMillis();
            // The user joined today, so the range starts at the exact join instant rather than
            // midnight.
            long startMils = dateJoined.getTime();

            return new DataReadRequest.Builder().aggregate(ds, DataType.AGGREGATE_STEP_COUNT_DELTA)
                    .bucketByTime(1, TimeUnit.DAYS)
                    .setTimeRange(startMils, endMils, TimeUnit.MILLISECONDS)
                    .build();
        }
    }

    /**
     * Uses the data sets of each bucket when the response has buckets, and falls back to the
     * top-level data sets only when it has none. Points from all sets are concatenated in order.
     */
    private List<GoogleFitStepsData> extractSteps(DataReadResult dataReadResult) {
        List<GoogleFitStepsData> stepsData = new ArrayList<>();
        if (dataReadResult.getBuckets().size() > 0) {
            for (Bucket bucket : dataReadResult.getBuckets()) {
                List<DataSet> dataSets = bucket.getDataSets();
                for (DataSet dataSet : dataSets) {
                    List<GoogleFitStepsData> datas = extractSetSteps(dataSet);
                    stepsData.addAll(datas);
                }
            }
        } else if (dataReadResult.getDataSets().size() > 0) {
            for (DataSet dataSet : dataReadResult.getDataSets()) {
                List<GoogleFitStepsData> datas = extractSetSteps(dataSet);
                stepsData.addAll(datas);
            }
        }
        return stepsData;
    }


    /**
     * A point's steps are the sum of all its fields read as ints. Points whose original source is
     * a user_input stream without a device are logged and dropped. Other points are kept only with
     * a positive count, so zero-step days disappear from the list.
     */
    private List<GoogleFitStepsData> extractSetSteps(DataSet dataSet) {
        List<GoogleFitStepsData> stepsData = new ArrayList<>();

        for (DataPoint dp : dataSet.getDataPoints()) {
            GoogleFitStepsData data = new GoogleFitStepsData();
            data.setName(dp.getDataType().getName());
            data.setStartDate(new Date(dp.getStartTime(TimeUnit.MILLISECONDS)));
            data.setEndDate(new Date(dp.getEndTime(TimeUnit.MILLISECONDS)));

            for (Field field : dp.getDataType().getFields()) {
                data.addSteps(dp.getValue(field).asInt());
            }
            // Manual user inputs without an original data source are skipped
            if (dp.getOriginalDataSource() != null && dp.getOriginalDataSource().getDevice() == null && "user_input".equals(dp.getOriginalDataSource().getStreamName())) {
                timber.log.Timber.e("GoogleFit synchro error :"
                        + "the user inputs %d are not sync because there is no original dataSource (it is likely that the user has registered himself data manually on the \"google fit\" website).", data.getSteps());
            } else if (data.getSteps() > 0) {
                stepsData.add(data);
            }
        }

        return stepsData;
    }

    /**
     * Time range in epoch milliseconds; containment is inclusive at both ends, so an interval
     * contains itself.
     */
    private class Interval {
        private long start;
        private long end;

        public Interval(long startMills, long endMills) {
            start = startMills;
            end = endMills;
        }

        private boolean contains(Interval item) {
            return this.start <= item.start && this.end >= item.end;
        }
    }

    /**
     * onSuccess can receive null, which emitSteps sends when no step data remains.
     */
    public interface StepsCallback {
        void onSuccess(List<GoogleFitStepsData> success);
        void onError(Throwable throwable);
    }

    /**
     * Called only with a non-empty list, together with the status of the session read.
     */
    public interface RunsCallback {
        void onRunsLoaded(Status status, ArrayList<Run> runs);
    }

    /**
     * Does nothing for a null activity, or when checkPlayServices shows its update dialog. From
     * Android O the service is started with startForegroundService, which the platform requires to
     * be followed promptly by startForeground in the service.
     */
    public void startService(Activity context) {
        if (context != null && checkPlayServices(context)) {
            sensorIntent = new Intent(context, StepSensorService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(sensorIntent);
            } else {
                context.startService(sensorIntent);
            }
        }
    }

    /**
     * Stops the step service when this tracker started it, otherwise starts it once Google Fit is
     * connected (until then the connection starts it: a service started first would build its own
     * client in place of the one being connected, whose connected callback then never runs).
     */
    public void toggleService(Activity context) {
        if (sensorIntent != null) stopService(context); else if (isConnected()) startService(context);
    }

    /**
     * With no recorded intent it still stops StepSensorService by class, so a service this
     * instance did not start can be stopped as well.
     */
    public void stopService(Activity context) {
        if (context != null) {
            if (sensorIntent != null) {
                context.stopService(sensorIntent);
                sensorIntent = null;
            } else {
                context.stopService(new Intent(context, StepSensorService.class));
            }
        }
    }

    /**
     * Availability is checked with the injected context, and the update dialog is shown on the
     * given activity. Only SERVICE_VERSION_UPDATE_REQUIRED returns false; every other status
     * returns true.
     */
    private boolean checkPlayServices(Activity context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(this.context);
        if (status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            googleApiAvailability.getErrorDialog(context, status, 1267221).show();
            return false;
        }
        return true;
    }
}
