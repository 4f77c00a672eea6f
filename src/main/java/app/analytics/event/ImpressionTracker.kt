/*
 * Reports a batch of ad impressions as a version 3 analytics event with fixed platform, site and
 * type properties.
 */
package app.analytics.event

import tracking.Impression
import tracking.AnalyticsEvent
class ImpressionTracker(impressions: ArrayList<Impression>) : AnalyticsEvent {

    override val name = "Ad Impressions Collected"
    /**
     * No impressions yield an empty products list, which equals emptyList and so drops the
     * products key.
     */
    override val properties = mapOf(
        "platform" to "app android",
        "site" to "carlistings.example",
        "products" to impressions.map { it.toProduct() },
        "type" to "listado de chollos de vn",
    ).filterValues { it != emptyList<Impression>() }

    override val version = 3

}
