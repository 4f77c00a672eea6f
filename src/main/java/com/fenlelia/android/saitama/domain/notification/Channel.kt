package com.fenlelia.android.saitama.domain.notification

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.launch

/**
 * Hands each notification to every subscribed listener, one notification after the other in the
 * order they were sent, off the caller's thread.
 */
class Channel<T : SaitamaNotification> {
    private val listeners = CopyOnWriteArrayList<SaitamaNotification.Listener<T>>()
    private val queue = kotlinx.coroutines.channels.Channel<T>(UNLIMITED)

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            for (notification in queue) {
                listeners.forEach { it.onNotification(notification) }
            }
        }
    }

    fun subscribe(listener: SaitamaNotification.Listener<T>) {
        listeners.add(listener)
    }

    fun notify(notification: T) {
        queue.trySend(notification)
    }
}
