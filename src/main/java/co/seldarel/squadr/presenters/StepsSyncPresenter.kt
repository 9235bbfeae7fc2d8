/*
 * Coordinates the activity screen's step sync, GPS check and navigation for ActivityFragment. The
 * logged user's company activity flags decide which stat blocks show, whether steps sync and
 * whether Google Fit is prompted. Step counts come from two paths. A stored garmin token sends
 * synchronization through SRService, which writes the result back into StepsSyncManager. Without
 * it, StepsSyncManager syncs locally. Either way the view's refresh indicator is stopped. onStart
 * subscribes to the manager's steps subject before requesting the daily sync, and unsubscribe
 * clears that subscription along with any pending server sync.
 */
package co.seldarel.squadr.presenters

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Handler
import android.provider.Settings
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.MainNavigator
import co.seldarel.squadr.accessmodels.SRService
import co.seldarel.squadr.accessmodels.bodyrequests.Params
import co.seldarel.squadr.accessmodels.trackers.StepsSyncManager
import co.seldarel.squadr.databinding.FragmentPopUpBasicBinding
import co.seldarel.squadr.fragments.BaseFragment
import co.seldarel.squadr.fragments.connect.ConnectAppFragment
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.tools.AppUtils
import co.seldarel.squadr.tools.PreferenceStore
import co.seldarel.squadr.trackers.GoogleFitTracker
import co.seldarel.squadr.views.activity.ActivityFragment
import co.seldarel.squadr.views.factory.TrackingFragment
import java.util.Date
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import co.seldarel.squadr.tools.ErrorLogger

class StepsSyncPresenter(
    private val view: ActivityFragment,
    private val loggedUserProvider: LoggedUserProvider,
    private val srService: SRService,
    private val preferences: PreferenceStore,
    private val localStepsFetcher: StepsSyncManager,
    private val navigationManager: MainNavigator,
    private val googleFit: GoogleFitTracker
) {

    /**
     * Holds the step updates stream and any server sync, all released together by unsubscribe.
     */
    private val subscriptions = CompositeSubscription()

    fun updateMenu() {
        loggedUserProvider.user?.let { user ->
            user.companyActivities?.let { companyActivities ->
                // Number of activity stats still shown
                var stats = 3
                if (companyActivities.walking == false) {
                    view.hideCyclingStats()
                    stats--
                }
                if (companyActivities.cycling == false) {
                    view.hideTotalStats()
                    stats--
                }
                if (companyActivities.running == false) {
                    view.hideRunningStats()
                    stats--
                }
                if (stats == 1 && companyActivities.walking == true) {
                    view.resizeStatsLayout()
                }
                // The header reads as a run screen only when isRunningOnly holds; otherwise it
                // uses the generic move title.
                if (companyActivities.isRunningOnly()) {
                    view.setHeaderText(view.getString(R.string.bottomMenu_run))
                } else {
                    view.setHeaderText(view.getString(R.string.bottom_menu_move))
                }
            }
        }
    }

    fun onStart() {
        // Subscribing first lets counts produced by the daily sync reach the view.
        subscribeToStepUpdates()
        localStepsFetcher.syncDailySteps()
    }

    fun syncStepsIfWalking() {
        if (loggedUserProvider.user?.companyActivities?.walking == true) {
            synchronizeSteps()
        }
    }

    fun isWalkingEnabled(): Boolean {
        return loggedUserProvider.user?.companyActivities?.walking == true
    }

    fun unsubscribe() {
        subscriptions.clear()
    }

    /**
     * Does nothing without a logged user. With a garmin token the server does the sync; otherwise
     * it falls back to local sync.
     */
    fun synchronizeSteps() {
        loggedUserProvider.user?.apply {
            if (preferences.hasToken("garmin")) {
                val params = Params()
                params.userId = id
                subscriptions.add(
                    srService.synchronizeStepsGarmin(
                        params
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action1<Run?> { run ->
                            if (run != null) {
                                // Stores the sync moment as epoch milliseconds and pushes the
                                // returned step count into the local manager, only when the server
                                // returned a run.
                                preferences.putLong(
                                    "last_sync",
                                    Date().time
                                )
                                localStepsFetcher.todaySteps = run.steps
                            }
                            // Both the success and error paths stop refreshing, so the
                            // pull-to-refresh indicator ends either way.
                            view.stopRefreshing()
                        }, Action1<Throwable> { e ->
                            ErrorLogger.log(e, "refreshData")
                            view.stopRefreshing()
                        })
                )
            } else {
                startLocalSync(this.id)
            }
        }
    }

    fun showFragmentForType(type: String) {
        if (view.activity != null) {
            (view.activity as MainActivity).setProgressVisibility(0)
        }
        // Navigation is posted 200 ms later on the current thread's looper, after the progress
        // indicator is set.
        Handler().postDelayed(
            {
                navigationManager.showScreen(TrackingFragment.newInstance(type) as BaseFragment)
            },
            200
        )
    }

    /**
     * Returns true only when the permission check passes and GPS is on, or no LocationManager is
     * available. GPS off shows the settings dialog and returns false, as do a missing activity or
     * a failed permission check.
     */
    fun checkGpsEnabled(): Boolean {
        val activity = view.activity as MainActivity?
        activity?.let {
            if (it.checkLocationPermissions(0)) {
                val locationManager =
                    it.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                if (locationManager == null || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                    return true
                showGpsDialog()
            }
        }
        return false
    }

    /**
     * Prompts a Google Fit connection only for walking companies, with a live activity, no garmin
     * token and Fit not yet connected.
     */
    fun checkCompanyPrompt() {
        AppUtils.applyIfBothNotNull(view.activity, loggedUserProvider.user, {context, user ->
            if (!context.isFinishing && user.companyActivities.walking == true) {
                if (!preferences.hasToken("garmin") && !googleFit.isConnected())  {
                    googleFit.connect(context as MainActivity)
                }
            }
        })
    }

    fun showStepsHistory() {
        if (view.activity != null && !view.activity!!.isFinishing) {
            navigationManager.showScreenWithSlideAnimation(ConnectAppFragment())
        }
    }

    private fun subscribeToStepUpdates() {
        subscriptions.add(
            localStepsFetcher.stepsSubject
                .sample(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Action1 { newSteps -> newSteps?.let {
                        view.showSyncCount(preferences, it) } },
                    UpdateStepsErrorHandler
                )
        )
    }

    private fun startLocalSync(userId: String) {
        // Walking is checked again here. Each listener outcome, and the non-walking case, stops
        // the refresh indicator, so it never stays spinning.
        if (loggedUserProvider.user?.companyActivities?.walking == true) {
            localStepsFetcher.syncStepsForUser(
                view.context,
                userId,
                object : StepsSyncManager.SyncListener {
                    override fun onSuccess() {
                        view.stopRefreshing()
                    }

                    override fun onFailure(t: Throwable) {
                        view.stopRefreshing()
                    }

                    override fun onError(message: String) {
                        view.stopRefreshing()
                    }
                })
        } else {
            view.stopRefreshing()
        }
    }

    private fun showGpsDialog() {
        val context = view.context
        // Only builds the dialog while the fragment is attached and has a context.
        if (view.isAdded && context != null) {
            val dialog = Dialog(context)
            val contentsBinding = FragmentPopUpBasicBinding.inflate(view.layoutInflater, null, false)
            // The binding's visible flag is true only when the THEME string resource equals
            // "dark".
            contentsBinding.visible = view.getString(R.string.THEME) == "dark"
            // Not cancelable, so only the two buttons close it; validate opens the system location
            // settings before dismissing.
            dialog.setCancelable(false)
            dialog.setContentView(contentsBinding.root)
            contentsBinding.titleText.text = view.getString(R.string.progress_nogpsalert_title1)
            contentsBinding.cancelButton.setOnClickListener { dialog.cancel() }
            contentsBinding.validateButton
                .setOnClickListener {
                    val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    view.startActivity(myIntent)
                    dialog.dismiss() }
            dialog.show()
        }
    }

    /**
     * Logs step stream failures under the "updateSteps" tag.
     */
    private object UpdateStepsErrorHandler: Action1<Throwable> {
        override fun call(e: Throwable) {
            logError(e)
        }

        fun logError(e: Throwable) {
            ErrorLogger.log(e, "updateSteps")
        }
    }
}
