/*
 * Holds one EventDispatcher instance, exposed read-only through its constructor property.
 */
package app.analytics.station

import events.EventDispatcher
class EventDispatcherHolder(
    val eventDispatcher: EventDispatcher
)
