package tracking

import events.EventDispatcher

/** The phone verification screen's tracker. */
class FilterRepository(val analytics: EventDispatcher) {
    fun track(event: SmsValidationTrackingEvent) = analytics.dispatch(event)

    /** A refusal, named as the backend's error reads to the user. */
    fun track(eventName: String) = analytics.dispatch(SmsValidationTrackingEvent.Error(eventName))
}
