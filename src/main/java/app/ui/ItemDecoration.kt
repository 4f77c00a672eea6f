package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [spacing] pixels after each item of a list, to the right when [orientation] is 0
 * (horizontal) and below when it is 1 (vertical). The last item gets it too: a last block that has
 * nothing to draw yet (it loads once on screen) still takes room, so the list lays it out.
 */
class ItemDecoration(private val spacing: Int, private val orientation: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) return
        if (orientation == 0) outRect.right = spacing else outRect.bottom = spacing
    }
}
