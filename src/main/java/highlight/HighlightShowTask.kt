/*
 * Runnable whose kind picks the action: kind 0 marks the TrustHighlight's delay as elapsed, and
 * any other kind passes the target to DTBMetricsConfiguration.a.
 */
package highlight

import com.fenlelia.trust.common.ui.highlight.TrustHighlight
import com.amazon.device.ads.DTBMetricsConfiguration

// kind selects which of the posted actions runs
class HighlightShowTask(
    private val target: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val target = target as TrustHighlight
                target.isDelayElapsed = true
            }
            else -> {
                val parent = target as DTBMetricsConfiguration
                DTBMetricsConfiguration.a(parent)
            }
        }
    }
}
