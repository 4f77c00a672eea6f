package app.events2

import dispatch.EventDispatcher

/**
 * Holds a single EventDispatcher, fixed at construction and never replaced.
 */
class EventDispatcherHolder(val eventDispatcher: EventDispatcher)
