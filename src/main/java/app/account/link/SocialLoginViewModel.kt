package app.account.link

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import result.onFailure
import result.onSuccess
import usecase.RegisterSocialAccountUseCase

// ── ViewModel ─────────────────────────────────────────────────────────────────

class SocialLoginViewModel(
    private val accountInfo: String,
    private val regToken: String,
    private val registerSocialLoginUseCase: RegisterSocialAccountUseCase
) : ViewModel() {

    // ── State holder ───────────────────────────────────────────────────────
    private val stateHolder = MutableStateFlow<SocialLoginState>(
        SocialLoginState.NotLogged()
    )
    /**
     * Read-only view of the state, which always starts as NotLogged.
     */
    val state: StateFlow<SocialLoginState> = stateHolder

    // ── Event channel ──────────────────────────────────────────────────────
    private val eventChannel = Channel<LinkAccountEvent>()
    /**
     * Each event is received by one collector only and is not replayed to later collectors, unlike
     * state.
     */
    val eventFlow: Flow<LinkAccountEvent> = eventChannel.receiveAsFlow()

    // ── login ──────────────────────────────────────────────────────────────
    fun loginGoogleSignIn(announcementsEnabled: Boolean) {
        viewModelScope.launch {
            val current = stateHolder.value
            // The consent check runs before loading is set, so a missing consent never shows
            // loading and never calls the use case.
            if (current is SocialLoginState.NotLogged && !current.consents) {
                reportError(ConsentMissingError())
                return@launch
            }

            (stateHolder.value as? SocialLoginState.NotLogged)?.let {
                // Loading is only flagged while in NotLogged; any other state is left unchanged.
                stateHolder.value = it.copy(loading = true)
            }

            // The announcements choice is sent as the single "portal_announcements" entry of the
            // map.
            val result = registerSocialLoginUseCase(
                accountInfo, regToken,
                mapOf("portal_announcements" to announcementsEnabled)
            )
            result.onSuccess { account ->
                (stateHolder.value as? SocialLoginState.NotLogged)?.let {
                    // Loading is cleared before the success event is sent.
                    stateHolder.value = it.copy(loading = false)
                }
                eventChannel.trySend(LinkAccountEvent.SuccessfulLinkAccount(account.uid))
            }
            result.onFailure { ex ->
                (stateHolder.value as? SocialLoginState.NotLogged)?.let {
                    stateHolder.value = it.copy(loading = false)
                }
                // reportError also clears loading, and it records the error only while the state
                // is NotLogged.
                reportError(ex)
            }
        }
    }

    private fun reportError(e: Throwable) {
        val s = stateHolder.value
        if (s is SocialLoginState.NotLogged) stateHolder.value = s.copy(loading = false, errorReport2 = e)
    }

}
