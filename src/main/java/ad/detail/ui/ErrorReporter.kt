package ad.detail.ui

import app.DebugLog
import reactive.ItemConsumer

object ErrorReporter : ItemConsumer<Throwable> {

    override fun accept(it: Throwable) {
        DebugLog.e(IllegalArgumentException(it))
    }
}
