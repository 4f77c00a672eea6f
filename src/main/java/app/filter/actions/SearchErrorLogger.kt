package app.filter.actions

import logging.DebugLog
import rx.Consumer2

/**
 * Only logs the failure; nothing is rethrown, so the error stops here.
 */
object SearchErrorLogger : Consumer2<Throwable> {
    override fun accept(throwable: Throwable) {
        DebugLog.error(throwable, "Error losing current search")
    }
}
