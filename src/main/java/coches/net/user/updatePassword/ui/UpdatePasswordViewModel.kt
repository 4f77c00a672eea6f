/*
 * Exposes update-password screen state and one-off events for a view to collect, and tracks a
 * screen event whenever an observed lifecycle starts.
 */
package coches.net.user.updatePassword.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import model.UpdatePasswordEvent
import model.UpdatePasswordState
import tracking.AccountsEvent
import tracking.AccountsTracker
import usecase.UpdatePasswordUseCase

class UpdatePasswordViewModel(
    private val updatePasswordUseCase: UpdatePasswordUseCase,
    private val accountsTracker: AccountsTracker,
    private val main: Scheduler,
) : ViewModel(), DefaultLifecycleObserver {

    private val subscriptions = CompositeDisposable()

    private val mutableState = MutableStateFlow(UpdatePasswordState(loggedUserAgent = LoggedUserAgent.Unknown))
    val state: MutableStateFlow<UpdatePasswordState> = mutableState

    /**
     * Rendezvous: a send suspends until an eventsFlow collector takes the event, so nothing is
     * buffered.
     */
    private val events = Channel<UpdatePasswordEvent>(Channel.RENDEZVOUS)
    val eventsFlow = events.receiveAsFlow()

    /**
     * Returns the agent to its initial Unknown value, and copy keeps the other state fields.
     */
    fun clearError() {
        mutableState.update {
            it.copy(loggedUserAgent = LoggedUserAgent.Unknown)
        }
    }

    /**
     * Runs on every start of an observed owner, so the screen event may be tracked more than once.
     */
    override fun onStart(owner: LifecycleOwner) {
        accountsTracker.track(AccountsEvent.Screen)
    }
}
