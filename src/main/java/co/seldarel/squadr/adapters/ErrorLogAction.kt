/*
 * Logs any Throwable through Timber with the fixed message "toUserProfile", and serves as the
 * subscription's error handler.
 */
package co.seldarel.squadr.adapters

import rx.functions.Action1

internal object ErrorLogAction : Action1<Throwable?> {

    override fun call(throwable: Throwable?) {
        logError(throwable)
    }

    fun logError(throwable: Throwable?) {
        timber.log.Timber.e(throwable, "toUserProfile")
    }
}
