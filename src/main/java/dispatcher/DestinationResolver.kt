package dispatcher

import android.net.Uri
import app.navigation2.DeepLinks
import deeplink.SearchType

/**
 * Reads the destination of a link: an app link (`android-app://host/app/<name>/…`, as in
 * DeepLinks) by its name, its further path segments and its query; a web link (http or https) is
 * left to the backend (WebUrl). Anything else gives null.
 */
class DestinationResolver {

    fun find(url: String): SearchType? {
        val uri = Uri.parse(url)
        if (uri.scheme == "http" || uri.scheme == "https") return SearchType.WebUrl
        if (uri.scheme != "android-app") return null
        val segments = uri.pathSegments
        if (segments.firstOrNull() != "app" || segments.size < 2) return null
        val id = segments.getOrNull(2) ?: uri.getQueryParameter("id")
        fun param(name: String) = uri.getQueryParameter(name)
        return when (segments[1]) {
            "home" -> SearchType.Home
            // The main screen shows the current search's results as they are: the home's search card
            // and its recent searches store the search before they open it.
            "main" -> SearchType.Empty(DeepLinks.searchUri.toString())
            "favorites" -> SearchType.Favorites
            "alerts", "alertmatches" -> SearchType.Alerts
            "myads" -> SearchType.MyAds
            "inbox" -> SearchType.Inbox
            "search" -> SearchType.SearchResults(param("q").orEmpty())
            "mysearches", "historysearch" -> SearchType.Searches
            "more" -> SearchType.Profile
            "help" -> SearchType.Help
            "user" -> if (segments.getOrNull(2) == "notifications") SearchType.Notifications else SearchType.Profile
            "calvovia" -> if (segments.getOrNull(2) == "list") SearchType.CalvoViaList else SearchType.CalvoVia
            "adprofessionalinsertion" ->
                if (id != null) SearchType.ProfessionalInsertionWithId(id, param("type")) else SearchType.ProfessionalInsertion
            "detail" -> when {
                id != null -> SearchType.AdDetail(id, param("contactId"), param("source"))
                param("adId") != null -> SearchType.AdDetailById(param("adId")!!)
                else -> null
            }
            "instant-offer" -> id?.let { SearchType.TalraDor(it) }
            "cars" -> SearchType.Cars(param("brands")?.split(',')?.filter { it.isNotEmpty() }.orEmpty())
            "page" -> id?.let { SearchType.Page(param("title").orEmpty(), it) }
            "legal" -> id?.let { SearchType.Legal(it) }
            "newsletter" -> id?.let { SearchType.Newsletter(it) }
            "campaign" -> id?.let { SearchType.Campaign(it, param("origin")) }
            "keyword" -> param("code")?.let { SearchType.Keyword(param("vertical").orEmpty(), it) }
            "vehicle" -> id?.let { SearchType.Vehicle(it) }
            "contact" -> id?.let { SearchType.Contact(it, param("origin"), param("type")) }
            "modal" -> id?.let { SearchType.Modal(it, param("type"), param("source")) }
            "tracking" -> param("email")?.let { SearchType.Tracking(it, param("wonderappid").orEmpty()) }
            "shop" -> param("url")?.let { SearchType.Shop(it) }
            "url" -> param("url")?.let { SearchType.Url(it) }
            // Opened as they are: the main screen or the sections container shows them.
            "empty", "mobilityservices", "modeldetailsearch" -> SearchType.Empty(url)
            "logout" -> SearchType.Logout
            "fallback" -> param("url")?.let { SearchType.Fallback(it) }
            "mobility" -> when (segments.getOrNull(2)) {
                "start" -> SearchType.Mobility.Start
                "stop" -> SearchType.Mobility.Stop
                "pause" -> SearchType.Mobility.Pause
                "resume" -> SearchType.Mobility.Resume
                "reset" -> SearchType.Mobility.Reset
                "clear" -> SearchType.Mobility.Clear
                "city" -> param("place")?.let { SearchType.Mobility.SetCity(it) }
                "radius" -> param("meters")?.toIntOrNull()?.let { SearchType.Mobility.SetRadius(it) }
                else -> null
            }
            else -> null
        }
    }
}
