/*
 * Shows the detail screen for one run, whose id arrives in the "run id" argument set by
 * newInstance. Each onResume requests the run from srService on the IO scheduler, then on the main
 * thread stores it in runsFetcher.currentRun and creates three tab fragments that read it from
 * there, showing the map tab first. onPause drops any pending request, so the run is fetched again
 * on every return to the screen. Until a run arrives the tab fields are null and the tab buttons
 * do nothing.
 */
package co.seldarel.squadr.views.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.MainNavigator
import co.seldarel.squadr.accessmodels.RunsAccessModel
import co.seldarel.squadr.accessmodels.SRService
import co.seldarel.squadr.accessmodels.bodyrequests.Params
import co.seldarel.squadr.databinding.StatisticsDetailsBinding
import co.seldarel.squadr.fragments.BaseFragment
import co.seldarel.squadr.fragments.help.HelpHomeFragment
import co.seldarel.squadr.fragments.statistics.RunStatisticsFragment
import co.seldarel.squadr.fragments.statistics.StatisticsMapFragment
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.session.LoggedUserProvider
import timber.log.Timber
import rx.schedulers.Schedulers
import javax.inject.Inject

class RunDetailFragment : BaseFragment() {
  companion object {
    /**
     * The id is stored under the "run id" key that onResume reads back; an empty id leads to the
     * error toast there instead of a request.
     */
    fun newInstance(runId: String): RunDetailFragment {
      val fragment = RunDetailFragment()
      val arguments = Bundle()
      arguments.putString("run id", runId)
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

  @Inject
  lateinit var runsFetcher: RunsAccessModel

  /**
   * Null until onCreateView runs, so every use goes through a safe call.
   */
  private var binding: StatisticsDetailsBinding? = null
  private val subscriptions: rx.subscriptions.CompositeSubscription = rx.subscriptions.CompositeSubscription()
  private var runFragment: StatisticsMapFragment? = null
  private var runPointsFragment: RunPointsFragment? = null
  /**
   * The three tab fragments stay null until handleRun gets a non-null run, and each successful
   * load replaces them with fresh instances.
   */
  private var runAchievementsFragment: RunStatisticsFragment? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = StatisticsDetailsBinding.inflate(inflater, container, false)
    binding?.isDarkTheme = getString(R.string.THEME) == "dark"

    // The host is cast to MainActivity, so this fragment must be shown inside it; the top padding
    // keeps the content below the status bar.
    binding?.root?.setPadding(0, (activity as MainActivity).statusBarHeight, 0, 0)

    binding?.backButton?.setOnClickListener {
      activity?.onBackPressed()
    }

    binding?.helpButton?.setOnClickListener {
      navigationManager.showScreenWithSlideAnimation(HelpHomeFragment())
    }

    binding?.tabButtonFirst?.setOnClickListener {
      showFragment(runFragment)
    }

    binding?.tabButtonSecond?.setOnClickListener {
      showFragment(runPointsFragment)
    }

    binding?.tabButtonThird?.setOnClickListener {
      showFragment(runAchievementsFragment)
    }

    com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)

    return binding?.root
  }

  override fun onResume() {
    super.onResume()

    val arguments = arguments
    // Without arguments nothing is requested and no message is shown.
    if (arguments != null) {
      val runId = arguments.getString("run id")
      if (!TextUtils.isEmpty(runId)) {
        val params = Params()
        params.runId = runId
        val user = loggedUserProvider.user
        params.userId = user?.user_id
        showProgress()
        // The request runs on the IO scheduler and is added to subscriptions, which onPause
        // releases.
        subscriptions.add(srService.getRun(params)
            .subscribeOn(Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ run: Run? -> handleRun(run) }) { e -> handleError(e) })
      } else {
        // isAdded guards getString and the context, which both need the fragment to be attached.
        if (isAdded){
          Toast.makeText(context, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
        }
      }
    }
  }

  override fun onPause() {
    // Clearing unsubscribes the request, so a result arriving after the pause is dropped and
    // handleRun does not run for a hidden screen.
    subscriptions.clear()
    super.onPause()
  }

  override fun onDestroy() {
    subscriptions.clear()
    super.onDestroy()
  }

  /**
   * replace drops whichever tab is in fragment_container; a null fragment is ignored, so a tab
   * tapped before the run loads does nothing.
   */
  private fun showFragment(fragment: BaseFragment?) {
    if (fragment != null) {
      childFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }
  }

  private fun showProgress() {
    binding?.progressBar?.visibility = View.VISIBLE
  }

  private fun hideProgress() {
    binding?.progressBar?.visibility = View.GONE
  }

  private fun handleError(throwable: Throwable) {
    Timber.e(throwable, "onResume")
    hideProgress()
  }

  /**
   * currentRun must be set before the child fragments are created, because RunPointsFragment reads
   * it when its view is built. A null run adds no tab but still hides the progress bar.
   */
  private fun handleRun(run: Run?) {
    if (run != null) {
      runsFetcher.currentRun = run

      runFragment = StatisticsMapFragment()
      runPointsFragment = RunPointsFragment()
      runAchievementsFragment = RunStatisticsFragment()
      showFragment(runFragment)
    }

    hideProgress()
  }
}
