package preferences

/** The subscriptions the notifications screen confirms. */
sealed class NotificationPreferencesEvent {
    object BulletinSubscribed : NotificationPreferencesEvent()
    object PromotionsSubscribed : NotificationPreferencesEvent()
    object WhatsappSubscribed : NotificationPreferencesEvent()
    object RecommendationsSubscribed : NotificationPreferencesEvent()
    /** Push was turned on: the system may still block the app's notifications. */
    object PushEnabled : NotificationPreferencesEvent()
}
