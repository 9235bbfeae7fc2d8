/*
 * Shows statistics for the user whose id arrives in the "user id" argument, with two segments: a
 * runs list and a progression view, each a child fragment placed in stats_container. onCreateView
 * builds both child fragments from that id and flags whether it belongs to the logged-in user; the
 * segment buttons then swap them in. onResume shows the fragment for whichever segment is checked,
 * checking the left one when neither is. Without a user id both child fragments stay null and
 * tapping a segment shows nothing.
 */
package co.seldarel.squadr.views.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.MainNavigator
import co.seldarel.squadr.accessmodels.SRService
import co.seldarel.squadr.databinding.StatisticsBinding
import co.seldarel.squadr.fragments.BaseFragment
import co.seldarel.squadr.fragments.connect.ConnectAppFragment
import co.seldarel.squadr.fragments.statistics.StatsProgressionFragment
import co.seldarel.squadr.fragments.statistics.StatsRunsFragment
import co.seldarel.squadr.models.session.LoggedUserProvider
import javax.inject.Inject

class UserStatsFragment : BaseFragment() {
  companion object {
    fun newInstance(userId: String): UserStatsFragment {
      val fragment = UserStatsFragment()
      val arguments = Bundle()
      arguments.putString("user id", userId)
      fragment.arguments = arguments

      return fragment
    }
  }

  @Inject
  lateinit var loggedUserProvider: LoggedUserProvider

  @Inject
  lateinit var srService: SRService

  @Inject
  lateinit var navigationManager: MainNavigator

  /**
   * Null until onCreateView runs, so every use goes through a safe call.
   */
  private var binding: StatisticsBinding? = null
  private var coursesFragment: StatsRunsFragment? = null
  private var progressionFragment: StatsProgressionFragment? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = StatisticsBinding.inflate(inflater, container, false)
    // The host is cast to MainActivity, so this fragment must be shown inside it; the padding
    // keeps the content below the status bar.
    binding?.root?.setPadding(0, (activity as MainActivity).statusBarHeight, 0, 0)

    binding?.isDarkTheme = getString(R.string.THEME) == "dark"

    var userId: String? = null
    val arguments = arguments
    if (arguments != null) {
      userId = arguments.getString("user id")
      if (userId != null) {
        // true when the shown stats belong to the logged-in user
        val user = loggedUserProvider.user
        if (user != null) {
          val loggedUserId: String? = user.id
          // isSeasonSelected is set only when both ids are known; otherwise the binding keeps its
          // default value.
          if (loggedUserId != null) {
            val isSeasonSelected = loggedUserId.contentEquals(userId)
            binding?.isSeasonSelected = isSeasonSelected
          }
        }

        coursesFragment = StatsRunsFragment.newInstance(userId, true)
        progressionFragment = StatsProgressionFragment.newInstance(userId)
      }
    }

    binding?.segmentButtonRight?.setOnClickListener { showFragment(progressionFragment) }

    binding?.segmentButtonLeft?.setOnClickListener { showFragment(coursesFragment) }

    binding?.backButton?.setOnClickListener {
      activity?.onBackPressed()
    }

    binding?.pointsIcon?.setOnClickListener {
      navigationManager.showScreenWithSlideAnimation(ConnectAppFragment())
    }

    com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)

    return binding?.root
  }

  override fun onResume() {
    super.onResume()

    binding?.let {
      // The checked segment is kept while the view exists, so returning to this screen shows the
      // same tab again instead of resetting to the runs list.
      if (it.segmentButtonLeft.isChecked) {
        showFragment(coursesFragment)
      } else if (it.segmentButtonRight.isChecked) {
        showFragment(progressionFragment)
      } else {
        // When neither segment is checked, the left one is checked and the runs list is shown.
        it.segmentedMenu.check(it.segmentButtonLeft.id)
        showFragment(coursesFragment)
      }
    }
  }

  override fun onDestroy() {
    coursesFragment = null
    super.onDestroy()
  }

  /**
   * replace swaps out whatever is in stats_container; a null fragment, as when no user id was
   * given, leaves the container as it is.
   */
  private fun showFragment(fragment: BaseFragment?) {
    if (fragment != null) {
      childFragmentManager.beginTransaction()
          .replace(R.id.stats_container, fragment).commit()
    }
  }
}
