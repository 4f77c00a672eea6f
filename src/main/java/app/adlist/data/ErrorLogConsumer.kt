/*
 * Logs any Rx error passed to it through Timber, without handling it.
 */
package app.adlist.data

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
