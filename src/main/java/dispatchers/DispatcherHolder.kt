/*
 * Wraps a single EventDispatcher, exposed as a public property.
 */
package dispatchers

import events.EventDispatcher

class DispatcherHolder(val dispatcher: EventDispatcher)
