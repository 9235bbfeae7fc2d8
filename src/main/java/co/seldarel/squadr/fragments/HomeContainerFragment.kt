/*
 * Tab container fragment that creates a new ProfileFragment each time its view is built and places
 * it into its frame through the navigator's active fragment manager, so navigationManager must be
 * set before onCreateView. When the tab becomes visible again, setMenuVisibility refreshes the
 * profile by calling its onResume.
 */
package co.seldarel.squadr.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.MainNavigator
import co.seldarel.squadr.views.dashboard.ProfileFragment

/**
 * Container that hosts the profile screen
 */
class HomeContainerFragment : BaseFragment() {

    lateinit var navigationManager: MainNavigator
    private var homeFragment: ProfileFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val homeActivity = inflater.inflate(R.layout.fragment_home_container, container, false)

        homeFragment = ProfileFragment()

        // commitAllowingStateLoss lets the commit go through even after the host's state is saved,
        // at the cost of the transaction being lost on restore.
        navigationManager.activeFragmentManager?.beginTransaction()?.replace(R.id.home_root_frame, homeFragment)?.addToBackStack(null)?.commitAllowingStateLoss()

        return homeActivity
    }

    /**
     * Checks if its showing the fragment and its visible
     *
     * @param menuVisible For controlling its refresh state
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (homeFragment != null && homeFragment!!.isVisible && menuVisible) {
            homeFragment?.onResume()
        }
    }
}
