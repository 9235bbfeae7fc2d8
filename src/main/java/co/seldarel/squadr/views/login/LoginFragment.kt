/*
 * Builds the login screen: it inflates a data-bound layout, draws it under a transparent status
 * bar, and adjusts the background, title and logo placement according to the challenge profile's
 * name. The mail-register and sign-in buttons log an analytics event, then ask the host
 * LoginActivity to show RegisterFragment or SignInFragment. When the profile enables Facebook, a
 * FacebookLoginHandler is created, started from its button, and fed activity results through
 * onActivityResult. showLoadingState hides the buttons behind a progress bar while Facebook login
 * runs, and the public hideLoadingState restores them. onDestroy clears the window flag and system
 * UI flags that onCreateView set.
 */
package co.seldarel.squadr.views.login

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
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
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.SRService
import co.seldarel.squadr.databinding.FragmentLoginBinding
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.tools.AnalyticsTracker
import co.seldarel.squadr.tools.PreferenceStore
import co.seldarel.squadr.tools.login.FacebookLoginHandler
import co.seldarel.squadr.tools.login.SessionInitializer
import co.seldarel.squadr.views.signup.account.RegisterFragment
import co.seldarel.squadr.views.serviceinjection.SignInFragment

import dagger.android.support.DaggerFragment

import javax.inject.Inject

class LoginFragment : DaggerFragment() {
    companion object Factory {
        /**
         * The flag is stored under the key "from onboarding", which onCreateView reads back into
         * binding.loading; a fragment built without arguments never sets binding.loading.
         */
        fun newInstance(fromOnboarding: Boolean): LoginFragment {
            val fragment = LoginFragment()
            val args = Bundle()
            args.putBoolean("from onboarding", fromOnboarding)
            fragment.arguments = args
            return fragment
        }
    }
    @Inject
    lateinit var loggedUserProvider: LoggedUserProvider

    @Inject
    lateinit var srService: SRService

    @Inject
    lateinit var srRouter: SRRouter

    @Inject
    lateinit var preferences: PreferenceStore

    @Inject
    lateinit var challengeProfile: ChallengeProfile

    @Inject
    lateinit var authInitializer: SessionInitializer

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    /**
     * Assigned only in onCreateView, so showLoadingState or hideLoadingState called before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLoginBinding

    /**
     * Stays null unless the profile enables Facebook; onActivityResult uses a safe call, so a null
     * handler makes result forwarding a no-op.
     */
    var facebookLogin: FacebookLoginHandler? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // statusBarColor exists only from Lollipop, so the whole edge-to-edge setup is skipped on
        // older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            activity?.window?.statusBarColor = Color.TRANSPARENT
        }
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        // Sets binding.error to true exactly when the THEME string resource reads "dark".
        binding.error = getString(R.string.THEME) == "dark"
        binding.showNoAccount = challengeProfile.facebook

        arguments?.let { binding.loading = it.getBoolean("from onboarding") }

        val typedValue = TypedValue()
        val theme = activity?.theme
        // The theme may be null, which makes this Boolean?, so comparing with true treats both
        // null and an unresolved attribute as a miss and falls back to sr_grey7.
        val resolvedAttribute = theme?.resolveAttribute(R.attr.colorBackground, typedValue, true)

        val themeBackgroundColor = if (resolvedAttribute == true) {
            typedValue.data
        } else
            ContextCompat.getColor(inflater.context, R.color.sr_grey7)

        // This cast throws ClassCastException unless the logo sits inside a PercentRelativeLayout.
        val titleParams = binding.logo.layoutParams as android.support.percent.PercentRelativeLayout.LayoutParams
        val titlePercentInfo = titleParams.percentLayoutInfo
        // Logo placement depends on the challenge profile
        when (challengeProfile.name) {
            "SquadRunner" -> {
                binding.background.setImageResource(R.drawable.onboarding_1)
                binding.title.setText(R.string.onboarding_title_squadrunner)
                titlePercentInfo.widthPercent = 0.86f
                titlePercentInfo.heightPercent = 0.2f
                titlePercentInfo.topMarginPercent = 0.16f
            }
            "b2v" -> {
                titlePercentInfo.widthPercent = 0.86f
                titlePercentInfo.heightPercent = 0.28f
                titlePercentInfo.topMarginPercent = 0.1f

                binding.gradientGrey.visibility = View.GONE
            }
            "Stef" -> {
                titlePercentInfo.widthPercent = 0.86f
                titlePercentInfo.heightPercent = 0.2f
                titlePercentInfo.topMarginPercent = 0.16f

                binding.gradientGrey.visibility = View.GONE
            }
            "MySquadRunner" -> {
                binding.background.setImageResource(R.drawable.onboarding_1)
                binding.title.setTextColor(Color.WHITE)
                binding.btnNoAccount.setTextColor(Color.WHITE)
                titlePercentInfo.widthPercent = 0.86f
                titlePercentInfo.heightPercent = 0.2f
                titlePercentInfo.topMarginPercent = 0.26f
            }
            "Hanes" -> {
                titlePercentInfo.bottomMarginPercent = 0.04f
                binding.gradientGrey.visibility = View.GONE
            }
        }

        // Every profile except the exact name "SquadRunner" gets the squadmove title, which
        // replaces any title set above. The mail button text is restyled in the theme background
        // colour, bold at 18sp, and its icon is hidden.
        if (!challengeProfile.name.contentEquals("SquadRunner")) {
            binding.title.setText(R.string.onboarding_title_squadmove)

            binding.btnRegisterByMailText.setText(R.string.login_register)
            binding.btnRegisterByMailText.setTextColor(themeBackgroundColor)
            binding.btnRegisterByMailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            binding.btnRegisterByMailText.typeface = Typeface.DEFAULT_BOLD

            binding.btnRegisterByMailIcon.visibility = View.GONE
        }

        val partOne = getString(R.string.login_already_signin)
        val partTwo = getString(R.string.app_name)

        // Produces "<login_already_signin> <app_name>" with only the app name coloured in
        // colorAccent; with a null context the app name is appended uncoloured.
        val finalString = SpannableStringBuilder()
        finalString.append(partOne+" ")
        val finalSpannable = SpannableString(partTwo)

        context?.let {
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(it, R.color.colorAccent))
            finalSpannable.setSpan(colorSpan,0,finalSpannable.length,0)
            // MULTIPLY keeps the drawable's shading and tints it, so the Facebook button turns
            // Facebook blue and the mail button turns accent-coloured.
            binding.btnRegisterByFacebook.background.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(it, R.color.com_facebook_blue), PorterDuff.Mode.MULTIPLY))
            binding.btnRegisterByMail.background.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(it, R.color.colorAccent), PorterDuff.Mode.MULTIPLY))
        }
        finalString.append(finalSpannable)

        binding.btnNoAccount.setText(finalString, TextView.BufferType.SPANNABLE)

        // The cast assumes the host activity is LoginActivity; any other host throws
        // ClassCastException on click.
        binding.btnRegisterByMail.setOnClickListener {
            analyticsManager.trackEvent("Ouverture", "Inscrire", "Mail", 1L)
            (activity as LoginActivity).showFragment(RegisterFragment())
        }

        binding.btnNoAccount.setOnClickListener {
            analyticsManager.trackEvent("Ouverture", "Connecter", "Mail", 1L)
            (activity as LoginActivity).showFragment(SignInFragment())
        }

        if (challengeProfile.facebook) {
            facebookLogin = FacebookLoginHandler(activity, this, loggedUserProvider, srService, srRouter, preferences, authInitializer)

            // Buttons are hidden before login starts, and nothing in this listener shows them
            // again; that is left to hideLoadingState.
            binding.btnRegisterByFacebook.setOnClickListener {
                showLoadingState()
                facebookLogin?.logInWithFacebook()
                analyticsManager.trackEvent("Ouverture", "Connecter", "Facebook", 1L)

            }
        }

        // Runs after all text and spans are set, so the typeface reaches every child of the root
        // view.
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.root)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Whenever a user is already present on resume, the Facebook SDK session is logged out.
        if (loggedUserProvider.user != null) {
            com.facebook.login.LoginManager.getInstance().logOut()
        }

        analyticsManager.trackScreen("Ouverture")
    }

    override fun onDestroy() {
        super.onDestroy()

        // Reverses the Lollipop window changes from onCreateView by clearing the bar-background
        // flag and resetting the system UI visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on so that the Facebook handler can finish a login it started; nothing
        // happens here when the profile has no Facebook.
        facebookLogin?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * INVISIBLE keeps each button's layout space, so hiding them does not move the other views,
     * whereas hideLoadingState removes the progress bar with GONE.
     */
    private fun showLoadingState() {
        binding.progressBar.visibility = View.VISIBLE
        binding.btnRegisterByMail.visibility = View.INVISIBLE
        binding.divider.visibility = View.INVISIBLE
        binding.btnNoAccount.visibility = View.INVISIBLE

        // The Facebook button is changed only when the profile enables it, matching the condition
        // under which its click listener was set.
        if (challengeProfile.facebook) {
            binding.btnRegisterByFacebook.visibility = View.INVISIBLE
        }
    }

    fun hideLoadingState() {
        binding.progressBar.visibility = View.GONE
        binding.btnRegisterByMail.visibility = View.VISIBLE
        binding.divider.visibility = View.VISIBLE
        binding.btnNoAccount.visibility = View.VISIBLE

        if (challengeProfile.facebook) {
            binding.btnRegisterByFacebook.visibility = View.VISIBLE
        }
    }
}
