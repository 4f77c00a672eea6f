/*
 * Closed set of one-shot navigation and error events that the login splash view model sends to its
 * screen; the social login event defaults its network label to "google".
 */
package account.loginsplash

import app.tracking.AdDetailResult

sealed class LoginSplashEvent {
    data object ShowTalveZa : LoginSplashEvent()
    data object ShowLogin : LoginSplashEvent()
    data object ShowSignUp : LoginSplashEvent()
    data class ShowSocialUserLogged(
        val loggedUser: AdDetailResult,
        val socialNetwork: String = "google"
    ) : LoginSplashEvent()
    data class ShowErrorGoogleLoginSocial(val throwable: Throwable) : LoginSplashEvent()
    data object Close : LoginSplashEvent()
}
