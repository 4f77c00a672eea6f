/*
 * Logs a stream error through Timber, wrapped in an IllegalArgumentException.
 */
package ad.detail

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object LogErrorConsumer: Consumer<Throwable> {
  override fun accept(t: Throwable) {
    Timber.e(IllegalArgumentException(t))
  }
}
