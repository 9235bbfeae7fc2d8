/*
 * Sends Google Analytics screen views and events through a single tracker created from the app
 * context. If either the instance or the tracker is null, every call does nothing.
 */
package co.seldarel.squadr.tools

import android.content.Context
import co.seldarel.squadr.di.scope.AppScope
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

@AppScope
class AnalyticsTracker (context: Context) {
    private val tracker: Tracker? = GoogleAnalytics.getInstance(context)?.newTracker("UA-XXXXXXXX-X")

    fun trackScreen(screenName: String) {
        // The screen name is set on the tracker itself, so it also stays attached to later hits.
        tracker?.setScreenName(screenName)
        tracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    fun trackEvent(category: String, action: String, label: String, value: Long){
        tracker?.send(HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build())
    }
}
