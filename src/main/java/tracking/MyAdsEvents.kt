package tracking

/** An ad of the user's own list was opened. */
data class AccountAdClickedEvent(val adId: String) : AnalyticsEvent {
    override val name = "My Ad Clicked"
    override val properties: Map<String, Any> = mapOf("ad_id" to adId)
    override val version = 1
}

/** The user's own ads were listed. */
object AccountAdListShownEvent : AnalyticsEvent {
    override val name = "My Ads Viewed"
    override val properties: Map<String, Any> = mapOf("page_name" to "mis anuncios")
    override val version = 1
}

/** An ad of the user was deleted. */
object AdDeletedEvent : AnalyticsEvent {
    override val name = "Ad Deleted"
    override val properties: Map<String, Any> = emptyMap()
    override val version = 1
}

/** Deleting an ad of the user failed. */
object AdDeletionFailedEvent : AnalyticsEvent {
    override val name = "Ad Deletion Failed"
    override val properties: Map<String, Any> = emptyMap()
    override val version = 1
}

/** The user tapped the action of the empty my-ads list (to publish). */
object EmptyStateActionEvent : AnalyticsEvent {
    override val name = "My Ads Empty State Clicked"
    override val properties: Map<String, Any> = emptyMap()
    override val version = 1
}

/** The user asked for an instant offer for one of their ads. */
data class InstantOfferRequestedEvent(val adId: String) : AnalyticsEvent {
    override val name = "Instant Offer Requested"
    override val properties: Map<String, Any> = mapOf("ad_id" to adId)
    override val version = 1
}

/** The user opened the instant offer made for one of their ads. */
object OfferClickedEvent : AnalyticsEvent {
    override val name = "Instant Offer Clicked"
    override val properties: Map<String, Any> = emptyMap()
    override val version = 1
}

/** The user renewed one of their ads. */
object RenewAdClickedEvent : AnalyticsEvent {
    override val name = "Renew Ad Clicked"
    override val properties: Map<String, Any> = emptyMap()
    override val version = 1
}
