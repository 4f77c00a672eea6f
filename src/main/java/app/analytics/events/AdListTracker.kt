package app.analytics.events

import events.EventDispatcher
import timber.log.Timber
import tracking.AnalyticsEvent

/**
 * Sends the ad list's analytics events.
 */
class AdListTracker(val eventTracker: EventDispatcher) {
    fun track(event: AnalyticsEvent) {
        eventTracker.dispatch(event)
    }

    /** Notes that the list could not be refreshed. */
    fun warn() {
        Timber.w("The ad list could not be refreshed")
    }
}
