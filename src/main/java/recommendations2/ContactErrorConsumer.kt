/*
 * Rx error callback that logs any throwable from a phone contact request with a fixed message.
 */
package recommendations2

import io.reactivex.rxjava3.functions.Consumer
import logging.DebugLog

class ContactErrorConsumer(val presenter: RecommendationsPresenterImp) : Consumer<Throwable> {

	override fun accept(it: Throwable) {
		DebugLog.error(it, "error")
	}
}
