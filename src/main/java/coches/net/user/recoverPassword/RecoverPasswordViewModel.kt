/*
 * Keeps the password-recovery form (email, error code and certification) in a state flow and sends
 * one-off events through an unbounded channel. recover() marks the form as loading, asks the
 * interactor to recover the trimmed email, and handles the result on the main scheduler. Success
 * ends loading and emits EmailSent. Any failure, whatever its cause, ends loading and sets the
 * unknown-email error. Editing the email clears the error.
 */
package coches.net.user.recoverPassword

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import passwordrecovery.RecoverPasswordState
import recovery.RecoverPasswordInteractor
import events.EventDispatcher
import tracking.RecoverPasswordScreenEvent
import coches.net.R

class RecoverPasswordViewModel(
    private val recoverPasswordInteractor: RecoverPasswordInteractor,
    private val segmentDispatcher: EventDispatcher,
    private val main: Scheduler
) : ViewModel(), DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()
    /**
     * The form starts with an empty email, an error code of 0 (no error) and no certification.
     */
    private val state = MutableStateFlow(RecoverPasswordState("", 0, RecoverPasswordCertification.NoCertification))
    val stateFlow = state
    private val events = Channel<RecoverPasswordEvent>(Channel.UNLIMITED)
    val eventFlow = events.receiveAsFlow()

    override fun onStart(owner: LifecycleOwner) {
        segmentDispatcher.dispatch(RecoverPasswordScreenEvent)
    }

    fun onEmailChanged(email: String) {
        state.update { it.copy(email = email, errorCode = 0) }
    }

    /** Sends the recovery email to the address typed; a failure shows the unknown-email message. */
    fun recover() {
        // The email is read after this update, which leaves it unchanged.
        state.update { it.copy(certification = RecoverPasswordCertification.Loading) }
        disposables.add(
            recoverPasswordInteractor.recover(state.value.email.trim())
                .observeOn(main)
                .subscribe({
                    state.update { it.copy(certification = RecoverPasswordCertification.NoCertification) }
                    events.trySend(RecoverPasswordEvent.EmailSent)
                }, {
                    // Loading is ended before the error code is set, so collectors see two
                    // separate state emissions.
                    state.update { it.copy(certification = RecoverPasswordCertification.NoCertification) }
                    setErrorCode(R.string.e_unknown_email)
                })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Replaces only the error code. Any string resource is accepted, and 0 clears the error.
     */
    fun setErrorCode(errorCode: Int) {
        state.update { it.copy(errorCode = errorCode) }
    }
}
