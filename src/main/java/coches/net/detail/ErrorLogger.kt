package coches.net.detail

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

// Logs the error wrapped in an IllegalArgumentException
internal object ErrorLogger : Consumer<Throwable> {
    /**
     * Wrapping keeps the original error as the cause.
     */
    override fun accept(error: Throwable) {
        Timber.e(IllegalArgumentException(error))
    }
}
