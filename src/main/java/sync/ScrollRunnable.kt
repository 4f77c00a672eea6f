package sync

import app.comparator.ui.ComparatorAdapter
import coches.net.comparator.ScrollSyncListener

/**
 * Joins the header's scroll view to the comparator's shared scrolling once it is laid out: it
 * takes the current offset and moves every other row with it.
 */
class ScrollRunnable(private val holder: ComparatorAdapter.ComparatorViewHolder.HeaderViewHolder, private val kind: Int) : Runnable {
    override fun run() {
        val scrollView = holder.binding.scrollView
        scrollView.scrollX = holder.scrollManager.count
        holder.scrollManager.items.add(scrollView)
        scrollView.setOnScrollChangeListener(ScrollSyncListener(holder.scrollManager))
    }
}
