/*
 * One-time messages of the reset-password screen, each a string resource.
 */
package coches.net.user.resetPassword.ui

import androidx.annotation.StringRes

sealed class ResetPasswordEvent {
    data class Message(@StringRes val message: Int) : ResetPasswordEvent()
}
