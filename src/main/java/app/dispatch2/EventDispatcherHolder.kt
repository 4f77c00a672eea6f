/*
 * Holds a single EventDispatcher, exposed as a read-only property.
 */
package app.dispatch2

import events.EventDispatcher
class EventDispatcherHolder(val eventDispatcher: EventDispatcher)
