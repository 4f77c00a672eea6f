package app.account.resetpassword

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import login.GigyaStrategyHolder
import tracking.AccountsTracker

/**
 * Checks a reset link's token and sets the new password; the callbacks in this package report
 * each outcome back here.
 */
class ResetPasswordViewModel(
    val checkTokenUseCase: GigyaStrategyHolder,
    val requestResetPwdUseCase: RequestResetPasswordUseCase,
    val accountsTracker: AccountsTracker,
) : ViewModel() {

    val state = MutableStateFlow(ResetPasswordUiState())
    /** The same state, as the screen's field callbacks read it. */
    val uiState: MutableStateFlow<ResetPasswordUiState> get() = state
    private val eventChannel = Channel<ResetPasswordScreenEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    fun clearError() {
        state.update { it.copy(errorMessageRes = 0) }
    }

    fun showLinkExpired() {
        state.update { it.copy(linkExpired = true) }
    }

    fun showError(@StringRes message: Int) {
        state.update { it.copy(errorMessageRes = message) }
    }

    fun emitError(@StringRes message: Int) {
        eventChannel.trySend(ResetPasswordScreenEvent.Message(message))
    }

    suspend fun onConfirm() = eventChannel.send(ResetPasswordScreenEvent.Confirmed)

    /** The link's token was accepted: the form stays open for the new password. */
    fun handleResult() {
        eventChannel.trySend(ResetPasswordScreenEvent.Confirmed)
    }

    suspend fun onPasswordUpdated() = eventChannel.send(ResetPasswordScreenEvent.PasswordUpdated)
}
