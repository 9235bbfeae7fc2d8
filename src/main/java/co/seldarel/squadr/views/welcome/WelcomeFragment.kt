/*
 * Shows a welcome screen that offers two choices, creating a squad or joining one, and works under
 * either LoginActivity or MainActivity. The create button opens SignUpFragment and the join button
 * opens SignupFullView. Under LoginActivity the activity's own showFragment is used, under
 * MainActivity the injected MainNavigator is used, and any other host gets no navigation. onResume
 * sets the status bar colour for the theme. When more than one back-stack entry exists, it also
 * pads the root by the host's status bar height.
 */
package co.seldarel.squadr.views.welcome

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.MainNavigator
import co.seldarel.squadr.databinding.SignUpSquadFragmentBinding
import co.seldarel.squadr.views.signup2.SignUpFragment
import com.norbsoft.typefacehelper.TypefaceHelper
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class WelcomeFragment: DaggerFragment() {

    @Inject
    lateinit var navigationManager: MainNavigator

    /**
     * lateinit, so any access before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SignUpSquadFragmentBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        binding = SignUpSquadFragmentBinding.inflate(inflater, container, false)

        binding.isDarkTheme = getString(R.string.THEME).contentEquals("dark")

        val act = activity
        // Only a MainActivity host receives this showFragmentItem call.
        if (act is MainActivity) {
            act.showFragmentItem(8)
        }

        val ctx = context
        if (ctx != null) {
            binding.btnCreate.background.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(ctx, R.color.colorAccent), PorterDuff.Mode.MULTIPLY))
            binding.btnJoin.background.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(ctx, R.color.colorAccent), PorterDuff.Mode.MULTIPLY))
        }

        binding.btnCreate.setOnClickListener {
            // The isAdded check skips clicks that arrive after the fragment has left its activity,
            // when activity may be null.
            if(isAdded) {
                if (activity is LoginActivity) {
                    (activity as LoginActivity?)!!.showFragment(SignUpFragment())
                } else if (activity is MainActivity) {
                    navigationManager.showFragment(SignUpFragment())
                }
            }
        }

        binding.btnJoin.setOnClickListener {
            if(isAdded) {
                if (activity is LoginActivity) {
                    (activity as LoginActivity?)!!.showFragment(SignupFullView())
                } else if (activity is MainActivity) {
                    navigationManager.showFragment(SignupFullView())
                }
            }
        }

        TypefaceHelper.typeface(binding.root)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Unlike SignUpFragment, which pads in onCreateView on every API level, this screen only
        // pads and colours the status bar on API 21 and up.
        if (Build.VERSION.SDK_INT >= 21) {
            val act = activity
            if (act != null) {
                val window = act.window
                if (window != null) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                    val ctx = context
                    if (ctx != null) {
                        if (getString(R.string.THEME).contentEquals("dark")) {
                            window.statusBarColor = ContextCompat.getColor(ctx, R.color.dark_header)
                        } else
                            window.statusBarColor = ContextCompat.getColor(ctx, R.color.light_header)
                    }
                }
            }

            val act2 = activity
            if (act2 != null) {
                val fm = act2.supportFragmentManager

                if (fm != null) {
                    // Same rule as SignUpFragment: padding is added only when the back stack holds
                    // more than one entry, with the height taken from whichever supported host is
                    // present.
                    if (fm.backStackEntryCount > 1) {
                        if (activity is LoginActivity) {
                            (binding.root.setPadding(0, (activity as LoginActivity).statusBarHeight, 0, 0))
                        } else if (activity is MainActivity) {
                            (binding.root.setPadding(0, (activity as MainActivity).statusBarHeight, 0, 0))
                        }
                    }
                }
            }
        }
    }



}
