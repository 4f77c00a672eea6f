/*
 * Adapts one target object to four callback interfaces: marker clicks, heartbeat completion,
 * toolbar menu clicks and swipe refresh. Each callback casts target to the type it needs. An
 * instance therefore works only for the callbacks that match the object it was built with, and any
 * other callback throws ClassCastException.
 */
package ui.listeners

import maps.GoogleMap
import mapmodel.MapMarker
import inboxtoolbar.InboxToolbarOwner
import mapitems.ItemList
import mapitems.LazyClickItem
import mapitems.MarkerClickItem
import adlist.ui.AdListFragment
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenlelia.messaging.core.R
import com.cyvinex.s2s.heartbeat.IHeartbeatCallback
import com.cyvinex.s2s.processor.Processor
import inbox.InboxFragment
import kotlinx.coroutines.launch

internal class CompositeListener(
    private val target: Any
) : IHeartbeatCallback, GoogleMap.OnMarkerClickListener, SwipeRefreshLayout.OnRefreshListener,
    Toolbar.OnMenuItemClickListener {

    /**
     * The item found is discarded. What matters is that actions run in list order until one
     * returns true; later items are then skipped. For example, with a non-matching marker item
     * followed by a lazy item that returns true, only the lazy action runs.
     */
    override fun onMarkerClick(marker: MapMarker) {
        // stops at the first item that handles the click
        (target as ItemList).items.firstOrNull {
            if (it is MarkerClickItem) {
                // the item holds a marker, only the matching one may handle the click
                if (it.marker == marker) {
                    // A null action or a null result counts as not handled.
                    it.action?.invoke(marker) ?: false
                } else {
                    false
                }
            } else if (it is LazyClickItem) {
                // the item holds no marker, its lazily created action gets the clicked one
                it.lazyAction.value?.invoke(marker) ?: false
            } else {
                // neither kind of click item, keep searching
                false
            }
        }
    }

    /**
     * Each heartbeat completion makes the processor create a new event heartbeat.
     */
    override fun onCompletion() {
        (target as Processor).createEventHeartbeat()
    }

    /**
     * Each known item returns true as soon as its work starts. The two coroutine cases return
     * before markAllRead or getAutoReplySettings finish.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val menuItem = item.run { // 'true' if handled, 'false' otherwise.
            (target as InboxToolbarOwner)
                .let {
                    val fragment = it.fragment as InboxFragment
                    when (itemId) {
                        R.id.mc_inbox_activate_bulk_delete -> {
                            // Bulk delete only sets progressData to true here.
                            fragment.getInboxViewModel().progressData.value = true
                            true
                        }

                        R.id.mc_inbox_mark_all_conversations_as_read -> {
                            val viewModel = fragment.getInboxViewModel()
                            viewModel.coroutineScope.launch { viewModel.markAllRead() }
                            true
                        }

                        R.id.mc_inbox_auto_replies_settings -> {
                            val viewModel = fragment.getInboxViewModel()
                            viewModel.coroutineScope.launch { viewModel.getAutoReplySettings() }
                            true
                        }

                        else -> false
                    }
                }
        }
        return menuItem
    }

    override fun onRefresh() {
        val fragment = target as AdListFragment
        // Both flags are reset before refresh is called, so they are already false while the
        // refresh runs.
        fragment.isLoaded = false
        fragment.isDisplayed = false

        fragment.getListViewModel().refresh()
    }
}
