/*
 * Rethrows the stream error it receives instead of handling it.
 */
package ad.detail

import io.reactivex.rxjava3.functions.Consumer

object RethrowErrorConsumer: Consumer<Throwable> {
  override fun accept(error: Throwable) {
    throw error
  }
}
