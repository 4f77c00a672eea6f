/*
 * Adapts the platform scroll callback to MyHorizontalScrollView.ScrollChangeListener, forwarding
 * only the horizontal offset.
 */
package app.comparator.ui

import android.view.View
import coches.net.comparator.MyHorizontalScrollView

class ScrollChangeForwarder(
    val listener: MyHorizontalScrollView.ScrollChangeListener,
) : View.OnScrollChangeListener {

    override fun onScrollChange(sourceView: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The cast throws if this is attached to any other view type.
        val view = sourceView as MyHorizontalScrollView
        listener.onScrollChanged(view, scrollX)
    }
}
