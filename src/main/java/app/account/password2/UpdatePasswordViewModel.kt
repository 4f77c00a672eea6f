/*
 * Keeps the change-password form in one state flow and runs the change on request. Each field
 * setter stores its text and clears only that field's error. changePassword checks the three
 * fields locally, and only if none has an error does it set LOADING and call the use case in
 * viewModelScope. On success the status becomes UPDATED; on any failure the error is logged, the
 * status returns to IDLE and the wrong-current-password message goes on the current field.
 * clearState sets the status back to IDLE after the screen has handled a result.
 */
package app.account.password2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.filter.state.onFailure
import app.filter.state.onSuccess
import coches.net.R
import kotlinx.coroutines.launch
import timber.log.Timber
import app.account.password.UpdatePasswordUseCase
import tracking.AccountsEvent
import tracking.AccountsTracker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

/**
 * Tracks the update-password screen view each time the observed lifecycle reaches started, so coming back to
 * the screen is tracked again.
 */
internal class UpdatePasswordViewModel(
    private val updatePasswordUseCase: UpdatePasswordUseCase,
    private val accountsTracker: AccountsTracker
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * Error fields hold a string resource id, with 0 meaning no error; the form starts empty,
     * error-free and IDLE.
     */
    private val mutableState = MutableStateFlow(
        value = UiState("", 0, "", 0, "", 0, PasswordStatus.IDLE)
    )
    val state = mutableState

    private val eventChannel = Channel<Any>()
    val eventFlow = eventChannel.receiveAsFlow()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        accountsTracker.track(AccountsEvent.Screen)
    }

    fun onCurrentPasswordChanged(password: String) {
        mutableState.update { it.copy(currentPassword = password, currentPasswordError = 0) }
    }

    fun onNewPasswordChanged(password: String) {
        mutableState.update { it.copy(newPassword = password, newPasswordError = 0) }
    }

    fun onRepeatedPasswordChanged(password: String) {
        mutableState.update { it.copy(repeatedPassword = password, repeatedPasswordError = 0) }
    }

    /**
     * Checks the three fields (each filled, eight characters or more, the repeated one equal to
     * the new one), then changes the password; a refused current password is shown under it.
     */
    fun changePassword() {
        // The form is read once, so the request sends exactly the values that were validated, even
        // if fields change while it runs.
        val form = state.value
        val currentError = lengthError(form.currentPassword)
        val newError = lengthError(form.newPassword)
        // A length error wins; only a repeated password of valid length is compared, e.g.
        // "abcdefgh" against "abcdefgi" gives password_are_different.
        val repeatedError = lengthError(form.repeatedPassword)
            .takeIf { it != 0 } ?: if (form.newPassword != form.repeatedPassword) R.string.password_are_different else 0
        // All three errors are written together, so a field fixed since the last attempt loses its
        // old message, and nothing is sent.
        if (currentError != 0 || newError != 0 || repeatedError != 0) {
            mutableState.update {
                it.copy(currentPasswordError = currentError, newPasswordError = newError, repeatedPasswordError = repeatedError)
            }
            return
        }
        mutableState.update { it.copy(passwordStatus = PasswordStatus.LOADING) }
        viewModelScope.launch {
            updatePasswordUseCase.execute(form.currentPassword, form.newPassword)
                .onSuccess { mutableState.update { it.copy(passwordStatus = PasswordStatus.UPDATED) } }
                .onFailure { error ->
                    Timber.e(error, "Error updating password")
                    mutableState.update {
                        it.copy(passwordStatus = PasswordStatus.IDLE, currentPasswordError = R.string.change_pass_wrong_current)
                    }
                }
        }
    }

    private fun lengthError(password: String): Int = when {
        password.isEmpty() -> R.string.change_pass_empty
        password.length < 8 -> R.string.e_pass_too_short
        else -> 0
    }

    fun clearState() {
        mutableState.update { uiState -> uiState.copy(passwordStatus = PasswordStatus.IDLE) }
    }
}
