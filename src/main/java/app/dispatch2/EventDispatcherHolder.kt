package app.dispatch2

import app.dispatcher.EventDispatcher

/**
 * Holds one EventDispatcher, fixed at construction and exposed read-only.
 */
class EventDispatcherHolder(val eventDispatcher: EventDispatcher)
