package account.tracking

import app.model.LoggedUser
import app.user.profile.UserProfileField

/** The profile fields the trackers keep for a user. */
object UserProfileFields {
    fun from(user: LoggedUser): List<UserProfileField> = listOf(
        UserProfileField.Email(user.email),
        UserProfileField.Name(user.name),
        UserProfileField.Province(user.zipCode),
    )
}
