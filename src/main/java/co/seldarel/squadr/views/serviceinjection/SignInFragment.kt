/*
 * Runs the sign-in screen: it inflates a data-bound layout, styles it from the THEME string and
 * the challenge profile's facebook flag, and wires e-mail login, Facebook login, password reset
 * and the switch to registration. E-mail login checks both fields and then hands the credentials,
 * with this fragment, to SessionInitializer.loginWithEmail. Password reset runs an Rx request off
 * the main thread and reports the outcome in toasts. Pending requests live in one
 * CompositeSubscription that onDestroy clears. Activity results go to the Facebook handler, which
 * exists only when the profile enables Facebook.
 */
package co.seldarel.squadr.views.serviceinjection

import timber.log.Timber
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.SRService
import co.seldarel.squadr.accessmodels.bodyrequests.ParamsRunner
import co.seldarel.squadr.databinding.SignInBinding
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.tools.AnalyticsTracker
import co.seldarel.squadr.tools.PreferenceStore
import co.seldarel.squadr.tools.login.FacebookLoginHandler
import co.seldarel.squadr.tools.login.SessionInitializer
import co.seldarel.squadr.views.signup.account.RegisterFragment
import dagger.android.support.DaggerFragment
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class SignInFragment : DaggerFragment() {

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
     * Assigned in onCreateView. The focus listeners, showLoading and hideLoading all read it, so
     * calling them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SignInBinding
    /**
     * Stays null unless challengeProfile.facebook was true when the view was created. The click
     * handler and onActivityResult use safe calls, so without it they do nothing.
     */
    private var facebookLoginHelper: FacebookLoginHandler? = null

    /**
     * The same object is bound to the layout, and the connect handler writes the entered email and
     * password into it.
     */
    private var user = User()
    private val subscriptions = CompositeSubscription()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SignInBinding.inflate(inflater, container, false)
        // Any THEME value other than "dark" is treated as light. The flag picks the status bar and
        // text colours and is also handed to the focus listeners.
        val isDark = getString(R.string.THEME) == "dark"
        binding.user = user
        binding.ready = isDark
        binding.showPassword = challengeProfile.facebook
        // The whole styling block is skipped if the fragment has no context. Inside it, this is
        // the Context.
        context?.run {
            // Window.statusBarColor only exists from Lollipop on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                if (isDark) {
                    activity?.window?.statusBarColor = ContextCompat.getColor(this, R.color.dark_header)
                } else {
                    activity?.window?.statusBarColor = ContextCompat.getColor(this, R.color.light_icons)
                }
                // Casts the host to LoginActivity, so any other host throws ClassCastException.
                // The top padding keeps content below the status bar that the window now draws.
                binding.root.setPadding(0, (activity as LoginActivity).statusBarHeight, 0, 0)
            }
            // MULTIPLY tints the button's existing background with the accent colour instead of
            // replacing it.
            binding.btnConnect.background.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY)

            if (!challengeProfile.facebook) {
                // Without the Facebook button, the connect button takes its place above the divider
                val layoutParams = binding.btnConnect.layoutParams as RelativeLayout.LayoutParams
                val margin = resources.getDimension(R.dimen.margin_large_buttons).toInt()
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.divider)
                // The bottom margin is 10dp converted to pixels, for example 20px at density 2.0.
                layoutParams.setMargins(margin, 0, margin, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics).toInt())
                if (isDark) {
                    binding.connectText.setTextColor(ContextCompat.getColor(this, R.color.dark_header))
                } else {
                    binding.connectText.setTextColor(ContextCompat.getColor(this, R.color.light_header))
                }
            } else {
                facebookLoginHelper = FacebookLoginHandler(activity, this@SignInFragment, loggedUserProvider, srService, srRouter, preferences, authInitializer)
                binding.btnConnectFacebook.background.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(this, R.color.com_facebook_blue), PorterDuff.Mode.MULTIPLY)
                binding.connectText.setTextColor(Color.WHITE)
                binding.btnConnectFacebook.setOnClickListener {
                    // Inside run, showLoading and logInWithFacebook resolve to the handler's
                    // members first, and to the fragment's only if the handler has none by those
                    // names.
                    facebookLoginHelper?.run {
                        showLoading()
                        logInWithFacebook()
                    }
                }
            }

            // Builds the prompt text, a space, then the app name coloured with the accent across
            // its full length.
            val signInText = SpannableStringBuilder()
            signInText.append(getString(R.string.sign_in_no_account) + " ")
            val appName = SpannableString(getString(R.string.app_name))
            appName.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)), 0, appName.length, 0)
            signInText.append(appName)
            binding.noAccountButton.setText(signInText, TextView.BufferType.SPANNABLE)

            // Divider color when a field loses focus, taken from the theme when it defines one
            var colorBackgroundText = ContextCompat.getColor(this, R.color.sr_grey7)
            val value = TypedValue()
            activity?.theme?.run {
                // With resolveRefs true, references are followed to the final value. If the theme
                // lacks the attribute, the call returns false and sr_grey7 is kept.
                if (resolveAttribute(R.attr.colorBackgroundText, value, true)) {
                    colorBackgroundText = value.data
                }
            }

            binding.email.onFocusChangeListener = EmailFocusListener(this, colorBackgroundText, this@SignInFragment, isDark)
            binding.password.onFocusChangeListener = PasswordFocusListener(this, colorBackgroundText, this@SignInFragment, isDark)
        }

        //BUTTONS-EVENT----------
        binding.backButton.setOnClickListener { activity?.onBackPressed() }

        binding.btnConnect.setOnClickListener {
            user.run {
                // Both fields are required. If either is empty, a toast is shown and no request is
                // made.
                if (TextUtils.isEmpty(binding.email.text) || TextUtils.isEmpty(binding.password.text)) {
                    Toast.makeText(getContext(), getString(R.string.login_missing_credentials), Toast.LENGTH_SHORT).show()
                } else if (Patterns.EMAIL_ADDRESS.matcher(binding.email.text).matches()) {
                    email = binding.email.text.toString()
                    password = binding.password.text.toString()
                    // The spinner is shown before login starts. Hiding it again is left to
                    // whatever loginWithEmail does with this fragment.
                    showLoading()
                    authInitializer.loginWithEmail(this@SignInFragment, email, password)
                    // The event is sent as soon as login starts, whatever its outcome.
                    analyticsManager.trackEvent("Connexion", "Connecter", "Mail", 1)
                } else {
                    Toast.makeText(getContext(), getString(R.string.login_email_not_found), Toast.LENGTH_SHORT).show()
                }
            }
        }

        binding.forgotPasswordText.setOnClickListener { sendPasswordReset(binding) }

        binding.noAccountButton.setOnClickListener {
            (activity as LoginActivity).showFragment(RegisterFragment())
        }

        // Runs last so the typeface reaches every view in the finished tree.
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.root)

        return binding.root
    }

    /**
     * Fires on every resume, not only the first display.
     */
    override fun onResume() {
        super.onResume()
        analyticsManager.trackScreen("Connexion")
    }

    /**
     * Uses the same checks as login. Only a valid address sends a request, and the ParamsRunner
     * carries just the email.
     */
    private fun sendPasswordReset(binding: SignInBinding) {
        if (TextUtils.isEmpty(binding.email.text)) {
            Toast.makeText(context, getString(R.string.login_enter_email), Toast.LENGTH_SHORT).show()
        } else if (Patterns.EMAIL_ADDRESS.matcher(binding.email.text).matches()) {
            val params = ParamsRunner()
            params.run {
                email = binding.email.text.toString()
            }
            // Work runs on the io scheduler and results come back on the main thread, so
            // showResult can show toasts. Errors are only logged; the user sees no toast.
            subscriptions.add(srRouter.forgotPassword(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Action1<User?> { runner -> showResult(runner) }, ForgotPasswordErrorLogger))
        } else {
            Toast.makeText(context, getString(R.string.login_email_not_found), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A null response shows nothing. "KO" gives the not-found toast, a non-empty id gives the sent
     * toast, and a response matching neither stays silent.
     */
    private fun showResult(runner: User?) {
        runner?.run {
            // "KO" means no account matches the given e-mail
            if (message?.contentEquals("KO") == true) {
                Toast.makeText(context, getString(R.string.login_email_not_found), Toast.LENGTH_SHORT).show()
            } else if (!TextUtils.isEmpty(id)) {
                Toast.makeText(context, getString(R.string.login_email_sent), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes any reset request still in flight so showResult is not called on a
        // destroyed fragment.
        subscriptions.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Facebook handler depends on this forwarding to get its login result.
        facebookLoginHelper?.onActivityResult(requestCode, resultCode, data)
    }

    fun showLoading() {
        // INVISIBLE keeps the button's space in the layout while the progress bar shows.
        binding.btnConnect.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
        // The Facebook button is only touched when the profile enables it, matching how the view
        // was set up.
        if (challengeProfile.facebook) binding.btnConnectFacebook.visibility = View.INVISIBLE
    }


    fun hideLoading() {
        binding.btnConnect.visibility = View.VISIBLE
        // GONE takes the progress bar out of the layout entirely.
        binding.progressBar.visibility = View.GONE
        if (challengeProfile.facebook) binding.btnConnectFacebook.visibility = View.VISIBLE
    }

    /**
     * One shared instance handles every reset error and only writes it to Timber under the tag
     * "forgotPassword".
     */
    private object ForgotPasswordErrorLogger : Action1<Throwable> {
        private fun logError(e: Throwable?) = Timber.e(e, "forgotPassword")

        override fun call(error: Throwable?) {
            logError(error)
        }
    }

    /**
     * Turns the e-mail divider the accent colour while the field has focus and back to the
     * theme-derived colour when it loses focus. The binding is read through the fragment on each
     * change.
     */
    private class EmailFocusListener(private val context: Context, private val colorBackground: Int, private val fragment: SignInFragment, private val isDark: Boolean) : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                fragment.binding.emailDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
            } else {
                fragment.binding.emailDivider.setBackgroundColor(colorBackground)
            }
        }
    }

    /**
     * Does the same for the password divider, using the same colours.
     */
    private class PasswordFocusListener(private val context: Context, private val colorBackground: Int, private val fragment: SignInFragment, private val isDark: Boolean) : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                fragment.binding.passwordDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
            } else {
                fragment.binding.passwordDivider.setBackgroundColor(colorBackground)
            }
        }
    }
}
