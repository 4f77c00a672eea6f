/*
 * Matches deep links by their last path segment against the routes in DeepLinkRegistry.
 */
package app.links

import android.net.Uri
import deeplink.DeepLinkRegistry
import deeplink.DeepLinkRoute

class DeepLinkMatcher : DeepLinkSupport {
    override fun isSupported(uriString: String): Boolean {
        val uri = Uri.parse(uriString)
        // Only the final segment is compared; the host and earlier segments are ignored.
        return DeepLinkRegistry.routes.any { uri.lastPathSegment == it.lastSegment }
    }

    override fun getSupportedEntries(): List<DeepLinkRoute> {
        return DeepLinkRegistry.routes
    }
}
