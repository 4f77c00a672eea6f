/*
 * Runs one of two callbacks chosen by kind. Kind 0 builds LazyListScope content with one lazy item
 * per entry of a snapshot list of report articles, each composing itself with the shared click
 * callback. Any other kind takes a Throwable and passes the stored Runnable to removeCallbacks on
 * source.b.
 */
package app.ui.callbacks

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.snapshots.SnapshotStateList
import coches.net.adDetail.report.ArticleState

class ReportLazyHandler(val kind: Int, val source: Any, val callback: Any) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val value = p1 as LazyListScope
                @Suppress("UNCHECKED_CAST")
                val controller = source as SnapshotStateList<ArticleState.ReportScreenArticleItem>
                @Suppress("UNCHECKED_CAST")
                val onItemClick = callback as (ArticleState.ReportScreenArticleItem) -> Unit
                // Reading a SnapshotStateList lets the lazy list follow additions and removals;
                // items carry no key, so each is identified by position.
                value.items(controller) { listItem ->
                    listItem.composeItem(onItemClick)
                }
            }

            else -> {
                val value = p1 as Throwable
                // Cancels the pending delayed callback on the handler
                val handlerContext = source as ds.d_2
                handlerContext.b.removeCallbacks(callback as Runnable)
            }
        }
    }
}
