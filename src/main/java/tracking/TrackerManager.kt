package tracking

import events.EventDispatcher
import org.koin.core.context.GlobalContext

/**
 * Sends the chat's analytics events through the app's event dispatcher, once the app has set it
 * up.
 */
class TrackerManager {
    private val dispatcher: EventDispatcher?
        get() = GlobalContext.getOrNull()?.getOrNull<EventDispatcher>()

    fun trackEvent(event: AnalyticsEvent) {
        dispatcher?.dispatch(event)
    }
}
