/*
 * Fills the sponsor challenge screen from a SponsorRankings that setRankings must supply before
 * bindViewData. It shows the current month name and the translated texts in the logged user's
 * language, plus a countdown to the challenge's end date. openWebsite opens the rankings URL in an
 * outside app when one can handle it, and shows an error toast when there is no rankings or URL.
 */
package co.seldarel.squadr.presenters

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.models.company.SponsorRankings
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.tools.AnalyticsTracker
import co.seldarel.squadr.tools.AppUtils
import co.seldarel.squadr.views.league.SponsorFragment
import org.joda.time.DateTime
import java.util.Date
import java.util.Locale

class SponsorRankingsPresenter(private val view: SponsorFragment, private val loggedUserProvider: LoggedUserProvider, private val analyticsManager: AnalyticsTracker) {
    private var rankings: SponsorRankings? = null

    fun setRankings(rankings: SponsorRankings?) {
        this.rankings = rankings
    }

    fun bindViewData(savedInstanceState: Bundle?) {
        // Full month name (pattern MMMM) of today, in the locale built from the user's language
        // code; userBehaviorSubject.value must be non-null here.
        val monthStr = DateTime().toString("MMMM", Locale(loggedUserProvider.userBehaviorSubject.value.language))
        view.showChallengeTitle(monthStr)
        view.showPresentation(rankings?.name)
        // AppUtils.findTranslatedName picks the user's language from the translated variants; with
        // no rankings, null is passed along.
        view.showDescription(AppUtils.findTranslatedName(rankings?.title, loggedUserProvider.userBehaviorSubject.value.language))
        view.showSubtitle(AppUtils.findTranslatedName(rankings?.descText, loggedUserProvider.userBehaviorSubject.value.language))
        view.showFooter(AppUtils.findTranslatedName(rankings?.explanation, loggedUserProvider.userBehaviorSubject.value.language))

        // The countdown is computed once per bind and does not tick afterwards.
        updateCountdown()
    }
    fun trackPageView() {
        analyticsManager.trackScreen("leaderboard_page_ranking_challenge")
    }

    fun openWebsite() {
        if (rankings != null && rankings!!.url != null) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(rankings!!.url))
            // When no activity can handle the URL, nothing happens and no toast is shown.
            if (browserIntent.resolveActivity(view.activity?.packageManager) != null) {
                analyticsManager.trackEvent("leaderboard", "See website", "event_leaderboard_page_challenge", 1L)
                view.startActivity(browserIntent)
            }
        } else {
            Toast.makeText(view.context, view.getText(R.string.error_occurred), Toast.LENGTH_SHORT).show()
        }
    }

    // Shows the remaining days, hours and minutes until the challenge ends
    private fun updateCountdown() {
        val currentDate = Date()
        // With no rankings or no end date, the countdown view is left untouched.
        val endDate = rankings?.endDate ?: return
        val diff = endDate.time - currentDate.time
        val seconds = diff / 1000
        if (seconds <= 0) {
            // An ended challenge shows 0 for days, hours and minutes, in the same three-slot order
            // as below.
            val strings = Array(3, {i -> "0"})
            view.showCountdown(strings)
        } else {
            // Example: 90061 seconds left gives days 1, hours 90061/3600 = 25 mod 24 = 1, minutes
            // 1501 mod 60 = 1, so the view gets ["1", "1", "1"]; leftover seconds are truncated
            // away.
            val days = seconds / 86400
            val cleanHours = (seconds / 3600 % 24)
            val cleanMinutes = (seconds / 60 % 60)
            val strings = Array(3, {i ->
                when(i) {
                    0 -> days.toString()
                    1 -> cleanHours.toString()
                    else -> cleanMinutes.toString()
                }
            })
            view.showCountdown(strings)
        }
    }
}
