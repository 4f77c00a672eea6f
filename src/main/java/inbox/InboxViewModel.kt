/*
 * Keeps the stored inbox as a flow started at once, plus a separate load state that refresh()
 * drives. A signed-out user gets LOGGED_OUT with no request; otherwise a server sync ends in
 * LOADED or ERROR. Failures of the sync and of marking all read are logged, not thrown.
 */
package inbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.repository.ConversationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The inbox: the stored conversations, brought up to date with the server on each refresh.
 */
class InboxViewModel(private val repository: ConversationRepository) : ViewModel() {

    /** Where the inbox's work runs; it ends with the view model. */
    val coroutineScope: CoroutineScope
        get() = viewModelScope

    /**
     * Starts collecting eagerly when the view model is created, with an empty list until the first
     * stored value arrives.
     */
    val conversations: StateFlow<List<ConversationModel>> =
        repository.observeInbox().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val state = MutableStateFlow(InboxState.LOADING)

    fun refresh() {
        if (repository.userId() == null) {
            state.value = InboxState.LOGGED_OUT
            return
        }
        state.value = InboxState.LOADING
        viewModelScope.launch {
            // A refresh made while a sync runs starts another one, and whichever finishes last
            // sets the final state.
            state.value = runCatching { repository.syncInbox() }
                .fold(onSuccess = { InboxState.LOADED }, onFailure = {
                    Timber.tag("MESSAGING_TAG").e(it, "The inbox could not be loaded")
                    InboxState.ERROR
                })
        }
    }

    suspend fun markAllRead() {
        runCatching { repository.markAllAsRead() }.onFailure { Timber.tag("MESSAGING_TAG").e(it) }
    }
}

enum class InboxState { LOADING, LOADED, ERROR, LOGGED_OUT }
