package app.purchases

import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import deeplink.DeepLinkRegistry

/**
 * Picks the section of the main screen that a link names and hands it to the view. A link is
 * matched by its last path segment; one that names no section opens the first one (home).
 */
class NavigationViewModel(private val view: DeepLinkNavigator) : DefaultLifecycleObserver {

    fun openSection(uri: Uri) {
        val sections = DeepLinkRegistry.sections
        val section = sections.firstOrNull { it.lastSegment == uri.lastPathSegment } ?: sections.first()
        view.handleDeepLink(section, uri)
    }
}
