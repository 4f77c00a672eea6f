/*
 * Builds the "Lead Triggered" event for an ad replied chat, with provinces fixed as "unknown" and
 * the ad's lead properties merged in.
 */
package app.analytics.leads

import tracking.AnalyticsEvent
import model.AdDetail

internal class AdRepliedChatLeadEvent(
    adDetail: AdDetail,
) : AnalyticsEvent {
    override val properties = mutableMapOf<String, Any>(
        "lead_type" to "Ad Replied Chat",
        "filtered_provinces" to "unknown",
    ).apply { putAll(LeadProperties.of(adDetail)) }

    override val name = "Lead Triggered"
    override val version: Int get() = 8
}
