package mapping

import app.user.profile.UserProfileField
import user.UserProfile

/** The profile fields the trackers keep for a user who has just signed up. */
object UserAttributesMapper {
    fun map(user: UserProfile): List<UserProfileField> = listOf(
        UserProfileField.Email(user.email),
        UserProfileField.Name(user.firstName),
        UserProfileField.Province(user.zipCode),
    )
}
