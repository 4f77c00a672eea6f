package tracking

/**
 * The events of the recent searches and the alerts.
 */
sealed class RecentSearchAndAlertsEvent(override val name: String) : AnalyticsEvent {
    override val properties: Map<String, *> = emptyMap<String, Any>()
    override val version: Int = 1

    object ALERT_MATCHES_VIEWED : RecentSearchAndAlertsEvent("Alert Matches Viewed")
}
