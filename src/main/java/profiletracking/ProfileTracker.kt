package profiletracking

import events.EventDispatcher

/** Tracks the user profile's events. */
class ProfileTracker(private val eventDispatcher: EventDispatcher)
