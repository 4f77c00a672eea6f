package app.reservation3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.models.ApiCredentialsStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Waits for the buyer to confirm the email of reservation [reservationId]: it checks once, then
 * polls until the email is confirmed, and then sends ClosedEffect.
 */
class EmailValidationViewModel(
    val reservationId: String,
    val emailValidationUseCase: ApiCredentialsStore,
) : ViewModel() {
    val state = MutableStateFlow<EmailVerificationState>(EmailVerificationState.Loading.instance)
    val effects = Channel<ReservationDealEffect>()
    /** The same channel, as the polling writes it. */
    val _effects get() = effects
    val effectsFlow = effects.receiveAsFlow()

    init {
        viewModelScope.launch { EmailValidationInit(this@EmailValidationViewModel).run() }
    }

    suspend fun startVerificationPolling() = EmailPollingCoroutine(this).run()
}
