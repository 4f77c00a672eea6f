/*
 * A Runnable that detaches a highlight view from its parent when it runs.
 */
package app.highlight

import android.view.ViewGroup
import android.view.ViewParent
import com.fenlelia.messaging.core.replybar.ui.highlight.HighlightViewImpl

class HighlightRemover(
    val parent: ViewParent,
    val view: HighlightViewImpl,
) : Runnable {

    /**
     * The parent must be a ViewGroup; any other ViewParent throws ClassCastException when this
     * runs.
     */
    override fun run() {
        (parent as ViewGroup).removeView(view)
    }
}
