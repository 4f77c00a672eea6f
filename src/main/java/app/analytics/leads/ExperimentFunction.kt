package app.analytics.leads

import analytics.FenleliaAnalytics
import app.filter.state.BadgeConfig
import model.AdDetail
import events.TrackingEvent

internal class ExperimentFunction(
    private val kind: Int,
    private val target: Any?,
) : (Any, Any) -> Any? {

    /**
     * kind 0 builds a chat lead from an AdDetail, a BadgeConfig and a nullable key list. Any other
     * kind tracks "Experiment Viewed" with two strings and an FenleliaAnalytics target.
     */
    override fun invoke(first: Any, second: Any): Any? = when (kind) {
        0 -> {
            val adDetail = first as AdDetail
            val badgeConfig = second as BadgeConfig
            val badges = target as List<String>?
            LeadTriggeredAlertChat(adDetail, badges?.mapNotNull { badgeConfig.localize(it)?.lowercase() })
        }

        else -> {
            val experimentName = first as String
            val variationName = second as String
            val analytics = target as FenleliaAnalytics
            analytics.track(
                TrackingEvent(
                    "Experiment Viewed",
                    mapOf(
                        "experimentName" to experimentName,
                        "variationName" to variationName,
                    ),
                ),
            )
            // Unit gives the tracking branch a non-null result.
            Unit
        }
    }
}
