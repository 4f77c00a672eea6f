/*
 * Wraps an EventDispatcher; only code in the same module can construct it.
 */
package app.analytics.events2

import events.EventDispatcher
class DispatcherHolder internal constructor(
    val dispatcher: EventDispatcher
)
