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

    /** Notes that an ad could not be saved as a favourite. */
    fun trackAddFavoriteError() {
        Timber.w("The ad could not be saved as a favourite")
    }

    /** Notes that the user has as many alerts as allowed. */
    fun trackAlertLimitReached() {
        Timber.w("The alert limit is reached")
    }
}
