package co.seldarel.squadr.tools

import timber.log.Timber

/**
 * Logs handled errors through Timber, tagged with the place they were caught. log and logError
 * are the same call; both names are in use.
 */
object ErrorLogger {

    @JvmStatic
    fun log(throwable: Throwable?, msg: String?) {
        Timber.e(throwable, msg)
    }

    @JvmStatic
    fun logError(throwable: Throwable?, msg: String?) {
        Timber.e(throwable, msg)
    }

    @JvmStatic
    fun logInfo(msg: String?) {
        Timber.i(msg)
    }
}
