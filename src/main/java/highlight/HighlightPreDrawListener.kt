/*
 * Before each frame is drawn, shifts a showing TrustHighlight by the distance its anchor view
 * moved on screen since the last frame. The position state it reads and updates is held on the
 * highlight itself, and it always returns true so drawing goes ahead.
 */
package highlight

import android.view.ViewTreeObserver
import com.fenlelia.trust.common.ui.highlight.TrustHighlight

class HighlightPreDrawListener(val highlight: TrustHighlight) :
    ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Does nothing when the highlight is hidden or the anchor reference no longer holds a
        // view.
        if (highlight.isShowing && highlight.anchorViewRef?.get() != null) {
            val anchorView = highlight.anchorViewRef?.get()!!
            if (!anchorView.viewTreeObserver.isAlive) {
                // Removal from a dead observer is tried only if the highlight recorded adding the
                // listener.
                if (highlight.isPreDrawListenerAdded) {
                    try {
                        anchorView.viewTreeObserver?.removeOnPreDrawListener(highlight.preDrawListener)
                    } catch (e: IllegalStateException) {
                        // A dead observer no longer holds or dispatches its listeners.
                    }
                }
                return true
            }

            // Move the highlight by the distance the anchor view moved on screen
            if (highlight.isTrackingAnchor && highlight.overlay != null) {
                anchorView.getLocationOnScreen(highlight.anchorLocation)
                // On the first tracked frame the last location is seeded from the current one, so
                // no move happens.
                if (highlight.lastAnchorLocation == null) {
                    highlight.lastAnchorLocation = intArrayOf(highlight.anchorLocation[0], highlight.anchorLocation[1])
                }
                if (!(
                        highlight.lastAnchorLocation!![0] == highlight.anchorLocation[0] &&
                            highlight.lastAnchorLocation!![1] == highlight.anchorLocation[1]
                    )
                ) {
                    // Example: the anchor was at (100, 200) and is now at (100, 260), so this
                    // calls moveBy(0, 60).
                    highlight.moveBy(
                        (highlight.anchorLocation[0] - highlight.lastAnchorLocation!![0]).toFloat(),
                        (highlight.anchorLocation[1] - highlight.lastAnchorLocation!![1]).toFloat(),
                    )
                }
                // Updated in place so the next frame measures its movement from here.
                highlight.lastAnchorLocation!![0] = highlight.anchorLocation[0]
                highlight.lastAnchorLocation!![1] = highlight.anchorLocation[1]
            }
        }
        return true
    }
}
