/*
 * An RxJava error consumer that logs the throwable as a filter history loading failure.
 */
package app.filter.actions

import logging.DebugLog
import io.reactivex.rxjava3.functions.Consumer

object FilterHistoryErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        DebugLog.error(throwable, "Error loading filter history")
    }
}
