package be

import android.net.Uri
import ce.Section

/** The main screen of the older main presenter. */
interface MainView {
    fun onAutoLoginSuccess()

    fun toggleWalkthroughView(showWalkthrough: Boolean)

    fun updateBadge(count: Int)

    fun openSection(section: Section, uri: Uri)
}
