/*
 * Finishes the hide animation of a highlight view, running its cleanup only when the animation
 * ends without being cancelled.
 */
package app.highlight

import android.animation.Animator
import com.fenlelia.messaging.core.replybar.ui.highlight.HighlightViewImpl

class HighlightHideListener(val view: HighlightViewImpl) : Animator.AnimatorListener {

    /**
     * Reset at each start and set on cancel, because Animator calls onAnimationEnd after
     * onAnimationCancel too.
     */
    var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (cancelled) return
        val highlightTarget = view.d
        view.b()
        view.g = null
    }

    override fun onAnimationRepeat(animation: Animator) {
        /* no-op */
    }
}
