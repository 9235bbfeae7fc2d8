/*
 * Builds the sign-up terms screen from a data-binding layout: two checkboxes and a title text get
 * colored or clickable spans, and both checkboxes and the sign-up button follow a checked or
 * unchecked color pair. The accent and inactive colors are resolved once in onCreateView and
 * captured by the spans and listeners created there. The sign-up button only calls the presenter's
 * submitRunnerEdit when both checkboxes are checked, and onDestroy asks the presenter to cancel
 * its requests. showLoading and hideLoading swap the button for a progress bar.
 */
package co.seldarel.squadr.views.signup

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.CompoundButtonCompat
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.Toast

import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.databinding.SignUpCguBinding
import co.seldarel.squadr.presenters.signup.SquadJoinPresenter

import dagger.android.support.DaggerFragment

class SignupTermsFragment : DaggerFragment() {

    /**
     * Must be assigned before the sign-up button is tapped or onDestroy runs; otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: SquadJoinPresenter
    /**
     * Null until onCreateView inflates it, so showLoading, hideLoading and onResume do nothing to
     * the views before then.
     */
    private var binding: SignUpCguBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SignUpCguBinding.inflate(inflater, container, false)
        // layout variable 7: dark theme flag
        binding?.setVariable(7, getString(R.string.THEME) == "dark")

        // Both stay 0, which is fully transparent, if there is no context or the theme attribute
        // does not resolve.
        var accentColor = 0
        var inactiveColor = 0

        context?.let {
            accentColor = ContextCompat.getColor(it, R.color.colorAccent)
            val typedValue = TypedValue()
            val theme = activity?.theme
            // With resolveRefs true, a color reference is followed, so typedValue.data holds the
            // final color int.
            if (theme?.resolveAttribute(R.attr.colorSegmentInactive, typedValue, true) == true) {
                inactiveColor = typedValue.data
            }
        }

        val cguCheckBoxText = SpannableString(getString(R.string.signin_cgu_checkbox_text1))
        val textToSpan = cguCheckBoxText.toString()
        val calorieAds = getString(R.string.chart)
        // The span covers exactly the matched substring: a match at index 10 with length 5 gives
        // the range 10 to 15.
        val calorieAdsIndex = textToSpan.indexOf(calorieAds)
        val calorieAdsIndexEnd = calorieAdsIndex + calorieAds.length

        // HighlightSpan only recolors this part; the checkbox gets no LinkMovementMethod, so a tap
        // still toggles the checkbox.
        val ssBuilder = SpannableString(cguCheckBoxText)
        ssBuilder.setSpan(HighlightSpan(accentColor),
                calorieAdsIndex,
                calorieAdsIndexEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding?.cguCheckbox?.text = ssBuilder
        // A transparent highlight stops a colored background from appearing over the span while it
        // is pressed.
        binding?.cguCheckbox?.highlightColor = Color.TRANSPARENT

        val termsText = SpannableString(getString(R.string.signin_cgu_checkbox_text2))
        val termsTextString = termsText.toString()
        val privacy = getString(R.string.privacy)
        val settingsTerms = getString(R.string.settings_terms)
        // termsAds holds where the privacy string starts, and privacyAds holds where the
        // settings_terms string starts.
        val termsAds = termsTextString.indexOf(privacy)
        val privacyAdsIndexEnd = termsAds + privacy.length
        val privacyAds = termsTextString.indexOf(settingsTerms)
        val settingsTermsIndexEnd = privacyAds + settingsTerms.length

        val sps = SpannableString(termsText)

        // Tapping opens the R.string.link_privacy address with ACTION_VIEW; updateDrawState drops
        // the default link underline and uses the accent color.
        val privacyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_privacy))))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = accentColor
            }
        }

        val termsClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_cgu))))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = accentColor
            }
        }

        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of a range is not part of
        // the link.
        sps.setSpan(privacyClickableSpan, termsAds, privacyAdsIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sps.setSpan(termsClickableSpan, privacyAds, settingsTermsIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding?.titleText?.text = sps
        // ClickableSpan.onClick only receives taps when the TextView uses LinkMovementMethod.
        binding?.titleText?.movementMethod = LinkMovementMethod.getInstance()
        binding?.titleText?.highlightColor = Color.TRANSPARENT

        // The first state set matches an unchecked box and the second a checked one; the first
        // matching set wins, so its color pairs with the same index in colors.
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        //Then create an int array with resolved colors of your style depending on the state you declare in the above array
        val colors = intArrayOf(inactiveColor, accentColor)
        val colorStateList = ColorStateList(states, colors)
        CompoundButtonCompat.setButtonTintList(binding?.cguCheckbox as CompoundButton, colorStateList)
        CompoundButtonCompat.setButtonTintList(binding?.privacyCheckbox as CompoundButton, colorStateList)

        // The two-argument fromHtml needs API 24, so older devices use the deprecated one-argument
        // form.
        if (Build.VERSION.SDK_INT >= 24)
            binding?.chart?.setText(Html.fromHtml(getString(R.string.chart_content), Html.FROM_HTML_MODE_LEGACY))
        else
            @Suppress("DEPRECATION") binding?.chart?.setText(Html.fromHtml(getString(R.string.chart_content)))

        // This listener and the privacy one mirror each other: the button turns accent and bold
        // only while both boxes are checked. This changes only how the button looks, not whether
        // it can be clicked.
        binding?.cguCheckbox?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && binding?.privacyCheckbox?.isChecked == true) {
                binding?.signUpButton?.setBackgroundColor(accentColor)
                binding?.signUpButton?.setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                binding?.signUpButton?.setBackgroundColor(inactiveColor)
                binding?.signUpButton?.setTypeface(Typeface.DEFAULT)
            }
        }

        binding?.privacyCheckbox?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && binding?.cguCheckbox?.isChecked == true) {
                binding?.signUpButton?.setBackgroundColor(accentColor)
                binding?.signUpButton?.setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                binding?.signUpButton?.setBackgroundColor(inactiveColor)
                binding?.signUpButton?.setTypeface(Typeface.DEFAULT)
            }
        }

        binding?.backButton?.setOnClickListener {
            // go back
            activity?.onBackPressed()
        }

        // Both boxes are checked again here because the button stays clickable in its inactive
        // style.
        binding?.signUpButton?.setOnClickListener {
            if (binding?.cguCheckbox?.isChecked == true && binding?.privacyCheckbox?.isChecked == true)
                presenter.submitRunnerEdit()
            else
                Toast.makeText(context, getString(R.string.signin_cgu_acceptance_missing), Toast.LENGTH_SHORT).show()
        }

        // Reuses the back button's listener, so both buttons call onBackPressed on the activity.
        binding?.previousButton?.setOnClickListener {
            binding?.backButton?.callOnClick()
        }

        // Applies the helper's typeface across the whole inflated view tree before it is returned.
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Status bar coloring needs API 21; the flag lets the window draw the bar background in
        // the theme's header color.
        if (Build.VERSION.SDK_INT >= 21) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            context?.let {
                if (getString(R.string.THEME) == "dark") {
                    activity?.window?.statusBarColor = ContextCompat.getColor(it, R.color.dark_header)
                } else {
                    activity?.window?.statusBarColor = ContextCompat.getColor(it, R.color.light_header)
                }
                // Top padding equal to the host's statusBarHeight is added only when more than one
                // back stack entry exists.
                if ((activity?.supportFragmentManager?.backStackEntryCount ?: 0) > 1) {
                    binding?.root?.setPadding(0, (activity as LoginActivity).statusBarHeight,0,0)
                }
            }
        }
    }

    override fun onDestroy() {
        // Requests are cancelled before super.onDestroy, while the presenter is still set.
        presenter.cancelRequests()
        super.onDestroy()
    }

    /**
     * Recolors text without an underline; its onClick is empty, so it only changes how the text
     * looks.
     */
    class HighlightSpan(private val color: Int) : ClickableSpan() {

        override fun onClick(widget: View?) {}

        override fun updateDrawState(paint: TextPaint?) {
            super.updateDrawState(paint)
            paint?.isUnderlineText = false
            paint?.color = color
        }
    }

    fun showLoading() {
        // INVISIBLE keeps the button's space in the layout, so the layout does not shift while the
        // progress bar shows.
        binding?.signUpButton?.visibility = View.INVISIBLE
        binding?.progressBar?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding?.signUpButton?.visibility = View.VISIBLE
        // GONE removes the progress bar from layout entirely once loading ends.
        binding?.progressBar?.visibility = View.GONE
    }
}
