package tracking

import events.EventDispatcher

/**
 * Gives screens the event tracker.
 */
class AdDetailReducer(val tracker: EventDispatcher)
