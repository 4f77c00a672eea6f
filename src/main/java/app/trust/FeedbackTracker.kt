package app.trust

import events.EventDispatcher
import org.koin.core.context.GlobalContext
import tracking.TrackingEvent

/** Sends the feedback input's events to the app's analytics, once the app has started them. */
class FeedbackTracker {
    fun track(event: TrackingEvent) {
        GlobalContext.getOrNull()?.getOrNull<EventDispatcher>()?.dispatch(event)
    }
}
