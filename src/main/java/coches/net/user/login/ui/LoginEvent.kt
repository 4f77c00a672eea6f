/*
 * One-time outcomes of a login attempt that the login view reacts to.
 */
package coches.net.user.login.ui

import androidx.annotation.StringRes

sealed class LoginEvent {
    object CaptchaRequired : LoginEvent()

    object LoggedIn : LoginEvent()

    data class Message(@StringRes val message: Int) : LoginEvent()
}
