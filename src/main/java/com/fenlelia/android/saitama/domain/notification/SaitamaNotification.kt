package com.fenlelia.android.saitama.domain.notification

/**
 * A notification of the advertising library; listeners receive the notifications of one kind.
 */
interface SaitamaNotification {

    interface Listener<T : SaitamaNotification> {
        suspend fun onNotification(notification: T)
    }
}
