package app.error

import android.content.Intent
import coches.net.deeplinking.views.DeepLinkingDispatcherActivity
import logging.Logger

// Loads consents, then dispatches the deep link even when loading fails.
internal suspend fun DeepLinkingDispatcherActivity.requireConsentsCoroutine(intent: Intent) {
    try {
        // Only Exception is caught; any other Throwable still propagates, but after the dispatch
        // below.
        trackerLazy.showConsentsNoticeIfNeeded(this, 7000L)
    } catch (e: Exception) {
        Logger.error(e, "Error loading consents")
    } finally {
        DeepLinkingDispatcherActivity.dispatchDeeplink(this, intent)
    }
}
