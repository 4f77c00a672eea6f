/*
 * Drives the reset-password screen for a given token and email, with the email used as the initial
 * user login. On every start it tracks the screen and checks the token. On subscribe the
 * certification becomes Cleared; on success it returns to NoCertification; on failure the titles,
 * button and expired flag switch to the expired texts. Messages go through a rendezvous channel
 * from coroutines in viewModelScope. The companion helpers take the view model as a parameter to
 * reach its state.
 */
package coches.net.user.resetPassword.ui

import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import passwordreset.ResetPasswordState
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import motos.net.R
import tracking.AccountsTracker
import tracking.ResetPasswordScreenEvent
import recovery.RecoverPasswordInteractor
import resetpassword.RequestResetPasswordInteractor
import resetpassword.CheckTokenInteractor

class ResetPasswordViewModel(
    private val token: String,
    private val email: String,
    private val requestResetPwdInteractor: RequestResetPasswordInteractor,
    private val recoverPasswordInteractor: RecoverPasswordInteractor,
    private val checkTokenInteractor: CheckTokenInteractor,
    private val accountsTracker: AccountsTracker,
    private val main: Scheduler
) : ViewModel(), DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()
    private val state = MutableStateFlow(
        ResetPasswordState(userLogin = email, certification = ResetPasswordCertification.NoCertification)
    )
    val stateFlow = state
    private val events = Channel<ResetPasswordEvent>()
    val eventFlow = events.receiveAsFlow()

    /**
     * Only stores the value; nothing here counts it down.
     */
    fun setCountdown(countdown: Int) {
        state.update { it.copy(countdown = countdown) }
    }

    /**
     * Sets only the certification and leaves any expired texts in place.
     */
    fun clearState() {
        state.update { it.copy(certification = ResetPasswordCertification.NoCertification) }
    }

    /**
     * Returns the launched Job, which stays suspended until a collector takes the message and is
     * cancelled with viewModelScope.
     */
    fun showMessage(@StringRes message: Int): Job = viewModelScope.launch {
        events.send(ResetPasswordEvent.Message(message))
    }

    /**
     * Each start runs a new token check and adds another subscription to the disposables.
     */
    override fun onStart(owner: LifecycleOwner) {
        accountsTracker.track(ResetPasswordScreenEvent)
        // Checks the reset token: observed on main, added to the disposables
        disposables.add(
            checkTokenInteractor.checkToken(token)
                .observeOn(main)
                .doOnSubscribe { clearError(this) }
                .subscribe({ clearState() }, { showExpired(this) })
        )
    }

    /**
     * The subscriptions are disposed before the base class cleanup runs.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    private companion object {
        /**
         * Sets only the texts and the expired flag; the certification keeps whatever value it had.
         */
        fun showExpired(model: ResetPasswordViewModel) {
            model.state.update {
                it.copy(
                    titleRes = R.string.title_reset_pwd_expired,
                    subtitleRes = R.string.subtitle_reset_pwd_expired,
                    buttonRes = R.string.btn_reset_pwr_expired,
                    expired = true
                )
            }
        }

        fun clearError(model: ResetPasswordViewModel) {
            // This runs when the token check is subscribed, before any result arrives.
            model.state.update { it.copy(certification = ResetPasswordCertification.Cleared) }
        }
    }
}
