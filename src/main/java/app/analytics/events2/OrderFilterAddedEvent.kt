/*
 * Reports a chosen sort order, reusing the Filter Added name and the ad_filter event_name.
 */
package app.analytics.events2

import tracking.AnalyticsEvent
import app.analytics.events.OrderSerializer
import app.form.model.OrderValue

class OrderFilterAddedEvent(
    value: OrderValue
) : AnalyticsEvent {
    /**
     * last_filter is "order=" followed by OrderSerializer's text for the value.
     */
    private val params = mapOf(
        "event_name" to "ad_filter",
        "last_filter" to "order=" + OrderSerializer.serialize(value)
    )

    override val properties: Map<String, String>
        get() = params

    override val name: String = "Filter Added"

    override val version: Int = 1
}
