package app.account.resetpassword

import androidx.annotation.StringRes

/** What the reset-password screen tells its view once. */
sealed class ResetPasswordScreenEvent {
    data class Message(@StringRes val message: Int) : ResetPasswordScreenEvent()

    object Confirmed : ResetPasswordScreenEvent()

    object PasswordUpdated : ResetPasswordScreenEvent()
}
