package app.links

import deeplink.DeepLinkRoute

/** Tells which links the app opens itself. */
interface DeepLinkSupport {
    fun isSupported(uriString: String): Boolean

    fun getSupportedEntries(): List<DeepLinkRoute>
}
