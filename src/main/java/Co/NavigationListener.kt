/*
 * Turns a bottom navigation tap into opening the matching registry section, by its uri, through
 * the activity's navigation view model.
 */
package Co

import android.view.MenuItem
import coches.net.PrincipalActivity
import com.google.android.material.navigation.NavigationBarView
import deeplink.DeepLinkRegistry

/** Opens the section of the bottom navigation item that was selected. */
class NavigationListener(private val activity: PrincipalActivity) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // An item with no matching section returns false, so the bar does not show it as selected.
        val section = DeepLinkRegistry.sections.firstOrNull { it.menuId == item.itemId } ?: return false
        activity.navigationViewModel.value.openSection(section.uri)
        return true
    }
}
