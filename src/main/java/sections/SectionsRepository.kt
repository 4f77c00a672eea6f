package sections

import app.navigation2.DeepLinks
import deeplink.DeepLinkRegistry

/** The app links that open a section of the main screen. */
class SectionsRepository {
    private val sectionUrls: Set<String> by lazy {
        DeepLinkRegistry.routes.map { it.uri.toString() }.toSet() + DeepLinks.modelDetailSearchUri.toString()
    }

    fun isSection(url: String): Boolean = url in sectionUrls
}
