package com.fenlelia.messaging.core.conversation.ui.views

import timber.log.Timber

/**
 * Runs the block; an exception is logged instead of thrown, so a view still builds when the chat
 * is not configured.
 */
internal inline fun tryOrLog(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        Timber.tag("MESSAGING_TAG").e(e)
    }
}
