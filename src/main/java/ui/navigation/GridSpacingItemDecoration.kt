package ui.navigation

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * The same gap around the cards of a grid of [spanCount] columns: half of [spacingRes] on each
 * side, so neighbouring cards are a whole gap apart.
 */
class GridSpacingItemDecoration(context: Context, @DimenRes spacingRes: Int, private val spanCount: Int) :
    RecyclerView.ItemDecoration() {

    private val half = context.resources.getDimensionPixelSize(spacingRes) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(half, half, half, half)
    }
}
