/*
 * Kind 0 stores each AdDetail from a list in the AdDetailRepository2 owner's memory cache by id;
 * any other kind passes a Throwable to AdListTracker.handleError.
 */
package app.ads2

import app.analytics.events.AdListTracker
import model.AdDetail

class CacheConsumer(
	val owner: Any,
	val kind: Int,
) : jr.e_2<Any> {

	override fun accept(p1: Any) {
		when (kind) {
			0 -> {
				val list = p1 as List<*>

				for (item in list) {
					val adDetail = item as AdDetail
					val memory = (owner as AdDetailRepository2).let {
						it.memoryDataSource
					}
					memory.cache[adDetail.id] = adDetail
				}
			}

			else -> {
				val error = p1 as Throwable
				AdListTracker.handleError(owner as AdListTracker, error)
			}
		}
	}
}
