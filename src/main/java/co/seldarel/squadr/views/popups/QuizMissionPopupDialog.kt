/*
 * Shows a dialog announcing a new quiz or a new mission, depending on the "type" integer that
 * newInstance puts in the arguments. onCreateView sets up the window and binding, then fills the
 * layout from popupManager's currentQuiz or currentMission through bindPopup, and records a screen
 * view for that type. The redirect button opens the matching follow-up fragment and sets
 * actionTaken before dismissing, so onDismiss does not call resetAndDisplay. Any other dismissal,
 * such as the close button, leaves actionTaken false, so popupManager.resetAndDisplay runs.
 * buildBonusText builds the highlighted points label.
 */
package co.seldarel.squadr.views.popups

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.accessmodels.PopupManager
import co.seldarel.squadr.databinding.FragmentPopUpNewAlertBinding
import co.seldarel.squadr.fragments.dialogs.QuizPopupFragment
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.tools.AnalyticsTracker
import co.seldarel.squadr.tools.AppUtils
import co.seldarel.squadr.tools.PreferenceStore
import dagger.android.support.DaggerAppCompatDialogFragment
import javax.inject.Inject

class QuizMissionPopupDialog : DaggerAppCompatDialogFragment() {

    @Inject
    internal lateinit var loggedUserProvider: LoggedUserProvider

    @Inject
    lateinit var appResources: PreferenceStore
    @Inject
    lateinit var popupManager: PopupManager
    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    /**
     * Set only by the redirect button, just before it dismisses, and read in onDismiss to choose
     * whether popupManager shows its next popup.
     */
    private var actionTaken = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Window features must be requested before the dialog's content view is set, which happens
        // after onCreateView returns.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = FragmentPopUpNewAlertBinding.inflate(inflater, container, false)

        // The layout's dark styling depends only on whether the THEME string resource equals
        // "dark".
        binding.darkTheme = getString(R.string.THEME) == "dark"

        binding.closeButton.setOnClickListener { dismiss() }


        val args = arguments
        if (args != null) {
            // A missing key or an unknown type leaves the popup unbound and records no screen
            // view.
            when (args.getInt("type")) {
                PopupManager.TYPE.QUIZ.value -> {
                    bindPopup(binding, true)
                    analyticsManager.trackScreen("quiz_popup_new")
                }
                PopupManager.TYPE.MISSION.value -> {
                    bindPopup(binding, false)
                    analyticsManager.trackScreen("mission_popup_new")
                }
            }
        }

        context?.let {
            // MULTIPLY blends the accent color into the button's existing background drawable
            // instead of replacing it.
            binding.btnRedirect.background.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(it, R.color.colorAccent),
                    PorterDuff.Mode.MULTIPLY
            )
        }

        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.root)

        return binding.root
    }

    /**
     * Runs for every dismissal, including the one the redirect button triggers, so actionTaken is
     * what tells the two apart.
     */
    override fun onDismiss(di: DialogInterface?) {
        super.onDismiss(di)

        if (!actionTaken) {
            popupManager.resetAndDisplay(activity?.supportFragmentManager)
        }
    }

    private fun bindPopup(binding: FragmentPopUpNewAlertBinding, isQuiz: Boolean) {
        // Each value comes from the quiz's quizz or from the mission, and is null when the current
        // item or any link in the chain is null.
        val extraBonus = if (isQuiz) popupManager.currentQuiz?.quizz?.extraBonus else popupManager.currentMission?.extraBonus
        val bonus = if (isQuiz) popupManager.currentQuiz?.quizz?.bonus else popupManager.currentMission?.reward
        val sponsor = if (isQuiz) popupManager.currentQuiz?.quizz?.sponsor else popupManager.currentMission?.sponsor
        val isSponsor = if (isQuiz) popupManager.currentQuiz?.quizz?.sponsor?.sponsored else popupManager.currentMission?.sponsor?.sponsored
        if (isQuiz)
            binding.icon.setImageResource(R.drawable.sr_home_quiz)
        else
            binding.icon.setImageResource(R.drawable.sr_home_mission)
        // true is passed as buildBonusText's isQuiz for both types, so missions also get the quiz
        // form of the label rather than the "+N pts" form.
        binding.title.text = buildBonusText(context, true, bonus?.toString(), AppUtils.findTranslatedName(extraBonus, loggedUserProvider.user?.language))

        // A null sponsored flag counts as not sponsored.
        if (isSponsor == true) {
            binding.containerSponso.visibility = View.VISIBLE
            binding.containerNotSponso.visibility = View.GONE

            // A non-empty extra bonus gets the lowercased chez_word as separator; a null or empty
            // one falls back to the sponsored subtitle.
            if (extraBonus != null) {
                if (extraBonus.isNotEmpty()) {
                    binding.textSeparator.text = getString(R.string.chez_word).lowercase()
                } else {
                    binding.textSeparator.setText(R.string.popup_quiz_sponso_subtitle)
                }
            } else {
                binding.textSeparator.setText(R.string.popup_quiz_sponso_subtitle)
            }

            // The logo is only bound and made visible when logoId is non-null; otherwise its
            // visibility stays as the layout defines it.
            sponsor?.logoId?.let {
                binding.logoUrl = it
                binding.logo.visibility = View.VISIBLE
            }

        } else {
            // The cast requires the button container's parent to be a RelativeLayout; the rule
            // moves the button below the non-sponsored block.
            val paramsBtn = binding.containerButton.layoutParams as RelativeLayout.LayoutParams
            paramsBtn.addRule(RelativeLayout.BELOW, R.id.container_not_sponso)
            binding.containerButton.layoutParams = paramsBtn

            binding.containerSponso.visibility = View.GONE
            binding.containerNotSponso.visibility = View.VISIBLE
        }

        binding.btnRedirect.apply {
            setText(if (isQuiz) R.string.popup_new_quiz_button else R.string.new_mission_button)
            setOnClickListener {
                if (isQuiz) {
                    // The follow-up fragment is shown on this fragment's fragmentManager with an
                    // empty tag.
                    QuizPopupFragment().show(fragmentManager, "")
                } else {
                    MissionPopupFragment().show(fragmentManager, "")
                }
                // Skip the follow-up popup in onDismiss since another one is being shown
                actionTaken = true
                // Must come after actionTaken is set, because onDismiss reads the flag.
                dismiss()
            }
        }

    }

    companion object {

        /**
         * The type is stored under "type" and compared in onCreateView with
         * PopupManager.TYPE.QUIZ.value and MISSION.value.
         */
        fun newInstance(type: Int): QuizMissionPopupDialog {
            val fragment = QuizMissionPopupDialog()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }

        // Builds the bonus label with the points (and optional sponsor names) highlighted
        fun buildBonusText(context: Context?, isQuiz: Boolean, bonus: String?,
                           sponsorNames: String?): SpannableString {
            var bonusText: SpannableString
            if (bonus != null) {
                val points = bonus + " pts"

                // Example: bonus "50", quiz form, no names gives the absolute-label text, a space,
                // then "50 pts". With names it uses popup_new_alert_title followed by a line
                // break. The non-quiz form is just "+50 pts".
                val fullText =
                        if (isQuiz) {
                            if (sponsorNames == null) {
                                "${context?.getString(R.string.mission_middle_label_absolute).toString()} $points"
                            } else {
                                "${context?.getString(R.string.popup_new_alert_title).toString()}\n$points"
                            }
                        } else {
                            "+$points"
                        }

                val spn0 = SpannableString(fullText)
                val str = spn0.toString()
                // In the quiz form only the first occurrence of points is highlighted; in the
                // other form the whole text is, from 0 to its length.
                val start = if (isQuiz) str.indexOf(points) else str.indexOf(fullText)
                val end = if (isQuiz) start + points.length else start + fullText.length

                bonusText = SpannableString(spn0)
                if (context != null) {
                    bonusText.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Bold is applied even without a context, while the accent color needs one.
                bonusText.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // Null or empty names add nothing, but a non-null empty value has still selected
                // the line-break title above.
                if (sponsorNames != null && !TextUtils.isEmpty(sponsorNames)) {

                    val text = " ${context?.getString(R.string.and_word)?.lowercase()} $sponsorNames"
                    val spn = SpannableString(text)
                    // Example: names "Acme" with and_word "and" gives " and Acme", with the span
                    // covering indexes 5 to 9.
                    val startNames = spn.toString().indexOf(sponsorNames)
                    val endNames = startNames + sponsorNames.length

                    val sp1 = SpannableString(spn)
                    if (context != null) {
                        sp1.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
                                startNames, endNames,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    }
                    sp1.setSpan(StyleSpan(Typeface.BOLD), startNames, endNames, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // TextUtils.concat keeps the spans of both parts, and the result is wrapped
                    // again so the method returns a SpannableString.
                    bonusText = SpannableString(TextUtils.concat(bonusText, sp1))
                }
            } else {
                // A null bonus yields an empty label, and any sponsor names are ignored.
                bonusText = SpannableString("")
            }
            return bonusText
        }
    }

}
