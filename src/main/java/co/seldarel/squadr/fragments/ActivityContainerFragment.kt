/*
 * Tab container fragment that, on view creation, places either a running TrackingFragment or an
 * ActivityFragment into its frame through the navigator's active fragment manager. onResume checks
 * the host activity's intent for a RunFragment extra, consumes it, moves the main pager to page 1
 * and opens a RunFragment with a slide animation. setMenuVisibility refreshes the child
 * ActivityFragment whenever the tab becomes visible. The three lateinit properties must be
 * assigned before onCreateView runs.
 */
package co.seldarel.squadr.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.MainNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.tools.PreferenceStore
import co.seldarel.squadr.views.activity.ActivityFragment
import co.seldarel.squadr.views.factory.TrackingFragment

/**
 * Displays current activities
 */
class ActivityContainerFragment : BaseFragment() {
    lateinit var preferences: PreferenceStore

    lateinit var challengeProfile: ChallengeProfile
    lateinit var navigationManager: MainNavigator

    private var currentFragment: BaseFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val activity = inflater.inflate(R.layout.fragment_activity_container, container, false)

        // A profile name of exactly SquadRunner selects the tracking screen in running mode; any
        // other name gets ActivityFragment.
        currentFragment = if (challengeProfile.name.contentEquals("SquadRunner")) {
            TrackingFragment.newInstance("running")
        } else {
            ActivityFragment()
        }

        currentFragment?.run {
            // Each call pushes a back-stack entry; if the navigator has no active fragment
            // manager, the child is never attached.
            navigationManager.activeFragmentManager?.beginTransaction()?.replace(R.id.activity_root_frame, this)?.addToBackStack(null)?.commit()
        }

        return activity
    }

    override fun onResume() {
        super.onResume()
        val mainActivity = activity as MainActivity?
        val data = mainActivity?.intent?.extras
        data?.run {
            if (containsKey(RunFragment.TAG)) {
                var businessPublicKey = data.getString(RunFragment.TAG)
                // Removing the extra makes it a one-shot request, so later resumes of this
                // fragment don't reopen the run screen.
                mainActivity?.intent?.removeExtra(RunFragment.TAG)

                val runFragment = RunFragment.newInstance(businessPublicKey)

                mainActivity?.run {
                    val pager = centralFragment.viewPager
                    pager.currentItem = 1
                    navigationManager.showScreenWithSlideAnimation(runFragment)
                }
            }
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        // Acts only once a child exists and the tab is becoming visible; on Lollipop and later it
        // drops the translucent status bar flag.
        if (currentFragment != null && menuVisible) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity?.run {
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }

                if (context != null) {
                }
            }

            // ActivityFragment is refreshed by calling its onResume directly, then asking its
            // presenter to check the company prompt.
            if (currentFragment is ActivityFragment) {
                (currentFragment as ActivityFragment?)?.onResume()
                (currentFragment as ActivityFragment?)?.presenter?.checkCompanyPrompt()
            }
        }
    }
}
