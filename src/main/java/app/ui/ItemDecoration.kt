package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [spacing] pixels between the items of a list: after each item but the last, to the right
 * when [orientation] is 0 (horizontal) and below when it is 1 (vertical).
 */
class ItemDecoration(private val spacing: Int, private val orientation: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isLast = position == (parent.adapter?.itemCount ?: 0) - 1
        if (position == RecyclerView.NO_POSITION || isLast) return
        if (orientation == 0) outRect.right = spacing else outRect.bottom = spacing
    }
}
