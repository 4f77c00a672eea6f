/*
 * Keeps the UI state of email validation for a logged user: a state flow that starts at Idle, a
 * one-shot Boolean event stream, and a countdown label that Compose reads.
 */
package coches.net.detail.reservation.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import app.domain.models.ApiCredentialsStore as EmailVerificationUseCase
import app.domain.models.LoggedUserAgent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class ValidationEmailViewModel(
    private val userAgent: LoggedUserAgent,
    private val emailVerificationUseCase: EmailVerificationUseCase
) : ViewModel(), DefaultLifecycleObserver {
    private val _state = MutableStateFlow<ValidationEmailState>(ValidationEmailState.Idle)
    val state: StateFlow<ValidationEmailState> = _state
    /**
     * A rendezvous channel holds no current value, so each sent Boolean reaches a single collector
     * of emailFlow.
     */
    private val _emailChannel = Channel<Boolean>()
    val emailFlow = _emailChannel.receiveAsFlow()

    val countdownText = mutableStateOf("3:00")
}
