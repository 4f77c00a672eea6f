package deeplink

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import app.navigation2.DeepLinks
import coches.net.R

/**
 * A section of the main screen: its link, its bottom navigation item (id, title, icon), and the
 * last path segment by which incoming links are matched to it.
 */
sealed class DeepLinkRoute(
    val uri: Uri,
    @IdRes val menuId: Int,
    @StringRes var title: Int,
    @DrawableRes val icon: Int,
) {
    val lastSegment: String? get() = uri.lastPathSegment

    object Home : DeepLinkRoute(DeepLinks.homeUri, R.id.nav_home, R.string.menu_home, R.drawable.ic_nav_home)
    object Search : DeepLinkRoute(DeepLinks.searchUri, R.id.nav_search, R.string.menu_search, R.drawable.ic_nav_search)
    object Favorites : DeepLinkRoute(DeepLinks.favoritesUri, R.id.nav_favorites, R.string.menu_favorites, R.drawable.ic_nav_favorites)
    object Alerts : DeepLinkRoute(DeepLinks.alertsUri, R.id.nav_alerts, R.string.menu_alerts, R.drawable.ic_nav_alerts)
    object Inbox : DeepLinkRoute(DeepLinks.inboxUri, R.id.nav_inbox, R.string.menu_inbox, R.drawable.ic_nav_inbox)
    object MobilityServices : DeepLinkRoute(DeepLinks.mobilityServicesUri, R.id.nav_mobility, R.string.menu_mobility_services, R.drawable.ic_nav_mobility)
    object MyAds : DeepLinkRoute(DeepLinks.myAdsUri, R.id.nav_myads, R.string.menu_my_ads, R.drawable.ic_nav_myads)
}

object DeepLinkRegistry {
    /** The bottom navigation items, in menu order; a bottom navigation holds five at most. */
    @JvmStatic
    val sections: List<DeepLinkRoute> by lazy {
        listOf(DeepLinkRoute.Home, DeepLinkRoute.Favorites, DeepLinkRoute.Alerts, DeepLinkRoute.Inbox, DeepLinkRoute.MyAds)
    }

    /** Every route a link can name. */
    @JvmStatic
    val routes: List<DeepLinkRoute> by lazy {
        sections + listOf(DeepLinkRoute.Search, DeepLinkRoute.MobilityServices)
    }
}
