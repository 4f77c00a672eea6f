/*
 * Fetches the reservation legal text over the network and publishes it as a LegalViewState. init()
 * sets Loading and reads the text on the IO dispatcher inside viewModelScope. It then sets Loaded
 * with the text, or Error on failure. Nothing is loaded until init() is called.
 */
package coches.net.detail.reservation.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import reservation.ReservationLegalState as LegalViewState

class ReservationLegalViewModel : ViewModel(), DefaultLifecycleObserver {

    private val mutableState = MutableStateFlow<LegalViewState>(LegalViewState.Loading)
    val state: StateFlow<LegalViewState> = mutableState

    init {
        Channel<Any>().receiveAsFlow()
    }

    /**
     * Loads the legal text and exposes it through [state].
     */
    fun init() {
        // Resets to Loading so that a repeated call shows progress again, even after Loaded or
        // Error.
        mutableState.update { LegalViewState.Loading }
        // Each call launches a new coroutine, which is cancelled when the view model is cleared.
        // Two overlapping calls both run, and the one that finishes last sets the state.
        viewModelScope.launch {
            runCatching {
                // Moves the blocking read off the main thread. The result then resumes on the
                // viewModelScope dispatcher, which is Main.
                withContext(Dispatchers.IO) {
                    URL("https://static.example/texts/es/financing/reservation-tc.md").readText()
                }
            }
                .onSuccess { text ->
                    mutableState.update { LegalViewState.Loaded(text) }
                }
                .onFailure {
                    // The cause is dropped, so the view only learns that loading failed.
                    mutableState.update { LegalViewState.Error }
                }
        }
    }
}
