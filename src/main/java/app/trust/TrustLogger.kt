package app.trust

import timber.log.Timber

/** Logs the failures of the feedback input with what identifies the request. */
class TrustLogger {
    fun log(message: String, params: Map<String, Any?>, throwable: Throwable?) {
        Timber.w(throwable, "%s %s", message, params)
    }
}
