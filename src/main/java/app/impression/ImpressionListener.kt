/*
 * Kind 0 stores a node in the shared ObjectRef only when the node is attached and visible, and
 * returns true in every case. Other kinds log the impression, notify the tracker's listener, then
 * add the impression to collectedImpressions.
 */
package app.impression

import impressions.ImpressionTracker
import impressions.ItemImpression
import kotlin.Unit
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ImpressionListener(
	val target: Any,
	val kind: Int,
) : Lambda<Any>(1), Function1<Any, Any> {

	override fun invoke(item: Any): Any {
		return when (kind) {
			0 -> {
				val node = item as UserDetailTarget
				if (node.isAttached && node.isVisible) (target as Ref.ObjectRef<UserDetailTarget?>).element = node
				true
			}

			else -> {
				val impression = item as ItemImpression
				val tracker = target as ImpressionTracker
				val message = "New impression detected: " + impression
				tracker.logger.d(message)
				tracker.onImpressionDetectedListener.invoke(impression)
				tracker.collectedImpressions.add(impression)
				Unit
			}
		}
	}
}
