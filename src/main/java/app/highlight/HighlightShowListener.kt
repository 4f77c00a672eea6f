/*
 * Drives the show animation of a highlight view: the view is made visible as soon as the animation
 * starts, and the end-of-show step runs only when the animation was not cancelled.
 */
package app.highlight

import android.animation.Animator
import android.view.View
import com.fenlelia.messaging.core.replybar.ui.highlight.HighlightViewImpl

class HighlightShowListener(val view: HighlightViewImpl) : Animator.AnimatorListener {

    /**
     * Reset at each start and set on cancel, since Animator still calls onAnimationEnd after a
     * cancel.
     */
    var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        // Visibility is set at start so the view is on screen for every animation frame.
        view.visibility = View.VISIBLE
        cancelled = false
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            val highlightTarget = view.d
            if (0L > 0) {
                if (view.f) {
                    view.handler.postDelayed(null, 0L)
                }
            } else {
                view.isActivated = true
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationRepeat(animation: Animator) {
        /* no-op */
    }
}
