/*
 * A Timber tree that forwards warnings and errors to Crashlytics as non-fatal exceptions, with
 * priority, tag and message attached as custom keys.
 */
package co.seldarel.squadr.tools

import android.util.Log
import com.crashlytics.android.Crashlytics
import timber.log.Timber
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class CrashlyticsTree: Timber.Tree() {

    private val priorityKey = "priority"
    private val tagKey = "tag"
    private val messageKey = "message"

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only WARN, ERROR and ASSERT get past this check; lower priorities stay local.
        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO ) return
        if (t != null) {
            // Unknown hosts and socket timeouts come from connectivity problems and are not
            // reported.
            if (t is UnknownHostException || t is SocketTimeoutException) return
        }
        Crashlytics.setInt(priorityKey, priority)
        Crashlytics.setString(tagKey, tag)
        Crashlytics.setString(messageKey, message)
        if (t != null) {
            Crashlytics.logException(t)
        } else {
            // When there is no throwable, the message is wrapped in an Exception so the log still
            // shows up as a non-fatal with a stack trace.
            Crashlytics.logException(Exception(message))
        }
    }
}
