package tracking

import events.EventDispatcher

/**
 * Sends the account screens' events.
 */
class AccountsTracker(val tracker: EventDispatcher) {
    fun track(event: AnalyticsEvent) = tracker.dispatch(event)
}
