/*
 * Holds the login form in a state flow and sends one-off login events through a channel read as a
 * flow. login() takes a snapshot of the form, marks the form as loading, signs in, and then offers
 * the credentials for saving; every failure goes to handleError. handleError puts field errors
 * into the state first, and only when neither field has an error does it track the failure and
 * turn the exception type into a message, a password error or a captcha event. Subscriptions are
 * kept in a disposable container that is cleared with the view model.
 */
package coches.net.user.login.ui

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import coches.net.user.models.AccountLockedOutException
import coches.net.user.models.AccountDisabledException
import coches.net.user.models.IncorrectLoginException
import coches.net.user.models.OldPasswordException
import coches.net.user.models.ProAccountException
import coches.net.user.models.UnverifiedAccountException
import coches.net.user.models.UnknownAccountException
import coches.net.user.models.ServerErrorException
import coches.net.user.models.CaptchaRequiredException
import errors.getEmailErrorResource
import errors.getPasswordErrorResource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import motos.net.R
import login.LoginInteractor
import credentials.SaveCredentialsInteractor
import signin.LoginState
import tracking.AccountsTracker
import tracking.AccountEvent
import tracking.LoginScreenEvent

class LoginViewModel(
    private val loginInteractor: LoginInteractor,
    private val saveCredentialsInteractor: SaveCredentialsInteractor,
    private val accountsTracker: AccountsTracker,
    private val main: Scheduler
) : ViewModel(), DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()
    /**
     * The form starts with empty fields and no certification in progress; an error resource of 0
     * means the field has no error.
     */
    private val state = MutableStateFlow(LoginState("", 0, "", 0, CertificationState.NoCertification))
    val stateFlow = state
    /**
     * The capacity is unbounded, so trySend always succeeds. Because the flow comes from
     * receiveAsFlow, each event goes to only one collector.
     */
    private val events = Channel<LoginEvent>(Channel.UNLIMITED)
    val eventFlow = events.receiveAsFlow()

    /**
     * Serves as the error callback of login(). For example, an exception with an email resource
     * and no password resource leaves the email error set and the password error at 0, and the
     * method returns without tracking anything.
     */
    fun handleError(e: Throwable) {
        val emailErrorRes = e.getEmailErrorResource()
        val passwordErrorRes = e.getPasswordErrorResource()
        var handled = false

        // Both field errors are overwritten, so a stale error is cleared even when the new failure
        // has none, and the form leaves the loading state.
        state.update {
            it.copy(
                emailErrorRes = emailErrorRes ?: 0,
                passwordErrorRes = passwordErrorRes ?: 0,
                certificationState = CertificationState.NoCertification
            )
        }

        // Field-specific errors are shown through the state only
        if (emailErrorRes != null || passwordErrorRes != null) {
            handled = true
        }

        if (handled) return

        // No field-specific error: track it and report it
        accountsTracker.track(AccountEvent.loginError)

        // Each type is handled differently: OldPasswordException marks the password field instead
        // of showing a message, CaptchaRequiredException becomes an event, and unknown-account,
        // server and unmatched errors all share the generic message.
        when (e) {
            is ProAccountException -> showMessage(R.string.e_pro_account)
            is IncorrectLoginException -> showMessage(R.string.e_incorrect_login)
            is OldPasswordException -> {
                // This runs after the update above has set the password error to 0, so the
                // old-password resource is what remains.
                state.update { it.copy(passwordErrorRes = R.string.e_old_password) }
            }
            is UnverifiedAccountException -> showMessage(R.string.e_unverified_account)
            is AccountLockedOutException -> showMessage(R.string.e_account_locked_out)
            is AccountDisabledException -> showMessage(R.string.e_account_disabled)
            is UnknownAccountException -> showMessage(R.string.uikit_e_unknown)
            is ServerErrorException -> showMessage(R.string.uikit_e_unknown)
            is CaptchaRequiredException -> events.trySend(LoginEvent.CaptchaRequired)
            else -> showMessage(R.string.uikit_e_unknown)
        }
    }

    /**
     * Only this field's error is cleared; an error on the password field stays.
     */
    fun onEmailChanged(email: String) {
        state.update { it.copy(email = email, emailErrorRes = 0) }
    }

    /**
     * Only the password error is reset; an email error stays.
     */
    fun onPasswordChanged(password: String) {
        state.update { it.copy(password = password, passwordErrorRes = 0) }
    }

    /** Signs in with what the form holds; the credentials are offered to the password manager. */
    fun login() {
        // The snapshot is read before the loading update. The email is trimmed for both calls, and
        // the password is passed as typed.
        val form = state.value
        state.update { it.copy(certificationState = CertificationState.Loading) }
        // Credentials are saved only after login succeeds. onErrorComplete swallows a save
        // failure, and toSingleDefault passes the user on, so a failed save never fails the login.
        disposables.add(
            loginInteractor.login(form.email.trim(), form.password)
                .flatMap { user -> saveCredentialsInteractor.save(form.email.trim(), form.password).onErrorComplete().toSingleDefault(user) }
                .observeOn(main)
                .subscribe({
                    // This runs on the main scheduler and ends the loading state before LoggedIn
                    // is sent.
                    state.update { it.copy(certificationState = CertificationState.NoCertification) }
                    events.trySend(LoginEvent.LoggedIn)
                }, ::handleError)
        )
    }

    /**
     * Clearing disposes an in-flight login, so its callbacks no longer update the state
     * afterwards.
     */
    override fun onCleared() {
        disposables.clear()
    }

    private fun showMessage(@StringRes message: Int) {
        // trySend never suspends. The channel is unbounded, so the message is kept until a
        // collector receives it.
        events.trySend(LoginEvent.Message(message))
    }

    /**
     * This runs on every ON_START of the observed owner, so each return to the screen is tracked
     * again.
     */
    override fun onStart(owner: LifecycleOwner) {
        accountsTracker.track(LoginScreenEvent)
    }
}
