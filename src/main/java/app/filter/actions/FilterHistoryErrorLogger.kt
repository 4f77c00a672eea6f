package app.filter.actions

import logging.DebugLog
import rx.Consumer2

/**
 * Only logs the history load failure; nothing is rethrown to the caller.
 */
object FilterHistoryErrorLogger : Consumer2<Throwable> {
    override fun accept(throwable: Throwable) {
        DebugLog.error(throwable, "Error loading filter history")
    }
}
