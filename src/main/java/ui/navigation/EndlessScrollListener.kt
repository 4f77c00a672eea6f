/*
 * Scroll listener for a linear list that reports reaching the end and, on every scroll, the last
 * fully visible position. The loadRequested and hasMorePages flags gate the end signal. The caller
 * must reset loadRequested to false after each load to re-arm it, and set hasMorePages to false to
 * stop it.
 */
package ui.navigation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener(val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    var listener: ScrollCallback? = null
    var hasMorePages = true
    var loadRequested = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

        if (hasMorePages &&
                !loadRequested &&
                visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
            listener?.let {
                it.onEndReached()
                // The flag is set only when a listener exists, so a scroll with no listener does
                // not use up the trigger.
                loadRequested = true
            }
        }

        // This position can be RecyclerView.NO_POSITION (-1) when no item is fully visible.
        listener?.onLastVisibleItemChanged(lastVisibleItemPosition)
    }

    interface ScrollCallback {
        fun onEndReached()
        fun onLastVisibleItemChanged(position: Int?)
    }

}
