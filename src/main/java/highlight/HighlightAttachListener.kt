/*
 * Forwards a view's attach and detach events to two optional callbacks, passing the view and this
 * listener so a callback can unregister it.
 */
package highlight

import android.view.View
import com.fenlelia.trust.common.ui.highlight.AttachCallback

internal class HighlightAttachListener : View.OnAttachStateChangeListener {
    var onAttachCallback: AttachCallback? = null
    var onDetachCallback: ((View, View.OnAttachStateChangeListener) -> Unit)? = null

    override fun onViewAttachedToWindow(v: View) {
        onAttachCallback?.invoke(v, this)
    }

    override fun onViewDetachedFromWindow(v: View) {
        onDetachCallback?.invoke(v, this)
    }
}
