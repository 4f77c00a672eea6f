/*
 * Holds a single EventDispatcher in a read-only property.
 */
package app.events2

import events.EventDispatcher
class EventDispatcherHolder(val eventDispatcher: EventDispatcher)
