/*
 * Declares the event-emitting interface returned by Mushroom.tracker.
 */
package com.fenlelia.android.mushroom

interface Tracker {

    fun emit(event: String, data: Map<String, Any> = emptyMap())
}
