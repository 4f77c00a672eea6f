/*
 * Drives a social-account registration screen. `state` starts as `NotLogged` and is replaced by
 * `Logged` once registration succeeds. `events` relays the `SocialLoginEvent` values passed to
 * `onScreenEvent`. Checkbox changes are copied into the `NotLogged` state, and `loginGoogleSignIn`
 * reads the consents flag from there before calling the registration use case with the
 * constructor's `accountInfo` and `regToken`. Failures, including missing consent, are written
 * into the `NotLogged` state's error field rather than sent as events.
 */
package app.account.link

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import socialLogin.SocialLoginEvent
import usecase.RegisterSocialAccountUseCase

// ── ViewModel ─────────────────────────────────────────────────────────────────

class SocialLoginViewModel(
    private val accountInfo: String,
    private val regToken: String,
    private val registerSocialLoginUseCase: RegisterSocialAccountUseCase
) : ViewModel() {

    // ── State holder ───────────────────────────────────────────────────────
    private val stateHolder = MutableStateFlow<LinkAccountsState2>(
        LinkAccountsState2.NotLogged()
    )
    val state: StateFlow<LinkAccountsState2> = stateHolder

    // ── Event channel ──────────────────────────────────────────────────────
    private val eventChannel = Channel<LinkAccountEvent>()
    val eventFlow: Flow<LinkAccountEvent> = eventChannel.receiveAsFlow()

    private val screenEventChannel = Channel<SocialLoginEvent>()
    val events: Flow<SocialLoginEvent> = screenEventChannel.receiveAsFlow()

    fun onScreenEvent(event: SocialLoginEvent) {
        // `trySend` does not suspend; on this unbuffered channel it hands the event over only when
        // a collector of `events` is already waiting.
        screenEventChannel.trySend(event)
    }

    fun onChecksChanged(consents: Boolean, newsletter: Boolean) {
        (stateHolder.value as? LinkAccountsState2.NotLogged)?.let {
            // Clearing error here lets a new tick dismiss a previous failure; nothing changes once
            // the state is `Logged`.
            stateHolder.value = it.copy(consents = consents, newsletter = newsletter, error = null)
        }
    }

    // ── login ──────────────────────────────────────────────────────────────
    fun loginGoogleSignIn(announcementsEnabled: Boolean) {
        viewModelScope.launch {
            val current = stateHolder.value
            // The consent check applies only to `NotLogged`; with consents false the use case is
            // not called and only the error is set.
            if (current is LinkAccountsState2.NotLogged && !current.consents) {
                reportError(ConsentMissingError())
                return@launch
            }

            (stateHolder.value as? LinkAccountsState2.NotLogged)?.let {
                stateHolder.value = it.copy(loading = true)
            }

            val result = registerSocialLoginUseCase(
                accountInfo, regToken,
                mapOf("portal_announcements" to announcementsEnabled)
            )
            result.onSuccess { account ->
                (stateHolder.value as? LinkAccountsState2.NotLogged)?.let {
                    stateHolder.value = it.copy(loading = false)
                }
                // Replacing the state with `Logged` drops the `NotLogged` fields, so later
                // `onChecksChanged` and `reportError` calls leave the state unchanged.
                stateHolder.value = LinkAccountsState2.Logged(account)
            }
            result.onFailure { ex ->
                (stateHolder.value as? LinkAccountsState2.NotLogged)?.let {
                    stateHolder.value = it.copy(loading = false)
                }
                reportError(ex)
            }
        }
    }

    private fun reportError(e: Throwable) {
        val s = stateHolder.value
        if (s is LinkAccountsState2.NotLogged) stateHolder.value = s.copy(loading = false, error = e)
    }

}
