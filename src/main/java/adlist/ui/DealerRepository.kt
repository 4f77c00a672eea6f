package adlist.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.IndexPair
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Follows the list's scrolling: when it stops, the first fully visible row becomes the one whose
 * video plays. visibleRows then holds the row that stops (first) and the row that starts (second).
 */
class DealerRepository : RecyclerView.OnScrollListener() {
    val visibleRows = MutableStateFlow<IndexPair?>(null)
    private var current = RecyclerView.NO_POSITION

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (position != current) {
            visibleRows.value = IndexPair(current.takeIf { it >= 0 }, position.takeIf { it >= 0 })
            current = position
        }
    }
}
