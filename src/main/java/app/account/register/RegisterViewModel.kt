/*
 * Keeps the whole registration form in one state flow and clears a field's error whenever that
 * field is edited. register sets Loading, then launches SignUpCoroutine with a snapshot of the
 * form. On failure, that coroutine hands control to RegisterCallbacks, which writes field errors,
 * status and messages back into this state. One-off screen events travel through a channel read as
 * a flow, and the screen-view event is tracked each time the observed lifecycle starts.
 */
package app.account.register

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.credentials.SaveCredentialsUseCase
import app.account.model.RegisterData
import tracking.AccountsTracker
import tracking.RegisterScreenEvent as RegisterScreenViewEvent
import app.account.usecase.RegisterUseCase
import talveza.TalveZaState as OnBoardingPushState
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
     * The default channel has no buffer, so each send suspends until the screen collects it, and
     * receiveAsFlow gives each event to only one collector.
     */
    val eventChannel = Channel<ScreenEvent>()
    val state = MutableStateFlow(RegisterState("", 0, "", 0, "", 0, false, false, RegisterStatus.Idle))
    val uiState: StateFlow<RegisterState> = state
    val events = eventChannel.receiveAsFlow()

    fun showErrorMessage(messageResId: Int) {
        viewModelScope.launch(block = RegisterViewModelCoroutine(this, messageResId))
    }

    fun onNameChanged(name: String) {
        state.update { it.copy(name = name, nameError = 0) }
    }

    fun onEmailChanged(email: String) {
        state.update { it.copy(email = email, emailError = 0) }
    }

    /** Signs up with what the form holds: validated here first, then made with Gigya and the backend. */
    fun register() {
        val form = state.value
        state.update { it.copy(status = RegisterStatus.Loading) }
        viewModelScope.launch(
            block = SignUpCoroutine(this, RegisterData(form.name.trim(), form.email.trim(), form.password, form.consents, form.newsletter))
        )
    }

    /** Shows the message as the e-mail field's error. */
    fun updateErrorMessage(messageResId: Int) {
        state.update { it.copy(emailError = messageResId) }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        accountsTracker.track(RegisterScreenViewEvent)
    }
}
