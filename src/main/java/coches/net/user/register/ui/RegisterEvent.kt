/*
 * One-time messages of the sign-up screen, each a string resource.
 */
package coches.net.user.register.ui

import androidx.annotation.StringRes

sealed class RegisterEvent {
    data class Message(@StringRes val message: Int) : RegisterEvent()
}
