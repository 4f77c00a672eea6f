package profilestate

import androidx.annotation.StringRes

/** What the profile screen tells its view once. */
sealed class ProfileEvent {
    object Close : ProfileEvent()

    object ChangePassword : ProfileEvent()

    object ChangePicture : ProfileEvent()

    data class Message(@StringRes val message: Int) : ProfileEvent()
}
