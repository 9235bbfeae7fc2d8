/*
 * Lists the achievements of the run held in runsFetcher.currentRun and shows how many points came
 * from the course itself. It reads that shared value once, while building its view, so
 * RunDetailFragment must store the run before this fragment is shown.
 */
package co.seldarel.squadr.views.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.accessmodels.RunsAccessModel
import co.seldarel.squadr.adapters.StatisticsAchievementAdapter
import co.seldarel.squadr.databinding.StatisticsDetailsPointsBinding
import co.seldarel.squadr.fragments.BaseFragment
import co.seldarel.squadr.tools.AnalyticsTracker
import javax.inject.Inject

class RunPointsFragment : BaseFragment() {

  @Inject
  lateinit var runsFetcher: RunsAccessModel

  @Inject
  lateinit var analyticsManager: AnalyticsTracker

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val binding = StatisticsDetailsPointsBinding.inflate(inflater, container, false)

    val adapter = StatisticsAchievementAdapter()
    val listView = binding.listView
    listView.adapter = adapter

    // With no current run the list stays empty and no binding values are set.
    val run = runsFetcher.currentRun
    if (run != null) {
      binding.run = run

      val achievements = run.achievements
      if (achievements != null) {
        // toInt truncates any fraction. Points come in hundredths: run 12000, achievements 3000 and 2000, course 70.
        val totalPoints: Int = run.points.toInt()
        var achievementsPoints = 0
        for (i in achievements.indices) {
          achievementsPoints += achievements[i].points.toInt()
        }
        adapter.setAchievements(achievements)
        // Integer division drops the remainder, so 7050 remaining hundredths shows as 70.
        val coursePoints = (totalPoints - achievementsPoints) / 100
        // The course points go into the binding field named courseName, as text.
        binding.courseName = "" + coursePoints
      }
    }

    return binding.root
  }

  override fun onResume() {
    super.onResume()

    // Tracked on every resume, so each return to this tab counts again.
    analyticsManager.trackScreen("Stats Run Points")
  }
}
