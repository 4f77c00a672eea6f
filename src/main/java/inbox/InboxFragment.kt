/*
 * Hosts the inbox list. It wires the toolbar's mark-all-read item, the swipe refresh and an
 * InboxAdapter whose taps open a conversation screen. While the view is started, it combines the
 * view model's conversations and state to drive the list, the spinner and an empty-state message.
 * Each resume asks the view model to refresh.
 */
package inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coches.net.R
import com.bumptech.glide.Glide
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.ui.ConversationActivity
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.UiOptions

/** The inbox section of the main screen: the user's conversations; a tap opens one. */
class InboxFragment : Fragment() {

    val viewModel: InboxViewModel by viewModel()

    fun getInboxViewModel(): InboxViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_inbox, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val refresh: SwipeRefreshLayout = view.findViewById(R.id.inbox_refresh)
        val list: RecyclerView = view.findViewById(R.id.inbox_list)
        val empty: TextView = view.findViewById(R.id.inbox_empty)
        val toolbar: Toolbar = view.findViewById(R.id.inbox_toolbar)
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.mc_inbox_mark_all_conversations_as_read) {
                // Launched in the view model's scope, so marking all read keeps running if the
                // fragment's view goes away.
                viewModel.coroutineScope.launch { viewModel.markAllRead() }
                true
            } else {
                false
            }
        }
        // A tap builds a conversation request from the row's server id, item and partner; a
        // conversation without a partner passes a null partner id.
        val adapter = InboxAdapter(InboxAdapter.dependencies(Glide.with(this), UiOptions(R.drawable.mc_placeholder))) { conversation ->
            val request = ConversationRequest(
                conversation.conversationServerId,
                conversation.itemType,
                conversation.itemId,
                conversation.partner?.userServerId,
            )
            startActivity(ConversationActivity.newIntent(requireContext(), request))
        }
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Holds the state last collected, so the refresh listener can tell whether the user is
        // signed out.
        var lastState: InboxState? = null
        refresh.setOnRefreshListener {
            viewModel.refresh()
            // When signed out, refresh() only sets LOGGED_OUT without loading. That state may
            // already be current, and the state flow does not emit an equal value again, so the
            // spinner is stopped here by hand.
            if (lastState == InboxState.LOGGED_OUT) refresh.isRefreshing = false
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, and combine only emits once
            // both flows have a value.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.conversations.combine(viewModel.state) { conversations, state -> conversations to state }
                    .collect { (conversations, state) ->
                        lastState = state
                        adapter.conversations = if (state == InboxState.LOGGED_OUT) emptyList() else conversations
                        refresh.isRefreshing = state == InboxState.LOADING
                        // The order matters. Signed-out wins, and then any stored conversations
                        // hide the message even after an error. An empty list shows the error text
                        // after a failed sync, the empty text after a good one, and nothing while
                        // loading.
                        val message = when {
                            state == InboxState.LOGGED_OUT -> R.string.inbox_logged_out
                            conversations.isNotEmpty() -> null
                            state == InboxState.ERROR -> R.string.inbox_error
                            state == InboxState.LOADED -> R.string.inbox_empty
                            else -> null
                        }
                        empty.visibility = if (message == null) View.GONE else View.VISIBLE
                        message?.let { empty.setText(it) }
                    }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
