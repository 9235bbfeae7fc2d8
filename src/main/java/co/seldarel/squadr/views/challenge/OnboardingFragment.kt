/*
 * Builds the first-run screen from a data-bound layout, changing the title, button texts and
 * colours and four logo guidelines according to challengeProfile's name. Only "MySquadRunner" and
 * "SquadRunner" are handled, so any other name keeps the layout's own texts and guideline
 * positions. The run button moves the parent container, which must be a ViewPager, to page 1. The
 * other button asks the hosting LoginActivity to show a SignInFragment.
 */
package co.seldarel.squadr.views.challenge

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.databinding.FragmentFirstTimeSignBinding
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.views.serviceinjection.SignInFragment
import dagger.android.support.DaggerFragment

class OnboardingFragment : DaggerFragment() {
    /**
     * Must be assigned before onCreateView runs, because reading an unassigned lateinit property
     * throws.
     */
    lateinit var challengeProfile: ChallengeProfile

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Draw behind a transparent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content lay out under the status bar, and
            // the insets stay fixed as the bars change.
            activity?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            activity?.window?.statusBarColor = Color.TRANSPARENT
        }

        val binding = FragmentFirstTimeSignBinding.inflate(inflater, container, false)

        // Each guideline's params are cast so that guidePercent can be changed. The edited params
        // are assigned back further down.
        val guidelineLogoTop = binding.guidelineLogoTop
        val topParams = guidelineLogoTop.layoutParams as ConstraintLayout.LayoutParams
        val guidelineLogoBottom = binding.guidelineLogoBottom
        val bottomParams = guidelineLogoBottom.layoutParams as ConstraintLayout.LayoutParams

        val guidelineLogoStart = binding.guidelineLogoStart
        val startParams = guidelineLogoStart.layoutParams as ConstraintLayout.LayoutParams
        val guidelineLogoEnd = binding.guidelineLogoEnd
        val endParams = guidelineLogoEnd.layoutParams as ConstraintLayout.LayoutParams

        when (challengeProfile.name) {
            "MySquadRunner" -> {

                // Grey is the fallback. If the theme resolves colorBackground, its raw data
                // replaces the grey as the run button's text colour.
                var onPrimary = ContextCompat.getColor(inflater.context, R.color.sr_grey7)
                val typedValue = TypedValue()
                if (activity?.theme?.resolveAttribute(R.attr.colorBackground, typedValue, true)==true)
                    onPrimary = typedValue.data

                binding.title.setText(R.string.onboarding_title_squadmove)
                binding.title.setTextColor(Color.WHITE)
                binding.btnRun.setText(R.string.onboarding_button_squadmove)
                binding.btnRun.setTextColor(onPrimary)
                binding.btnNoAccount.setText(R.string.onboarding_button_squadmove_2)
                binding.btnNoAccount.setTextColor(Color.WHITE)

                // guidePercent is a fraction of the parent. Here the logo band runs from 26% to
                // 46% of the height, and from 7% to 93% of the width.
                topParams.guidePercent = 0.26f
                bottomParams.guidePercent = 0.46f

                startParams.guidePercent = 0.07f
                endParams.guidePercent = 0.93f
            }
            "SquadRunner" -> {
                binding.title.setText(R.string.onboarding_title_squadrunner)

                binding.btnRun.setText(R.string.settings_help_run_title)
                binding.btnRun.setTextColor(Color.WHITE)

                // Builds "<already-signed-in text> <app name>", with only the app name coloured in
                // the accent colour.
                val builder = SpannableStringBuilder()
                builder.append(getString(R.string.login_already_signin) + " ")
                val spannableString= SpannableString(getString(R.string.app_name))
                // Without a context, the app name is appended without colour.
                if (context!=null) {
                    val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.colorAccent))
                    spannableString.setSpan(foregroundColorSpan, 0, spannableString.length, 0)
                }
                builder.append(spannableString)
                binding.btnNoAccount.setText(builder, TextView.BufferType.SPANNABLE)

                startParams.guidePercent = 0.07f
                endParams.guidePercent = 0.93f

                // This is the same width as the other profile, but the band is shifted up to
                // 16%–36% of the height.
                topParams.guidePercent = 0.16f
                bottomParams.guidePercent = 0.36f
            }
        }

        // Reassigning layoutParams requests a new layout, so the changed percentages take effect.
        guidelineLogoTop.layoutParams = topParams
        guidelineLogoBottom.layoutParams = bottomParams
        guidelineLogoStart.layoutParams = startParams
        guidelineLogoEnd.layoutParams = endParams


        // The run button's background is multiplied with the accent colour. This step is skipped
        // when there is no context.
        if (context!=null) {
            val background = binding.btnRun.background
            background.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context!!, R.color.colorAccent), PorterDuff.Mode.MULTIPLY))
        }

        binding.btnRun.setOnClickListener(PagerClickListener(container))
        // The hosting activity must be a LoginActivity, or the cast throws.
        binding.btnNoAccount.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (activity as LoginActivity).showFragment(SignInFragment())
            }
        })

        // Runs last, so the typeface applies to every view in the inflated tree.
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.root)
        return binding.root
    }


    /**
     * Holds the container passed to onCreateView. On click it casts that container to ViewPager
     * and smooth-scrolls to page index 1, so the container must be a ViewPager.
     */
    class PagerClickListener(val container: ViewGroup?) : View.OnClickListener {
        override fun onClick(v: View?) {
            (container as ViewPager).setCurrentItem(1, true)
        }
    }
}
