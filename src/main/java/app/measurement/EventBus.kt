/*
 * Events sent while no one collects are lost; emit suspends while the buffer of 16 is full, but
 * post drops the event instead.
 */
package app.measurement

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Hands each posted event to whoever collects events.
 */
open class EventBus {
    private val mutableEvents = MutableSharedFlow<Any>(extraBufferCapacity = 16)
    val events: SharedFlow<Any> = mutableEvents

    suspend fun emit(event: Any) = mutableEvents.emit(event)

    fun post(event: Any) {
        mutableEvents.tryEmit(event)
    }
}
