/*
 * Runnable whose kind picks the posted action: hiding a TrustHighlight, passing an
 * AndroidComposeView's stored hover-exit event to its Q method, or passing the target to
 * DTBInterstitialActivity.a.
 */
package highlight

import android.view.MotionEvent
import androidx.compose.ui.platform.AndroidComposeView
import com.fenlelia.trust.common.ui.highlight.TrustHighlight
import com.amazon.device.ads.DTBInterstitialActivity

// kind selects which of the posted actions runs
class HighlightTask(
    private val target: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val highlight = target as TrustHighlight
                highlight.performHide()
            }
            1 -> {
                val view = target as AndroidComposeView
                view.c1_3 = false
                // W0 must be set here or !! throws, and the check throws IllegalStateException if
                // the stored event is not a hover exit.
                val hoverExitEvent = view.W0!!

                check(hoverExitEvent.actionMasked == MotionEvent.ACTION_HOVER_EXIT) {
                    "The ACTION_HOVER_EXIT event was not cleared."
                }

                view.Q(hoverExitEvent)
            }
            else -> {
                val rootsActivity = target as DTBInterstitialActivity
                DTBInterstitialActivity.a(rootsActivity)
            }
        }
    }
}
