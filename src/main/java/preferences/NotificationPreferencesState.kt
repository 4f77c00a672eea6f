package preferences

/** Which channels the user gets news on. */
data class NotificationPreferencesState(
    val isEmailEnabled: Boolean,
    val isNotificationEnabled: Boolean,
    val isInAppEnabled: Boolean,
)
