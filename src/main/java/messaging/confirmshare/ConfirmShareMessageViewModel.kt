/*
 * Holds the confirm-share prompt's state: it reports the shown event once per saved state and
 * turns each user choice into a one-off action that reports the close for the conversation request
 * and emits a Finished result. The actions write to the private mutable state flow, while the
 * dialog only reads the public read-only view.
 */
package messaging.confirmshare

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.messaging.utils.getStateFlow

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import usecase.OnConfirmShareMessageClosedUseCase
import usecase.OnConfirmShareMessageShownUseCase

class ConfirmShareMessageViewModel(
    handle: SavedStateHandle,
    onConfirmShareMessageShownUseCase: OnConfirmShareMessageShownUseCase,
    private val onConfirmShareMessageClosedUseCase: OnConfirmShareMessageClosedUseCase,
) : ViewModel() {

    /**
     * Starts as Idle, which the dialog ignores until an action emits Finished.
     */
    private val mutableState = MutableStateFlow<ShareResult>(ShareResult.Idle)
    private val shown = handle.getStateFlow(viewModelScope, "shown", false)
    /**
     * The conversation request must already be in the saved-state handle under this key; if it is
     * missing, the !! throws and construction fails.
     */
    private val conversationRequest: ConversationRequest = handle["CONFIRM_SHARE_MESSAGE_CONVERSATION_REQUEST_KEY"]!!

    val state: StateFlow<ShareResult> = mutableState.asStateFlow()

    init {
        // The saved "shown" flag keeps the shown event from being reported again after recreation
        if (!shown.value) {
            shown.value = true
            onConfirmShareMessageShownUseCase(conversationRequest)
        }
    }

    /**
     * Each call launches a new action; StateFlow skips values equal to the current one, so a
     * second Finished(share = false) does not reach the dialog again, though the close is still
     * reported.
     */
    fun onDismissed() {
        viewModelScope.launch {
            ConfirmShareDismissedAction(
                onConfirmShareMessageClosedUseCase = onConfirmShareMessageClosedUseCase,
                conversationRequest = conversationRequest,
                mutableState = mutableState
            )()
        }
    }

    fun onShareClicked() {
        viewModelScope.launch {
            ConfirmShareAcceptAction(
                onConfirmShareMessageClosedUseCase = onConfirmShareMessageClosedUseCase,
                conversationRequest = conversationRequest,
                mutableState = mutableState
            )()
        }
    }

    fun onDoNotShareClicked() {
        viewModelScope.launch {
            ConfirmShareDoNotShareAction(
                onConfirmShareMessageClosedUseCase = onConfirmShareMessageClosedUseCase,
                conversationRequest = conversationRequest,
                mutableState = mutableState
            )()
        }
    }

    sealed interface ShareResult {

        data class Finished(val share: Boolean) : ShareResult

        object Idle : ShareResult
    }
}
