/*
 * An RxJava error consumer that logs the throwable with a fixed current-search message.
 */
package app.filter.actions

import logging.DebugLog
import io.reactivex.rxjava3.functions.Consumer

object SearchErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        DebugLog.error(throwable, "Error losing current search")
    }
}
