/*
 * Tracks which alert's card menu is open, as a state flow whose alert id is null when no menu is
 * open. Both open and close replace the whole state.
 */
package coches.net.savedsearches.views

import alertcard.AlertCardMenuUiState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class AlertCardMenuViewModel : ViewModel(), DefaultLifecycleObserver {

    private val _state = MutableStateFlow(AlertCardMenuUiState(null))

    val state: StateFlow<AlertCardMenuUiState> = _state

    private val _events = Channel<Any>()

    internal val events: Flow<Any> = _events.receiveAsFlow()

    /** Opens the card menu of the alert; only one menu is open at a time. */
    fun open(alertId: String) {
        _state.value = AlertCardMenuUiState(alertId)
    }

    fun close() {
        // A null id closes whichever menu was open. Calling it twice is harmless.
        _state.value = AlertCardMenuUiState(null)
    }
}
