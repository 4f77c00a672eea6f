/*
 * Drives the account-linking screen. It holds a Content UI state with the typed password, a
 * loading flag and an error, plus a stream of one-shot events. linkAccounts and rememberPassword
 * launch their work in viewModelScope and set loading first. They then either emit an event or map
 * the failure through setError. Both companion helpers change only a Content state and leave any
 * other state as it is.
 */
package app.account.link

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.filter.state.onFailure
import app.filter.state.onSuccess
import kotlinx.coroutines.launch

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

import linkaccounts.LinkAccountsUseCase

import network.NetworkError

import recoverpassword.RecoverPasswordUseCase

class LinkAccountsViewModel(
    regToken: String,
    email: String,
    recoverPasswordUseCase: RecoverPasswordUseCase,
    linkAccountsUseCase: LinkAccountsUseCase
) : ViewModel() {

    val state: MutableStateFlow<LinkAccountsUiState>
    /**
     * uiState is the same MutableStateFlow object as state, so writes through either are seen by
     * both.
     */
    val uiState: MutableStateFlow<LinkAccountsUiState>
    val events: Flow<Any>
    val regToken: String
    val email: String
    val recoverPasswordUseCase: RecoverPasswordUseCase
    val linkAccountsUseCase: LinkAccountsUseCase
    val eventChannel: Channel<Any>

    init {
        this.regToken = regToken
        this.email = email
        this.recoverPasswordUseCase = recoverPasswordUseCase
        this.linkAccountsUseCase = linkAccountsUseCase
        // Starts with an empty password, no error and loading off.
        state = MutableStateFlow(LinkAccountsUiState.Content("", error = null, loading = false))
        uiState = state
        // Unlimited channel: events are kept until a collector receives them. receiveAsFlow
        // hands each event to just one collector.
        eventChannel = Channel(Channel.UNLIMITED)
        events = eventChannel.receiveAsFlow()
    }

    /** Links the accounts with the password typed; a refusal shows the link error. */
    fun linkAccounts() {
        // The cast needs the state to be Content; any other state throws ClassCastException before
        // the coroutine starts.
        val password = (state.value as LinkAccountsUiState.Content).value
        viewModelScope.launch {
            setLoading(this@LinkAccountsViewModel, true)
            linkAccountsUseCase.execute(regToken, email, password)
                .onSuccess {
                    setLoading(this@LinkAccountsViewModel, false)
                    // Loading is cleared before the success event, which carries the linked user's
                    // id as a string.
                    eventChannel.trySend(LinkAccountEvent.SuccessfulLinkAccount(it.user.id.toString()))
                }
                .onFailure { setError(this@LinkAccountsViewModel, if (it is NetworkError) it else LinkAccountsError()) }
        }
    }

    /** Sends the password-recovery email to the account's address. */
    fun rememberPassword() {
        viewModelScope.launch(block = RememberPasswordContinuation(this))
    }

    suspend fun close() {
        // send suspends until the event is queued; with an unlimited channel that does not wait
        // for a collector.
        eventChannel.send(LinkAccountEvent.Close)
    }

    companion object {
        @JvmStatic
        fun setLoading(vm: LinkAccountsViewModel, value: Boolean) {
            // Compare-and-set loop: if another writer changed the state between the read and the
            // write, the read is redone, so no update is lost.
            do {
                val result = vm.state.value
                val state = result
                val newState = if (state is LinkAccountsUiState.Content) {
                    state.copy(loading = value)
                } else {
                    state
                }
            } while (!vm.state.compareAndSet(result, newState))
        }

        @JvmStatic
        fun setError(vm: LinkAccountsViewModel, error: Throwable) {
            do {
                val result = vm.state.value
                val state = result
                val newState = if (state is LinkAccountsUiState.Content) {
                    // Maps the error to its displayed type. For example, a NetworkError becomes
                    // NoConnectionError, a RecoverPasswordError stays a new RecoverPasswordError,
                    // and an IllegalStateException becomes GenericError.
                    val myError = if (error is NetworkError) {
                        NoConnectionError()
                    } else {
                        if (error is LinkAccountsError) {
                            LinkAccountsError()
                        } else {
                            if (error is RecoverPasswordError) {
                                RecoverPasswordError()
                            } else {
                                GenericError()
                            }
                        }
                    }
                    state.copy(loading = false, error = myError)
                } else {
                    state
                }
            } while (!vm.state.compareAndSet(result, newState))
        }
    }
}
