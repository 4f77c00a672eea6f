/*
 * Connects one comparator row's scroll view to the scroll manager of its holder.
 */
package runnables

import app.comparator.ui.ComparatorAdapter
import coches.net.comparator.ScrollSyncListener

/** The same as sync.ScrollRunnable, for a row of the comparator. */
class BindRunnable(private val holder: ComparatorAdapter.ComparatorViewHolder.RowViewHolder, private val kind: Int) : Runnable {
    override fun run() {
        val scrollView = holder.binding.scrollView
        // The view starts at the manager's count, so it opens at that horizontal offset.
        scrollView.scrollX = holder.scrollManager.count
        holder.scrollManager.items.add(scrollView)
        scrollView.setOnScrollChangeListener(ScrollSyncListener(holder.scrollManager))
    }
}
