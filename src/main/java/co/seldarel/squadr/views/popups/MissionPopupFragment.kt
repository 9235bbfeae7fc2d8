/*
 * Shows a mission popup dialog whose layout depends on the mission's state: pending, accepted and
 * in progress, or finished as a success or a failure. onCreateView subscribes to the repository's
 * missions subject. It then either pushes the MissionResults passed in through newInstance into
 * that subject, or asks the repository to load missions. Each emission is routed to showPending,
 * showAccepted or showResult, which rewrite the same binding's views, text and click handlers. The
 * Rx subscriptions are cleared in onDestroy, and dismissing the dialog hands the fragment manager
 * to popupManager.
 */
package co.seldarel.squadr.views.popups

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.Toast
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.accessmodels.MissionsRepository
import co.seldarel.squadr.accessmodels.PopupManager
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.bodyrequests.Params
import co.seldarel.squadr.databinding.FragmentPopUpMissionBinding
import co.seldarel.squadr.models.missions.Mission
import co.seldarel.squadr.models.missions.MissionResults
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.tools.AnalyticsTracker
import co.seldarel.squadr.tools.AppUtils
import com.bluelinelabs.logansquare.LoganSquare
import co.seldarel.squadr.tools.ViewUtils
import dagger.android.support.DaggerAppCompatDialogFragment
import co.seldarel.squadr.tools.ErrorLogger
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Date
import javax.inject.Inject

class MissionPopupFragment : DaggerAppCompatDialogFragment() {

    @Inject lateinit var loggedUserProvider: LoggedUserProvider
    @Inject lateinit var missionsFetcher: MissionsRepository
    @Inject lateinit var srRouter: SRRouter
    @Inject lateinit var popupManager: PopupManager
    @Inject lateinit var analyticsManager: AnalyticsTracker
    /**
     * Created in onCreateView; every view update goes through it, mostly with safe calls, so
     * updates made before inflation do nothing.
     */
    private var binding: FragmentPopUpMissionBinding? = null

    /**
     * Holds the missions-subject subscription and each subscribeMission call, so that onDestroy
     * can unsubscribe all of them at once.
     */
    private val subscriptions: rx.subscriptions.CompositeSubscription = rx.subscriptions.CompositeSubscription()

    companion object {
        // Stores the results as a LoganSquare JSON string under the "mission results" key, which
        // onCreateView checks to skip the network load.
        fun newInstance(missionResults: MissionResults): MissionPopupFragment {
            val args = Bundle()
            val popup = MissionPopupFragment()
            args.putString("mission results", LoganSquare.serialize(missionResults))
            popup.setArguments(args)
            return popup
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (dialog?.window)?.let {
            // Strips the dialog title and makes the window background transparent, so only the
            // inflated layout's own background shows.
            it.requestFeature(Window.FEATURE_NO_TITLE)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding = FragmentPopUpMissionBinding.inflate(inflater, container, false).apply {
            // The theme flag comes from the THEME string resource, so it is true only when that
            // resource equals "dark".
            darkTheme = getString(R.string.THEME).contentEquals("dark")
            closeButton.setOnClickListener { dismiss() }
        }

        // Subscribing before the onNext call below means the value pushed from the arguments
        // reaches this observer; the same observer also handles results from loadMissions.
        subscriptions.add(
                missionsFetcher.missionsSubject
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ missionResults ->
                            if (missionResults != null) {
                                // A current mission takes priority over last_mission; when both
                                // are null, nothing is shown except the hidden progress bar.
                                val mission = missionResults.mission
                                if (mission != null) {
                                    // An accepted mission is a success if completed, a failure
                                    // once its end_date has passed, and otherwise still in
                                    // progress; a mission that is not accepted is offered for
                                    // participation.
                                    if (mission.isAccepted) {
                                        if (mission.isCompleted) {
                                            showResult(mission, true)
                                        } else if (mission.end_date.before(Date()))
                                            showResult(mission, false)
                                        else
                                            showAccepted(mission)
                                    } else {
                                        showPending(mission)
                                    }
                                } else {
                                    // With no current mission, the last mission is always shown as
                                    // a finished result, with success decided only by isCompleted.
                                    val lastMission = missionResults.last_mission
                                    if(lastMission != null){
                                        if(lastMission.isCompleted){
                                            showResult(lastMission, true)
                                        }else{
                                            showResult(lastMission , false)
                                        }
                                    }
                                }
                            }
                            hideProgress()
                        }, { throwable ->
                            ErrorLogger.log(throwable, "onViewCreated")
                            hideProgress()
                            // getString and activity need the fragment to be attached, so the
                            // toast is skipped after the fragment has been detached.
                            if (isAdded) {
                                Toast.makeText(activity, getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                            }
                        })
        )
        if (arguments?.containsKey("mission results") == true) {
            // Reads back the JSON string written by newInstance; the string template turns the
            // stored value into text for LoganSquare.parse.
            val json = arguments?.getSerializable("mission results")
            val missionResults = LoganSquare.parse("$json", MissionResults::class.java)
            missionsFetcher.missionsSubject.onNext(missionResults)
            analyticsManager.trackScreen("mission_popup_page_activities")
        } else {
            showProgress()
            // Progress is shown only on this path; either subscriber callback hides it when the
            // repository emits or fails.
            missionsFetcher.loadMissions(activity, loggedUserProvider.userBehaviorSubject.getValue() as User?)
        }
        ViewUtils.prepare(binding?.contentRoot)
        return binding?.getRoot()
    }

    override fun onDestroy() {
        // Unsubscribes every pending call so that late results do not update the views of a
        // destroyed fragment.
        subscriptions.clear()
        super.onDestroy()
    }

    override fun onDismiss(dialogInterface: DialogInterface?) {
        super.onDismiss(dialogInterface)
        // Runs after every dismissal, whichever button caused it; if the fragment is no longer
        // attached, activity is null and null is passed on.
        popupManager.resetAndDisplay(activity?.getSupportFragmentManager())
    }

    private fun showProgress() {
        binding?.progressBar?.setVisibility(View.VISIBLE)
    }

    private fun hideProgress() {
        binding?.progressBar?.setVisibility(View.GONE)
    }

    /**
     * The pending layout shows the action area, the time left in the header, and a participate
     * button instead of the progress bar.
     */
    private fun showPending(mission: Mission) {
        analyticsManager.trackScreen("mission_popup_pending");
        bindMissionInfo(mission)
        binding?.actionLayout?.setVisibility(View.VISIBLE)
        binding?.progressContainer?.setVisibility(View.GONE)
        binding?.headerText?.setText(formatTimeLeft(mission.getEndDateTimestamp()))
        binding?.actionButton?.let {
            it.visibility = View.VISIBLE
            // MULTIPLY tints the button's existing background with the accent colour rather than
            // replacing it.
            it.background.setColorFilter(ContextCompat.getColor(it.context, R.color.colorAccent), PorterDuff.Mode.MULTIPLY)
            it.setText(R.string.participate)
            it.setOnClickListener {
                // The request carries the logged user's id and this mission's id; a null user
                // gives a null userId.
                val params = Params()
                params.userId = loggedUserProvider.user?.id
                params.missionId = mission.id
                // show and hide bracket the request on the button, and hide runs on both success
                // and error.
                binding?.actionButton?.show()
                subscriptions.add(
                        srRouter.subscribeMission(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ result ->
                                    if (result != null)
                                        // A non-null result replaces the pending layout with the
                                        // accepted one; a null result leaves the pending layout as
                                        // it was.
                                        showAccepted(result)
                                    binding?.actionButton?.hide()
                                }, { throwable ->
                                    ErrorLogger.log(throwable, "setMissionBase")
                                    binding?.actionButton?.hide()
                                    if (isAdded) {
                                        Toast.makeText(activity, getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                                    }
                                })
                )
            }
        }
        binding?.secondaryLayout?.visibility = View.GONE
        // The secondary button opens the sponsor's site for sponsored missions and otherwise just
        // dismisses the dialog.
        if (mission.sponsor?.sponsored == true) {
            binding?.apply {
                laterButton.visibility = View.VISIBLE
                laterButton.setText(R.string.challenge_sponso_button_site)

                laterButton.setOnClickListener {
                    analyticsManager.trackEvent("mission", "See website", "event_mission_page_pending", 1)
                    openUrl(mission.sponsor?.url)
                }
            }
        } else {
            binding?.apply {
                laterButton.visibility = View.VISIBLE
                laterButton.setText(R.string.later_word)
                laterButton.setOnClickListener { dismiss() }
            }
        }
    }

    /**
     * Swaps the action area for the progress container, filling in the progress label, the bar
     * value and the time left; the only button left is the sponsor link, shown only when the
     * mission is sponsored.
     */
    private fun showAccepted(mission: Mission) {
        analyticsManager.trackScreen("mission_popup_accepted");
        bindMissionInfo(mission)
        binding?.apply {
            progressLabelText.text = formatProgress(mission)
            missionProgress.progress = mission.progress
            timeLeftText.text = formatTimeLeft(mission.getEndDateTimestamp())
            actionLayout.visibility = View.GONE
            progressContainer.visibility = View.VISIBLE
            actionButton.visibility = View.GONE
            secondaryLayout.visibility = View.GONE
            if (mission.sponsor?.sponsored == true) {
                laterButton.apply {
                    visibility = View.VISIBLE
                    setText(R.string.challenge_sponso_button_site)
                    setOnClickListener {
                        analyticsManager.trackEvent("mission", "See website", "event_mission_page_accepted", 1)
                        openUrl(mission.sponsor?.url)
                    }
                }
            } else {
                laterButton.visibility = View.GONE
            }
        }
    }

    /**
     * Rebuilds the layout for a finished mission: a result title, a bold reward or failure text,
     * an optional translated message, and a button whose action depends on sponsorship.
     */
    private fun showResult(mission: Mission, completed: Boolean) {
        val params = binding?.contentLayout?.layoutParams as LinearLayout.LayoutParams?
        if (params != null) {
            // setMargins takes pixels, so this is a 40 px bottom margin regardless of screen
            // density.
            params.setMargins(0, 0, 0, 40)
            binding?.contentLayout?.layoutParams = params
        }
        binding?.titleText?.apply {
            if (completed)
                setText(R.string.mission_popup_end_successHeader)
            else
                setText(R.string.popup_quiz_fail_title)
            typeface = Typeface.DEFAULT_BOLD
        }
        binding?.optionalLayout?.visibility = View.GONE
        // The image is shown only when the second value returned by AppUtils.getScreenSize exceeds
        // 800 and the mission has a non-empty imageId.
        if (AppUtils.getScreenSize(context)[1] > 800 && !TextUtils.isEmpty(mission.imageId)) {
            binding?.imageId = mission.imageId
            binding?.imageContainer?.visibility = View.VISIBLE
        } else {
            binding?.imageContainer?.visibility = View.GONE
        }
        binding?.missionText?.typeface = Typeface.DEFAULT_BOLD
        if (completed) {
            // For a reward of 50, points is "50" plus a space and the points title; the whole text
            // is bolded and only that substring, from begin to end, gets the accent colour.
            val points = mission.reward.toString() + " " + getString(R.string.settings_help_points_title)
            val text = String.format(getString(R.string.popup_quiz_success_result), points)
            val sb = SpannableString(text)
            val begin = sb.toString().indexOf(points)
            val end = begin + points.length
            val sb2 = SpannableString(sb)
            sb2.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without an attached context, the colour span is skipped and the text stays all bold.
            context?.let {
                sb2.setSpan(ForegroundColorSpan(ContextCompat.getColor(it, R.color.colorAccent)), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding?.missionText?.setText(sb2)
        } else {
            binding?.missionText?.setText(R.string.popup_quiz_fail_result)
        }
        if (completed) {
            analyticsManager.trackScreen("mission_popup_success");
            // Picks the win message matching the user's language; a null or empty result hides the
            // message view.
            val congratsMsg = AppUtils.findTranslatedName(mission.winMsg, loggedUserProvider.user?.language)
            if (congratsMsg == null || TextUtils.isEmpty(congratsMsg)) {
                binding?.messageText?.visibility = View.GONE
            } else {
                // API 24 and later use the fromHtml overload that takes flags, with 0 as the flag
                // value; older versions use the single-argument form.
                if (Build.VERSION.SDK_INT >= 24) {
                    binding?.messageText?.text = Html.fromHtml(AppUtils.simplifyHtml(congratsMsg), 0)
                } else {
                    binding?.messageText?.text = Html.fromHtml(AppUtils.simplifyHtml(congratsMsg))
                }
            }
        } else {
            analyticsManager.trackScreen("mission_popup_failure");
            val failMsg = AppUtils.findTranslatedName(mission.loseMsg, loggedUserProvider.user?.language)
            if (failMsg == null || TextUtils.isEmpty(failMsg)) {
                binding?.messageText?.visibility = View.GONE
            } else {
                if (Build.VERSION.SDK_INT >= 24) {
                    binding?.messageText?.text = Html.fromHtml(AppUtils.simplifyHtml(failMsg), 0)
                } else {
                    binding?.messageText?.text = Html.fromHtml(AppUtils.simplifyHtml(failMsg))
                }
            }
        }

        // This block uses the non-null binding directly, unlike the safe calls around it.
        binding!!.apply {
            actionLayout.visibility = View.VISIBLE
            iconImage.visibility = View.GONE
            headerText.text = mission.name
            headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.pop_up_description))
            progressContainer.visibility = View.VISIBLE
            footerLayout.visibility = View.GONE
            missionProgress.visibility = View.GONE
            progressLabelText.text = formatProgress(mission)
            (actionLayout.layoutParams as LinearLayout.LayoutParams).apply {
                this.bottomMargin = 6
                binding?.actionLayout?.layoutParams = this
            }
            progressLabelText.gravity = Gravity.CENTER
            actionButton.apply {
                visibility = View.VISIBLE
                background.setColorFilter(ContextCompat.getColor(actionButton.context, R.color.colorAccent), PorterDuff.Mode.MULTIPLY)
            }
        }
        // Sponsored missions turn the main button into a sponsor link labelled with the sponsor
        // name when one exists, and the event name records success or failure; the later button
        // dismisses.
        if (mission.sponsor?.sponsored == true) {
            val name = mission.sponsor?.name
            val sponsoButtonLabel = name?.let { "${getString(R.string.challenge_sponso_button_site)} $it" } ?: getString(R.string.challenge_sponso_button_site)
            binding?.actionButton?.apply {
                text = sponsoButtonLabel
                setOnClickListener {
                    if(completed) {
                        analyticsManager.trackEvent("mission", "See website", "event_mission_page_success", 1);
                    }else{
                        analyticsManager.trackEvent("mission", "See website", "event_mission_page_failure", 1);
                    }

                    openUrl(mission.sponsor?.url)
                }
            }
            binding?.laterButton?.apply {
                setText(R.string.later_word)
                visibility = View.VISIBLE
                setText(R.string.later_word)
                setOnClickListener { dismiss() }
            }
        } else {
            // Unsponsored results use the main button only to dismiss, with a label chosen by
            // outcome, and hide the later button.
            binding?.actionButton?.apply {
                if (completed)
                    setText(R.string.popup_quiz_success_button)
                else
                    setText(R.string.button_understood)
                typeface = Typeface.DEFAULT_BOLD
                setOnClickListener { dismiss() }
            }
            binding?.laterButton?.visibility = View.GONE
        }
        binding?.secondaryLayout?.visibility = View.GONE

    }

    /**
     * Fills the views shared by the pending and accepted layouts: the bonus title, the sponsor or
     * default subtitle, the optional image and the mission name.
     */
    private fun bindMissionInfo(mission: Mission) {
        mission.let {
            binding?.titleText?.text = QuizMissionPopupDialog.buildBonusText(context, false, it.reward.toString(), AppUtils.findTranslatedName(mission.extraBonus, loggedUserProvider.user?.language))
            if (mission.sponsor?.sponsored == true) {
                mission.sponsor?.let {
                    val sponsorName = it.name
                    if (sponsorName != null) {
                        // With an extra bonus, the sponsor name is appended after the subtitle
                        // resource; otherwise the resource is used as a format string with the
                        // name as its argument.
                        val sponsorText = if (mission.extraBonus != null) "${getString(R.string.popup_quiz_sponso_subtitle)} $sponsorName" else String.format(getString(R.string.popup_quiz_sponso_subtitle), sponsorName)
                        val sb = SpannableString(sponsorText)
                        // Only the first occurrence of the sponsor name in the subtitle is bolded.
                        val begin = sb.toString().indexOf(sponsorName)
                        val end = begin + sponsorName.length
                        val sb2 = SpannableString(sb)
                        sb2.setSpan(StyleSpan(Typeface.BOLD), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                        binding?.subtitleText?.apply {
                            text = sb2
                            highlightColor = Color.TRANSPARENT
                        }
                    }
                }
            } else {
                binding?.specialIcon?.visibility = View.VISIBLE
                binding?.subtitleText?.setText(R.string.special_boogie)
            }
            if (AppUtils.getScreenSize(context)[1] > 800 && !TextUtils.isEmpty(it.imageId)) {
                binding?.imageId = it.imageId
                binding?.imageContainer?.visibility = View.VISIBLE
            } else {
                binding?.imageContainer?.visibility = View.GONE
            }
            binding?.missionText?.apply {
                text = it.name
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
            binding?.messageText?.visibility = View.GONE
        }
    }

    /**
     * timeLeft is an epoch time in milliseconds. An end 93,900 s away gives 93900/86400 = 1 day,
     * 93900/3600 % 24 = 2 hours and 93900/60 % 60 = 5 minutes. Between 1 and 59 seconds gives "0"
     * plus the minute unit, exactly 0 gives an empty string, and a past end gives the end-timer
     * text.
     */
    private fun formatTimeLeft(timeLeft: Long): String {
        val timeInSecs = (timeLeft - System.currentTimeMillis()) / 1000
        return when {
            timeInSecs < 0 -> getString(R.string.mission_popup_end_timer)
            else -> {
                val days = getString(R.string.mission_days)
                val hrs = getString(R.string.mission_hours)
                val mins = getString(R.string.mission_min)
                // Hours and minutes are always taken modulo 24 and 60, so each part shows only its
                // remainder; for example, 90,000 s gives 1 day, 1 hour and 0 minutes.
                if (timeInSecs / 86400 > 0)
                    "${timeInSecs / 86400}$days ${timeInSecs / 3600 % 24}$hrs ${timeInSecs / 60 % 60}$mins"
                else
                    if (timeInSecs / 3600 % 24 > 0)
                        "${timeInSecs / 3600 % 24}$hrs ${timeInSecs / 60 % 60}$mins"
                    else
                        if (timeInSecs == 0L)
                            ""
                        else
                            "${timeInSecs / 60 % 60}$mins"
            }
        }
    }

    /**
     * Opens the URL through an ACTION_VIEW intent for the system to resolve; a null URL shows a
     * generic error toast instead.
     */
    private fun openUrl(url: String?) {
        if (url != null) {
            val webpage = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, webpage)
            startActivity(intent)
        } else {
            Toast.makeText(context, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
        }
    }

    private fun formatProgress(mission: Mission): String {
        // "#.##" keeps at most two decimals, and CEILING rounds up, so a label of "3.141" becomes
        // "3.15" and "10" stays "10".
        val df = DecimalFormat("#.##")
        df.roundingMode = RoundingMode.CEILING
        var progressLabel = try {
            df.format(mission.progressLabel.toDouble())
        } catch (e: NumberFormatException) {
            mission.progressLabel
        } catch (npe: NullPointerException) {
            "0"
        }
        return "$progressLabel / ${mission.valueLabel}"
    }

}
