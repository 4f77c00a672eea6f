/*
 * Holds a web view's loading status, which starts as Loading; setState swaps in a new wrapper so
 * uiState collectors receive each change.
 */
package app.webview

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class WebViewViewModel : ViewModel() {
    private val _state: MutableStateFlow<WebViewScreenDataState> =
        MutableStateFlow(WebViewScreenDataState(WebViewState.Loading))

    /**
     * This is a read-only view, so only setState can change the status.
     */
    val uiState: StateFlow<WebViewScreenDataState> = _state

    fun setState(state: WebViewState) {
        _state.update {
            WebViewScreenDataState(state)
        }
    }

    data class WebViewScreenDataState(val state: WebViewState)

    sealed class WebViewState {
        data object Loading : WebViewState()
        data object Loaded : WebViewState()
    }
}
