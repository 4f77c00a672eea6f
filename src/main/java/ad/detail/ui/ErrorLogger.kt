package ad.detail.ui

import app.DebugLog
import reactive.ItemConsumer

object ErrorLogger : ItemConsumer<Throwable> {

    override fun accept(it: Throwable) {
        // Wraps the throwable as the cause, so its original stack trace is kept in the log.
        DebugLog.e(IllegalArgumentException(it))
    }
}
