/*
 * A horizontal scroll view that reports scroll changes through its own single-method listener,
 * which receives only the new horizontal offset. The custom listener is kept in a public field and
 * bridged onto the platform listener, which the view otherwise refuses to take directly.
 */
package coches.net.comparator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView

class MyHorizontalScrollView(
    context: Context,
    attrs: AttributeSet?
) : HorizontalScrollView(context, attrs) {

    interface ScrollChangeListener {
        fun onScrollChanged(view: MyHorizontalScrollView, scrollX: Int)
    }

    @JvmField
    var onScrollChangeListener: ScrollChangeListener? = null

    @Deprecated(
        "Please use setOnScrollChangeListener with MyHorizontalScrollView.ScrollChangeListener"
    )
    override fun setOnScrollChangeListener(listener: View.OnScrollChangeListener?) {
        // Prevent direct usage of the standard listener to enforce using the custom one.
    }

    fun setOnScrollChangeListener(listener: ScrollChangeListener?) {
        onScrollChangeListener = listener
        if (listener == null) {
            super.setOnScrollChangeListener(null)
        } else {
            // The platform callback's view, scrollY and old offsets are dropped, and the listener
            // receives this view with the new scrollX.
            super.setOnScrollChangeListener { _, scrollX, _, _, _ ->
                listener.onScrollChanged(this, scrollX)
            }
        }
    }

    fun getOnScrollChangeListener(): ScrollChangeListener? {
        return onScrollChangeListener
    }
}
