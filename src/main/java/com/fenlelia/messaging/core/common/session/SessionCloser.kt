package com.fenlelia.messaging.core.common.session

/**
 * Drops what is kept for the signed-in user when the session ends.
 */
interface SessionCloser {
    fun closeSession()
}
