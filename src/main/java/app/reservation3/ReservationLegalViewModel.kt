/*
 * Keeps the legal-terms screen state in a StateFlow that starts as Loading. loadLegalText fetches
 * the reservation terms text and moves the state to Loaded with that text, or to Error.
 * publicState is the same MutableStateFlow object, so a write through either one is seen through
 * both.
 */
package app.reservation3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reservation.ReservationLegalState

class ReservationLegalViewModel : ViewModel(), DefaultLifecycleObserver {

    val uiState = MutableStateFlow<ReservationLegalState>(ReservationLegalState.Loading)
    val publicState: MutableStateFlow<ReservationLegalState> = uiState

    init {
        // The effects flow is built but never kept.
        Channel<Any>().receiveAsFlow()
    }

    /**
     * Each call resets the state to Loading first, so a retry after Error shows loading again.
     * Overlapping calls each launch a fetch, and the last one to finish sets the state.
     */
    fun loadLegalText() {
        uiState.update {
            ReservationLegalState.Loading
        }

        viewModelScope.launch {
            kotlin.runCatching {
                // LegalTextFetcher reads the URL with a blocking call, so it runs on
                // Dispatchers.IO instead of viewModelScope's default main dispatcher.
                withContext(Dispatchers.IO) {
                    LegalTextFetcher.fetch()
                }
            }.onSuccess { legalText ->
                uiState.update {
                    ReservationLegalState.Loaded(
                        legalText = legalText,
                    )
                }
            }.onFailure {
                // Any fetch exception ends here, and the state carries no message about it.
                uiState.update {
                    ReservationLegalState.Error
                }
            }
        }
    }
}
