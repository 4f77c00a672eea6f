package app.account.password2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.account.password.UpdatePasswordUseCase
import app.account.tracking.AccountsEvent
import app.account.tracking.AdsTracker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

/**
 * Tracks UPDATE_PASSWORD_VIEW each time the observed lifecycle reaches started, so coming back to
 * the screen is tracked again.
 */
internal class UpdatePasswordViewModel(
    private val updatePasswordUseCase: UpdatePasswordUseCase,
    private val accountsTracker: AdsTracker
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * Starts with empty texts, zeroed numbers and IDLE status.
     */
    private val mutableState = MutableStateFlow(
        value = UiState("", 0, "", 0, "", 0, PasswordStatus.IDLE)
    )
    val state = mutableState

    /**
     * A plain Channel() is rendezvous: send suspends until a collector receives, and receiveAsFlow
     * hands each event to only one collector.
     */
    private val eventChannel = Channel<Any>()
    val eventFlow = eventChannel.receiveAsFlow()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        accountsTracker.tracker.track(AccountsEvent.UPDATE_PASSWORD_VIEW)
    }

    /**
     * Resets only the status to IDLE and keeps the entered values.
     */
    fun clearState() {
        mutableState.update { uiState -> uiState.copy(passwordStatus = PasswordStatus.IDLE) }
    }
}
