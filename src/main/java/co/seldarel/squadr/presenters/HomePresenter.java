/*
 * Drives the home dashboard shown by ProfileFragment. Most feature methods first check a Boolean
 * option on the logged-in user's company, then subscribe to a repository or router stream and push
 * each result to the view or queue a popup through PopupManager. All those subscriptions, plus the
 * one made by refreshUser, go into one CompositeSubscription, so the fragment can clear them
 * together. resume() reloads the user from SRService, starts a countdown to the end of the squad's
 * battle that updates every minute, and asks the activity's socket for the unread message count.
 * The open and show methods pass new screens or dialogs to the navigator or the activity's
 * fragment manager.
 */
package co.seldarel.squadr.presenters;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.accessmodels.EnhancementsAccessModel;
import co.seldarel.squadr.accessmodels.MissionsRepository;
import co.seldarel.squadr.accessmodels.PopupManager;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.SponsorRankingsRepository;
import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.fragments.dialogs.BoostDialogFragment;
import co.seldarel.squadr.fragments.dialogs.OkDialogFragment;
import co.seldarel.squadr.fragments.dialogs.QuizPopupFragment;
import co.seldarel.squadr.fragments.help.HelpHomeFragment;
import co.seldarel.squadr.fragments.connect.RunSyncFragment;
import co.seldarel.squadr.models.combined.EnhancementsAndUser;
import co.seldarel.squadr.models.missions.Mission;
import co.seldarel.squadr.models.missions.MissionResults;
import co.seldarel.squadr.models.referentials.Enhancement;
import co.seldarel.squadr.models.referentials.Medal;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.ConnectivityUtils;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.trackers.GoogleFitTracker;
import co.seldarel.squadr.trackers.Tracker;
import co.seldarel.squadr.trackers.TrackerManager;
import co.seldarel.squadr.views.dashboard.ProfileFragment;
import co.seldarel.squadr.views.detail.UserStatsFragment;
import co.seldarel.squadr.views.league.LeagueFragment;
import co.seldarel.squadr.views.medals.SquadDetailFragment;
import co.seldarel.squadr.views.popups.MissionPopupFragment;
import co.seldarel.squadr.views.search.SearchView;
import co.seldarel.squadr.tools.ErrorLogger;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HomePresenter {
    private ProfileFragment view;
    private PreferenceStore preferences;
    private LoggedUserProvider userProvider;
    private SRService service;
    private MissionsRepository missionProvider;
    private SponsorRankingsRepository sponsorService;
    private PopupManager popupManager;
    private EnhancementsAccessModel statsService;
    private TrackerManager tracker;
    private AnalyticsTracker analytics;
    private MainNavigator navigator;
    private SRRouter router;
    private GoogleFitTracker googleFitTracker;
    /**
     * Set by the loadMission subscriber each time mission results arrive, and may become null
     * again; showMissionDialog reads it to decide whether to open.
     */
    private Mission currentMission;
    /**
     * Holds the stream subscriptions created by the feature methods and by refreshUser; unsubscribe() and
     * cancelSubscriptions() both act on it.
     */
    private CompositeSubscription subscriptions;
    /**
     * Lets startGoogleFit send Google Fit runs at most once for each presenter instance, however
     * many times start() runs.
     */
    private boolean googleFitStarted;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that built the presenter, which is where countdownTask runs.
     */
    private Handler handler;

    /**
     * Reposts itself every minute once started; stopCountdown() removes the pending post.
     */
    private Runnable countdownTask;

    public HomePresenter(ProfileFragment view,
                         LoggedUserProvider userProvider,
                         SRService service,
                         MissionsRepository missionProvider,
                         SponsorRankingsRepository sponsorService, PopupManager popupManager,
                         PreferenceStore preferences,
                         EnhancementsAccessModel statsService,
                         TrackerManager tracker,
                         MainNavigator navigator,
                         AnalyticsTracker analytics,
                         SRRouter router,
                         GoogleFitTracker googleFitTracker) {
        this.view = view;
        this.userProvider = userProvider;
        this.service = service;
        this.router = router;
        this.preferences = preferences;
        this.statsService = statsService;
        this.missionProvider = missionProvider;
        this.sponsorService = sponsorService;
        this.popupManager = popupManager;
        this.tracker = tracker;
        this.navigator = navigator;
        this.analytics = analytics;
        this.googleFitTracker = googleFitTracker;
        this.subscriptions = new CompositeSubscription();
        this.googleFitStarted = false;
        this.handler = new Handler();

        // Each tick splits the seconds left until the battle's end_date into days, hours and
        // minutes, then builds the status text with the localized unit strings in lower case. For
        // example, 90061 seconds gives 90061/86400 = 1 day, 90061/3600 = 25 and 25 % 24 = 1 hour,
        // and 90061/60 = 1501 and 1501 % 60 = 1 minute.
        countdownTask = () -> {
            String days = "0";
            String hours = "0";
            String mins = "0";

            final Date now = new Date();
            if (userProvider.getUser() != null && userProvider.getUser().getSquad() != null && userProvider.getUser().getSquad().getBattle() != null) {
                // Integer division drops the milliseconds, so diff is in whole seconds, and the
                // parts below are truncated, not rounded.
                long diff = (userProvider.getUser().getSquad().getBattle().end_date.getTime() - now.getTime()) / 1000;

                days = Long.toString(diff / 86400);
                hours = Long.toString(diff / 3600 % 24);
                mins = Long.toString(diff / 60 % 60);
                // Once end_date has passed, diff is zero or negative and the divisions would give
                // negative parts, so all three parts are reset to "0".
                if (diff <= 0) {
                    days = "0";
                    hours = "0";
                    mins = "0";
                }
                view.setStatusText(days + view.getResources().getString(R.string.championship_days).toLowerCase() + " " + hours + view.getResources().getString(R.string.championship_hours).toLowerCase() + " " + mins + view.getResources().getString(R.string.championship_min).toLowerCase());
            } else {
                // With no user, squad or battle, the status text is cleared and no countdown is
                // shown.
                view.setStatusText(null);
            }
            // Rescheduling from inside the task keeps the one-minute tick going; removing
            // callbacks in stopCountdown() is what ends the chain.
            if (countdownTask != null) {
                handler.postDelayed(countdownTask, 60000);//start again after 1 min
            }
        };
    }

    /**
     * Starts the Google Fit tracker only when no "garmin" token is stored and an activity is attached;
     * the cast requires the host to be a MainActivity.
     */
    public void connectGarmin() {
        if (view.getActivity() != null && !Tracker.hasToken(preferences, "garmin")) {
            googleFitTracker.startTracking((MainActivity) view.getActivity());
        }
    }

    /**
     * Runs these steps in order: log the screen, show the run_too_short dialog once, sync
     * trackers, reload the user with the progress indicator, start the countdown, and ask for the
     * message count.
     */
    public void resume() {
        analytics.trackScreen("Accueil");
        // Every link of this chain is checked, because the activity, its intent or the extras may
        // be missing when the fragment resumes.
        if (view.getActivity() != null && !view.getActivity().isFinishing() && view.getActivity().getIntent() != null
                && view.getActivity().getIntent().getExtras() != null && view.getActivity().getIntent().getExtras().containsKey("run_too_short")) {
            OkDialogFragment okFrag = OkDialogFragment.newInstance(
                    view.getString(R.string.run_has_not_run_title),
                    view.getString(R.string.run_has_not_run_desc));
            okFrag.show(view.getActivity().getSupportFragmentManager(), "");
            // Removing the extra after the dialog is shown means a later resume with the same
            // intent does not show it again.
            view.getActivity().getIntent().removeExtra("run_too_short");
        }

        // Tracker sync is skipped entirely when there is no context or no network.
        if (view.getContext() != null && ConnectivityUtils.Companion.isNetworkAvailable(view.getContext())) {
            // getTrackers() returns a Boolean, so it is null-checked before unboxing, and only an
            // explicit true starts the sync.
            if (userProvider.getUser() != null && userProvider.getUser().profile != null && userProvider.getUser().profile.company != null && userProvider.getUser().profile.company.options != null && userProvider.getUser().profile.company.options.getTrackers() != null && userProvider.getUser().profile.company.options.getTrackers()) {
                tracker.syncForUser(userProvider.getUser());
            }
        }

        refreshUser(false);
        // post() runs the first tick at once. Each tick then schedules the next one a minute
        // later.
        handler.post(countdownTask);

        // The socket request needs an attached fragment in a live activity, plus a user id to send
        // as user_id.
        if (view.getActivity() != null && !view.getActivity().isFinishing() && view.isAdded()) {
            User user = this.userProvider.getUser();
            if (user != null && !TextUtils.isEmpty(user.getId())) {
                JSONObject args = new JSONObject();

                try {
                    args.put("user_id", user.getId());
                    // The answer is the message tab's unread count; ProfileFragment.onPause drops this listener.
                    MainActivity activity = (MainActivity) view.getActivity();
                    activity.getSocket().on("messagesCount", answer -> {
                        if (answer.length > 0 && answer[0] instanceof JSONObject) // the server's {user_id, count}; other forms aren't counts
                            activity.runOnUiThread(() -> activity.getCentralFragment().setMessagesCount(((JSONObject) answer[0]).optInt("count")));
                    });
                    ((MainActivity) view.getActivity()).getSocket().emit("messagesCount", args);
                } catch (JSONException e) {
                    // A JSONException can only come from args.put. It is logged and nothing is
                    // emitted.
                    ErrorLogger.log(e, "onResume");
                }
            }
        }
    }

    /**
     * Returns before doing any work if the fragment is detached or has no activity or context. The
     * activity is later cast to MainActivity.
     */
    public void start() {
        if (!view.isAdded() || view.getActivity() == null || view.getContext() == null) {
            return;
        }
        // Google Fit and tracker attachment run only when the network is available and the
        // company's trackers option is explicitly true.
        if (ConnectivityUtils.Companion.isNetworkAvailable(view.getContext())) {
            if (userProvider.getUser() != null
                    && userProvider.getUser().profile != null
                    && userProvider.getUser().profile.company != null
                    && userProvider.getUser().profile.company.options != null
                    && userProvider.getUser().profile.company.options.getTrackers() != null
                    && userProvider.getUser().profile.company.options.getTrackers()) {
                startGoogleFit();
                trackActivity();
            }
        }
        // The squad_management_action extra is only tested for presence. When it is there, the
        // squad management popup is queued and then displayed.
        if (view.getActivity().getIntent().getExtras() != null && view.getActivity().getIntent().getExtras().containsKey("squad_management_action")) {
            popupManager.enqueue(PopupManager.TYPE.SQUAD_MANAGEMENT);
            popupManager.display(view.getActivity().getSupportFragmentManager());
        }
    }

    /**
     * clear() unsubscribes every held subscription but, unlike unsubscribe(), leaves the composite
     * usable, so later load calls can still add to it.
     */
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Does the same as unsubscribe(), for callers that use this name.
     */
    public void cancelSubscriptions() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Removes any pending tick. A tick that is already running still reposts itself, because it
     * only checks whether countdownTask is null.
     */
    public void stopCountdown() {
        handler.removeCallbacks(countdownTask);
    }

    /**
     * The pull-to-refresh path: the user is reloaded without showing or hiding the progress
     * indicator.
     */
    public void refreshUserSilently() {
        refreshUser(true);
    }

    /**
     * Runs only when the company's missions option is explicitly true. It starts a load, then
     * listens on missionsSubject, where null results are filtered out.
     */
    public void loadMission() {
        if (userProvider.getUser() != null &&
                userProvider.getUser().profile != null &&
                userProvider.getUser().profile.company != null &&
                userProvider.getUser().profile.company.options != null &&
                userProvider.getUser().profile.company.options.getMissions() != null &&
                userProvider.getUser().profile.company.options.getMissions()) {
            // The load is started before subscribing. missionsSubject is subscribed to after the
            // load call, so whether this subscriber sees the result depends on that subject's
            // replay behavior.
            missionProvider.loadMissions(view.getActivity(), userProvider.getUser());

            subscriptions.add(missionProvider.missionsSubject
                    .subscribeOn(Schedulers.io())
                    .filter((Func1<MissionResults, Boolean>) missionResults -> missionResults != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(missionResults -> {
                        if (missionResults != null) {
                            Mission lastMission = missionResults.getLast_mission();
                            currentMission = missionResults.getMission();

                            view.setSquadVisibility(View.VISIBLE);
                            if (currentMission != null) {
                                String newMissionId = preferences.getString("newMissionId");
                                // The popup manager always receives the current mission, even when
                                // no popup is queued, so a popup shown later can use it.
                                popupManager.setCurrentMission(currentMission);

                                // show the popup only once per new available mission
                                if (currentMission.isAvailable() && !currentMission.isAccepted() && !currentMission.getId().contentEquals(newMissionId)) {
                                    preferences.putString("newMissionId", currentMission.getId());
                                    popupManager.enqueue(PopupManager.TYPE.MISSION);
                                    popupManager.display(view.getActivity().getSupportFragmentManager());
                                }
                            } else if (lastMission != null && lastMission.isAccepted()) {
                                view.setSquadVisibility(View.VISIBLE);
                            } else {
                                view.setSquadVisibility(View.INVISIBLE);
                            }
                        }
                    }, e -> {
                        ErrorLogger.log(e, "initMission");
                    })
            );
        }
    }

    /**
     * Runs only when the company's quiz option is explicitly true. A null quiz result or an error
     * hides the members area, and a non-null result shows it.
     */
    public void loadQuiz() {
        //Popup quiz

        if (userProvider.getUser() != null &&
                userProvider.getUser().profile != null &&
                userProvider.getUser().profile.company != null &&
                userProvider.getUser().profile.company.options != null &&
                userProvider.getUser().profile.company.options.getQuizz() != null &&
                userProvider.getUser().profile.company.options.getQuizz()) {
            subscriptions.add(router.getQuizz()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(quizzRunner -> {
                        if (quizzRunner != null) {
                            popupManager.setCurrentQuiz(quizzRunner);
                            view.setMembersVisibility(View.VISIBLE);

                            // A popup is considered only for a quiz that exists and has no answer
                            // yet.
                            if (quizzRunner.getQuizz() != null && quizzRunner.getAnswer() == null) {
                                String newQuizzId = preferences.getString("newQuizzId");
                                // An empty quiz id never triggers the popup. Storing the id in
                                // newQuizzId before display means each quiz id pops up only once,
                                // across sessions as well.
                                if (!TextUtils.isEmpty(quizzRunner.getQuizz().getId()) && !quizzRunner.getQuizz().getId().equals(newQuizzId)) {
                                    preferences.putString("newQuizzId", quizzRunner.getQuizz().getId());
                                    popupManager.enqueue(PopupManager.TYPE.QUIZ);
                                    popupManager.display(view.getActivity().getSupportFragmentManager());
                                }
                            }
                        } else {
                            view.setMembersVisibility(View.INVISIBLE);
                        }
                    }, error -> {
                        view.setMembersVisibility(View.INVISIBLE);
                    }));
        }
    }

    /**
     * Runs only when the company's boost option is explicitly true. It combines the latest
     * enhancement list with the latest logged-in user to decide whether the boost view is shown.
     */
    public void loadBoost() {
        // Boost
        if (userProvider.getUser() != null &&
                userProvider.getUser().profile != null &&
                userProvider.getUser().profile.company != null &&
                userProvider.getUser().profile.company.options != null &&
                userProvider.getUser().profile.company.options.getBoost() != null &&
                userProvider.getUser().profile.company.options.getBoost()) {
            // combineLatest emits nothing until both sources have produced a value that passes its
            // filter: a non-empty enhancement list and a user with a non-empty user_id. After that
            // it re-emits when either source changes, and distinctUntilChanged drops pairs that
            // EnhancementsAndUser's equals treats as unchanged.
            subscriptions.add(Observable.combineLatest(statsService.enhancementsSubject
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .filter((Func1<List<Enhancement>, Boolean>) enhancements -> enhancements != null && enhancements.size() > 0)
                            .observeOn(AndroidSchedulers.mainThread()),
                    userProvider.getUserBehaviorSubject()
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .filter((Func1<User, Boolean>) user -> user != null && user.user_id != null && user.user_id.length() > 0)
                            .observeOn(AndroidSchedulers.mainThread()),
                    EnhancementsAndUser::new)
                    .distinctUntilChanged()
                    .subscribe(enhancementsAndUser -> {
                        if (enhancementsAndUser != null) {
                            User user = enhancementsAndUser.user;
                            // Boost shows if any enhancement in the list is "buy_boost" and the
                            // user has boost.
                            boolean showBoost = false;
                            for (Enhancement enhance : enhancementsAndUser.enhancements) {
                                if (enhance.code.contentEquals("buy_boost") && user.isBoost()) {
                                    showBoost = true;
                                }
                            }
                            if (showBoost) {
                                // The user is passed to the view only when boost is shown. Hiding
                                // passes null.
                                view.setBoostVisibility(View.VISIBLE, user);
                            } else {
                                view.setBoostVisibility(View.INVISIBLE, null);
                            }
                        }
                    }, e -> {
                        ErrorLogger.log(e, "initBoost");
                    }));
        }
    }

    /**
     * Runs only when the company's sponsoredRanking option is explicitly true. It starts a fetch
     * for the user's company, then shows either the sponsor rankings or a placeholder.
     */
    public void loadSponsoredRanking() {
        //Sponsors
        if (userProvider.getUser() != null &&
                userProvider.getUser().profile != null &&
                userProvider.getUser().profile.company != null &&
                userProvider.getUser().profile.company.options != null &&
                userProvider.getUser().profile.company.options.getSponsoredRanking() != null &&
                userProvider.getUser().profile.company.options.getSponsoredRanking()) {

            // The company id comes from the user behavior subject's current value, not from
            // userProvider.getUser().
            sponsorService.fetchRankings(userProvider.getUserBehaviorSubject().getValue().profile.company.company_id);

            subscriptions.add(sponsorService.getRankingsSubject()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(sponsorRankings -> {
                        DateTime now = new DateTime();

                        // A ranking is shown only while its end date is in the future. A ranking
                        // that ended yesterday, a null ranking, or a null end date all fall back
                        // to the placeholder.
                        if (sponsorRankings != null && sponsorRankings.getEndDate() != null && sponsorRankings.getEndDate().after(now.toDate())) {
                            view.showSponsor(sponsorRankings);
                        } else {
                            view.showSponsorPlaceholder();
                        }
                    }, e -> {
                        ErrorLogger.log(e, "initSponso");
                        // Errors also show the placeholder, so the sponsor area is never left
                        // empty.
                        view.showSponsorPlaceholder();
                    }));
        }
    }

    /**
     * Requires a squad with a battle and a non-null medalsMode. Mode 1 hides the squad name, and
     * any other mode looks up which medal matches the squad's current rank.
     */
    public void loadMedal() {
        //Badge
        User user = userProvider.getUser();

        if (user != null &&
                user.getSquad() != null &&
                user.getSquad().getBattle() != null &&
                user.profile != null &&
                user.profile.company != null &&
                user.profile.company.options != null &&
                user.profile.company.options.getMedalsMode() != null) {
            // getMedalsMode() was null-checked above, so the comparison with 1 unboxes it without
            // risk.
            if (user.profile.company.options.getMedalsMode() == 1) {
                view.hideSquadName();
            } else {
                subscriptions.add(statsService.medalsSubject
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(medals -> {
                            if (medals != null) {
                                // Each medal whose rank range contains the squad's current rank,
                                // bounds included, is passed to showMedal in list order. For
                                // example, rank 3 matches a medal with ranks 1 to 5 but not one
                                // with ranks 4 to 10.
                                for (Medal medal : medals) {
                                    if (medal.getMaxRank() != null
                                            && medal.getMinRank() != null
                                            && user.getSquad() != null
                                            && user.getSquad().getCurrentRank() <= medal.getMaxRank()
                                            && user.getSquad().getCurrentRank() >= medal.getMinRank()) {
                                        view.showMedal(medal.getImageId());
                                    }
                                }
                            }
                        }, e -> {
                            ErrorLogger.log(e, "computeCurrentMedal");
                        }));
            }
        }
    }

    public void showMissionDialog() {
        // Opens only once loadMission() has received a current mission.
        if (view.isAdded() && currentMission != null && navigator.getActiveFragmentManager() != null) {
            MissionPopupFragment fragment = new MissionPopupFragment();
            fragment.show(navigator.getActiveFragmentManager(), "");
        }
    }

    /**
     * Opens a QuizPopupFragment on the navigator's active fragment manager, and only while the
     * fragment is attached.
     */
    public void showSquadDialog() {
        if (view.isAdded() && navigator.getActiveFragmentManager() != null) {
            QuizPopupFragment fragment = new QuizPopupFragment();
            fragment.show(navigator.getActiveFragmentManager(), "");
        }
    }

    /**
     * Opens BoostDialogFragment with the arguments false, true, null, null, using the activity's
     * support fragment manager rather than the navigator's.
     */
    public void showDialog() {
        if (view.isAdded() && view.getActivity() != null && view.getActivity().getSupportFragmentManager() != null) {
            BoostDialogFragment fragment = BoostDialogFragment.newInstance(false, true, null, null);
            fragment.show(view.getActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * Like openSquad, openSearch and openFragment, this does nothing while the fragment is
     * detached, then hands the new screen to the navigator.
     */
    public void openProfile() {
        if (!view.isAdded()) {
            return;
        }
        navigator.showScreen(UserStatsFragment.Companion.newInstance(userProvider.getUser().getId()));
    }

    public void openSquad() {
        if (!view.isAdded()) {
            return;
        }
        // The squad screen is opened with the logged-in user's squad id.
        navigator.showScreen(SquadDetailFragment.newInstance(userProvider.getUser().getSquadId()));
    }

    public void openSearch() {
        if (!view.isAdded()) {
            return;
        }
        navigator.showScreen(SearchView.Companion.newInstance(SearchView.TYPESEARCH.FROM_HOME));
    }

    public void openFragment() {
        if (!view.isAdded()) {
            return;
        }
        navigator.showScreenWithSlideAnimation(new HelpHomeFragment());
    }

    /**
     * Opens the league screen only when medalsMode is 2 and the squad has a battle. It passes the
     * battle id and the battle's end date in epoch milliseconds.
     */
    public void openBattle() {
        //League
        User user = userProvider.getUser();

        if (user != null &&
                user.getSquad() != null &&
                user.getSquad().getBattle() != null &&
                user.profile != null &&
                user.profile.company != null &&
                user.profile.company.options != null &&
                user.profile.company.options.getMedalsMode() != null &&
                user.profile.company.options.getMedalsMode() == 2) {
            navigator.showScreen(LeagueFragment.newInstance(
                    user.getSquad().getBattle().battle_id,
                    user.getSquad().getBattle().end_date.getTime()));
        }
    }

    private void startGoogleFit() {
        // All four conditions must hold: an activity is attached, MainActivity reports tracking
        // available, the google_fit_enabled preference is the string "true", and Google Fit has
        // not yet started.
        if (view.getActivity() != null && ((MainActivity) view.getActivity()).isTrackingAvailable() && preferences.getString("google_fit_enabled").equals("true") && !googleFitStarted) {
            // The flag is set before the runs are sent, so a later start() cannot send them twice.
            googleFitStarted = true;
            ((MainActivity) view.getActivity()).sendGoogleFitRuns((RunSyncFragment.SyncCompleteListener) null);
        }
    }

    /**
     * Attaches the tracker manager to the current activity, only while the fragment is attached.
     */
    private void trackActivity() {
        if (!view.isAdded() || view.getActivity() == null) {
            return;
        }
        tracker.attachActivity(view.getActivity());
    }

    // the progress indicator is only shown when not refreshing by pull-to-refresh
    private void refreshUser(boolean pullToRefresh) {
        // Without a logged-in user id nothing happens, including showing the progress indicator.
        if (userProvider.getUser() != null && !TextUtils.isEmpty(userProvider.getUser().getId())) {
            Params params = new Params();
            params.userId = userProvider.getUser().getId();

            if (!pullToRefresh) {
                view.showProgress();
            }

            // The request runs on the io scheduler, and its result is delivered on the main
            // thread, where the view is updated.
            subscriptions.add(service.getRunner(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> {
                        if (user != null) {
                            // Publishing the fresh user on the behavior subject also feeds other
                            // subscribers of that subject, such as loadBoost's combineLatest.
                            userProvider.getUserBehaviorSubject().onNext(user);
                            view.showUser(user);
                        } else {
                            // A null response falls back to the cached user, so the view always
                            // receives a user to show.
                            view.showUser(userProvider.getUser());
                        }
                        if (!pullToRefresh) {
                            view.hideProgress();
                        }
                    }, error -> {
                        ErrorLogger.log(error, "refreshUser");
                        // On an error the cached user is shown and the progress indicator is
                        // hidden, so the indicator is not left spinning.
                        view.showUser(userProvider.getUser());
                        if (!pullToRefresh) {
                            view.hideProgress();
                        }
                    }));
        }
    }
}
