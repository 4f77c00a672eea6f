package D7

import adlist.ui.AdListFragment
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.alerts.ui.AlertsFragment
import app.home.HomeFragment
import com.fenlelia.motor.mobilityServices.ui.map.MobilityMapFragment
import deeplink.DeepLinkRegistry
import deeplink.DeepLinkRoute
import favorites.FavoritesFragment
import inbox.InboxFragment
import station.StationType

/**
 * The fragment of the section that a link names (home for any other), with the link as "extra:uri";
 * the mobility section lists first the station type the link's "type" names (fuel stations if none).
 */
class SectionFragmentFactory {
    fun newInstance(uri: Uri): Fragment {
        val route = DeepLinkRegistry.routes.firstOrNull { it.lastSegment == uri.lastPathSegment } ?: DeepLinkRoute.Home
        val fragment = when (route) {
            DeepLinkRoute.Home -> HomeFragment()
            DeepLinkRoute.Favorites -> FavoritesFragment()
            DeepLinkRoute.Alerts -> AlertsFragment()
            DeepLinkRoute.Inbox -> InboxFragment()
            DeepLinkRoute.MobilityServices ->
                MobilityMapFragment.newInstance(true, uri.getQueryParameter("type")?.let { type -> StationType.values().firstOrNull { it.name == type } } ?: StationType.FUEL_STATION)
            DeepLinkRoute.Search, DeepLinkRoute.MyAds -> AdListFragment()
        }
        return fragment.apply {
            arguments = (arguments ?: Bundle()).apply { putParcelable("extra:uri", uri) }
        }
    }
}
