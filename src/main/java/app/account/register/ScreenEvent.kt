package app.account.register

import androidx.annotation.StringRes

/** What the sign-up screen tells its view once. */
sealed class ScreenEvent {
    data class Message(@StringRes val message: Int) : ScreenEvent()

    /** Saving the credentials needs the user to confirm, with the given resolution. */
    data class ResolveCredentials(val status: Any?) : ScreenEvent()

    object Completed : ScreenEvent()

    object Close : ScreenEvent()
}
