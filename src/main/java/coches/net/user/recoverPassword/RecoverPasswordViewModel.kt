package coches.net.user.recoverPassword

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import passwordrecovery.RecoverPasswordState
import recovery.RecoverPasswordInteractor
import analytics.EventDispatcher
import tracking.RecoverPasswordScreenEvent

class RecoverPasswordViewModel(
    private val recoverPasswordInteractor: RecoverPasswordInteractor,
    private val segmentDispatcher: EventDispatcher,
    private val main: dd0.p_2
) : ViewModel(), DefaultLifecycleObserver {

    private val disposables = ed0.b_2()
    private val state = MutableStateFlow(RecoverPasswordState("", 0, RecoverPasswordCertification.NoCertification))
    val stateFlow = state
    private val events = Channel<RecoverPasswordEvent>()
    /**
     * Each event reaches a single collector.
     */
    val eventFlow = events.receiveAsFlow()

    /**
     * This runs on every start, so each return to the screen is tracked again.
     */
    override fun onStart(owner: LifecycleOwner) {
        segmentDispatcher.track(RecoverPasswordScreenEvent)
    }

    /**
     * The code is stored as given, with no range check, and replaces any earlier code.
     */
    fun setErrorCode(errorCode: Int) {
        state.update { it.copy(errorCode = errorCode) }
    }
}
