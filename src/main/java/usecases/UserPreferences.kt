package usecases

/** The user's communication choices. */
data class UserPreferences(
    val emailEnabled: Boolean,
    val notificationEnabled: Boolean,
    val inAppEnabled: Boolean,
)
