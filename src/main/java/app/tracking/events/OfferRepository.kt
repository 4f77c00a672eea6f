package app.tracking.events

import events.EventDispatcher

/**
 * Tracks the comparator actions (CompareCarAddedEvent, CompareCarImageClickedEvent) through the
 * event dispatcher.
 */
class OfferRepository(private val eventDispatcher: EventDispatcher)
