/*
 * Wraps each error as the cause of an IllegalArgumentException and logs it through DebugLog.
 */
package ad.detail.ui

import logging.DebugLog
import io.reactivex.rxjava3.functions.Consumer as ItemConsumer

object ErrorReporter : ItemConsumer<Throwable> {

    override fun accept(error: Throwable) {
        DebugLog.e(IllegalArgumentException(error))
    }
}
