/*
 * Logs a failed detail load through Timber, without rethrowing, so the stream keeps running.
 */
package ad.detail

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object LoadDetailErrorConsumer : Consumer<Throwable> {
  override fun accept(error: Throwable) {
    Timber.e(error, "Error loading detail")
  }
}
