/*
 * Drives the login splash screen. Button handlers and the Google sign-in result become
 * LoginSplashEvent values sent on a channel, which the screen collects through state. Each
 * lifecycle start dispatches a page-view analytics event.
 */
package account.loginsplash

import tracking.AnalyticsEvent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.register.DetailCallbacks
import app.filter.state.onFailure
import app.filter.state.onSuccess
import events.EventDispatcher
import googlelogin.GoogleLoginUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import talveza.TalveZaState

class LoginSplashViewModel(
    val eventDispatcher: EventDispatcher,
    val googleLoginUseCase: GoogleLoginUseCase,
    val isOnBoardingPushAlreadySeen: TalveZaState
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * A default Channel has no buffer, so trySend succeeds only while a collector is waiting on
     * state; otherwise the event is dropped.
     */
    val events = Channel<LoginSplashEvent>()
    val state = events.receiveAsFlow()

    fun onLoginClicked() {
        viewModelScope.launch {
            // Sends ShowTalveZa when the flag reports on and Close otherwise.
            val isTurnedOn = isOnBoardingPushAlreadySeen.isTurnedOn()
            if (isTurnedOn) {
                events.trySend(LoginSplashEvent.ShowTalveZa)
            } else {
                events.trySend(LoginSplashEvent.Close)
            }
        }
    }

    fun onSignUpClicked() {
        viewModelScope.launch {
            events.trySend(LoginSplashEvent.ShowLogin)
        }
    }

    fun showSignUp(): Job {
        return viewModelScope.launch {
            events.trySend(LoginSplashEvent.ShowSignUp)
        }
    }

    fun loginGoogleSignIn(token: String) {
        viewModelScope.launch {
            val result = googleLoginUseCase.loginUseCase.socialLogin(token, null, null)
            // Success goes to DetailCallbacks and failure to LoginSplashCallback kind 0, which
            // sends ShowErrorGoogleLoginSocial.
            result.onSuccess(DetailCallbacks(this@LoginSplashViewModel, 1))
            result.onFailure(LoginSplashCallback(this@LoginSplashViewModel, 0))
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Fires on every start, so returning to the screen tracks it again.
        eventDispatcher.dispatch(AnalyticsEvent.LOGIN_SPLASH)
    }
}
