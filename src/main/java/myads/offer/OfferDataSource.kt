package myads.offer

import events.EventDispatcher
import tracking.AnalyticsEvent

/** Where the user shared their ad, for analytics. */
class OfferDataSource(eventDispatcher: EventDispatcher) {

    class Analytics(private val eventDispatcher: EventDispatcher) {
        fun track(event: AnalyticsEvent) = eventDispatcher.dispatch(event)
    }

    val analytics = Analytics(eventDispatcher)
}
