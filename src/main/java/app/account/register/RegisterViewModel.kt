package app.account.register

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.credentials.SaveCredentialsUseCase
import app.account.tracking.AccountsTracker
import app.account.tracking.RegisterScreenViewEvent
import app.account.usecase.RegisterUseCase
import app.onboarding.OnBoardingPushState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegisterViewModel(
    val registerUseCase: RegisterUseCase,
    val saveCredentialsUseCase: SaveCredentialsUseCase,
    val isOnBoardingPushAlreadySeen: OnBoardingPushState,
    val accountsTracker: AccountsTracker,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * A default Channel has no buffer, so a send waits for a collector. receiveAsFlow hands each
     * event to only one collector.
     */
    val eventChannel = Channel<ScreenEvent>()
    /**
     * Starts with empty fields, 0 for every error, both flags false and Idle status.
     */
    val state = MutableStateFlow(RegisterState("", 0, "", 0, "", 0, false, false, RegisterStatus.Idle))
    /**
     * Read-only view for the UI; changes go through state.
     */
    val uiState: StateFlow<RegisterState> = state
    val events = eventChannel.receiveAsFlow()

    fun showErrorMessage(messageResId: Int) {
        // The coroutine is cancelled if the view model is cleared before it runs.
        viewModelScope.launch(block = RegisterViewModelCoroutine(this, messageResId))
    }

    /** Shows the message as the e-mail field's error. */
    fun updateErrorMessage(messageResId: Int) {
        state.update { it.copy(emailError = messageResId) }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Tracked on every onStart, so coming back from the background tracks the view again. This
        // needs the view model registered as a lifecycle observer.
        accountsTracker.tracker.track(RegisterScreenViewEvent)
    }
}
