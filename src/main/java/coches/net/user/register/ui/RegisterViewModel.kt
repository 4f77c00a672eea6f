/*
 * Exposes the registration state (certification and error message) and sends registration events
 * through a channel with the default capacity. register() launches a coroutine in viewModelScope
 * that sends a Message event carrying its argument. setErrorMessage changes only the error message
 * in the state. The screen is tracked every time the observed owner starts.
 */
package coches.net.user.register.ui

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import signup.RegisterState
import tracking.AccountsTracker
import tracking.RegisterScreenEvent
import registration.RegisterInteractor
import credentials.SaveCredentialsInteractor

class RegisterViewModel(
    private val registerInteractor: RegisterInteractor,
    private val saveCredentialsInteractor: SaveCredentialsInteractor,
    private val accountsTracker: AccountsTracker,
    private val main: Scheduler
) : ViewModel(), DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()
    private val state = MutableStateFlow(RegisterState(RegisterCertification.NoCertification))
    val stateFlow = state
    /**
     * With the default rendezvous capacity, send suspends until a collector receives the event.
     */
    private val events = Channel<RegisterEvent>()
    val eventFlow = events.receiveAsFlow()

    fun register(captchaToken: Int) {
        // The coroutine stays suspended until the event is collected, and it is cancelled if the
        // view model is cleared first.
        viewModelScope.launch {
            events.send(RegisterEvent.Message(captchaToken))
        }
    }

    /**
     * Only errorMessage is replaced; the certification is kept.
     */
    fun setErrorMessage(@StringRes message: Int) {
        state.update { it.copy(errorMessage = message) }
    }

    override fun onStart(owner: LifecycleOwner) {
        accountsTracker.track(RegisterScreenEvent)
    }
}
