package dispatcher

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.callback.FilterProvider
import app.callback.ItemProvider
import app.detail.GetAdDetailUseCase
import app.form.model.SearchFilter
import app.form.model.SearchMapper
import app.form.model.VehicleType
import app.navigation.FilterApi
import app.navigation2.DeepLinks
import coches.net.R
import coches.net.adDetail.views.AdDetailSingleActivity
import coches.net.user.ResetPwdActivity
import coches.net.deeplinking.model.URLRequest
import com.fenlelia.modelDetail.ui.ModelDetailActivity
import com.fenlelia.motor.account.user.UserActivity
import com.fenlelia.motor.news.ui.NewsDetailActivity
import com.fenlelia.motor.news.ui.NewsListComposeActivity
import deeplink.OnKmCallback
import deeplink.OnPhotoCallback
import deeplink.UnknownDeepLinkException
import events.EventDispatcher
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import tracking.AnalyticsEvent

// What the deep-link dispatcher asks of the other parts, bound to their classes.

/** The current search, the one the search section shows: a link's query is applied to it. */
class CurrentSearches(private val filters: FilterProvider) : SessionSearchRepository {
    override fun observe(): Observable<String> = Observable.just("current")

    override fun searchesFor(session: String): Observable<SessionSearches> =
        Observable.just(object : SessionSearches {
            override fun changes(): Observable<SessionSearch> = filters.state.toObservable().map(::FilterSearch)
        })

    private class FilterSearch(private val filter: SearchFilter) : SessionSearch {
        override fun withQuery(query: String): SessionSearch = FilterSearch(filter.copy(text = query))

        override fun toFilter(): SearchFilter = filter
    }
}

/**
 * A web link of the site, read by the link matchers: a section, the listing (its search is read by
 * the backend), the gas stations, the sign-in (or the password reset), the messages, a model's detail or the news. A link
 * that no matcher knows fails.
 */
class WebLinks(
    private val context: Context,
    private val screens: DeepLinkScreens,
    private val matchers: List<OnKmCallback>,
    private val listings: LinkResolver,
) : LinkResolver {
    override fun resolve(url: String): Single<Intent> = Single.defer {
        when (val match = matchers.firstNotNullOfOrNull { it(url) }) {
            null -> Single.error(UnknownDeepLinkException("No matcher for $url"))
            OnPhotoCallback.Listing -> listings.resolve(url)
            else -> Single.just(intentFor(match, url))
        }
    }

    private fun intentFor(match: OnPhotoCallback, url: String): Intent = when (match) {
        is OnPhotoCallback.Section -> screens.intentFor(Uri.parse(match.url))
        is OnPhotoCallback.GasStations -> screens.intentFor(DeepLinks.mobilityServicesUri)
        OnPhotoCallback.Messages -> screens.intentFor(DeepLinks.inboxUri)
        // The password-reset e-mail links to the sign-in with the reset token (pwrt) and the address.
        OnPhotoCallback.Login -> Uri.parse(url).getQueryParameter("pwrt")?.let { token ->
            Intent(context, ResetPwdActivity::class.java).putExtra("pwrt", token).putExtra("email", Uri.parse(url).getQueryParameter("email"))
        } ?: UserActivity.newIntent(context, R.string.default_login_splash_message, R.string.login_success)
        is OnPhotoCallback.ModelDetail -> Intent(context, ModelDetailActivity::class.java)
            .putExtra("ext:makeId", match.makeId)
            .putExtra("ext:modelId", match.modelId)
            .apply { match.yearTag?.let { putExtra("ext:year", it) } }
        is OnPhotoCallback.News.Detail -> Intent(context, NewsDetailActivity::class.java).putExtra("extra:url", match.id)
        is OnPhotoCallback.News.Search -> Intent(context, NewsListComposeActivity::class.java).putExtra("extra:section", match.tag)
        is OnPhotoCallback.News -> Intent(context, NewsListComposeActivity::class.java)
            .putExtra("extra:section", match.javaClass.simpleName.lowercase().takeUnless { it == "home" } ?: "todo")
        OnPhotoCallback.Listing -> screens.intentFor(DeepLinks.searchUri)
    }
}

/** A link the app can't read: the backend reads the search it names, which the search section then shows. */
class RemoteLinks(
    private val screens: DeepLinkScreens,
    private val filterApi: FilterApi,
    private val filters: FilterProvider,
    private val vehicleTypes: ItemProvider,
) : LinkResolver {
    override fun resolve(url: String): Single<Intent> =
        filterApi.fetchFilters(URLRequest(url)).map { response ->
            val search = SearchMapper().toSearch(response.filter)
            search.vehicleType?.let(vehicleTypes::setItems)
            filters.setFilter(search.filter)
            screens.intentFor(DeepLinks.searchUri)
        }
}

/** The ad a link names, loaded from the backend, and its detail screen. */
class AdLinks(private val context: Context, private val getAdDetail: GetAdDetailUseCase) : DeepLinkAdRepository {
    override fun loadAdDetail(adId: String): Single<DeepLinkAd> =
        getAdDetail(adId).map { ad ->
            object : DeepLinkAd {
                override val id = ad.id

                override fun toDetail(): Intent = AdDetailSingleActivity.newIntent(context, ad.id)
            }
        }

    override fun load(adId: String): Single<DeepLinkAd> = loadAdDetail(adId)
}

/** The search section's vehicle type (cars, motorbikes …) that a link names; cars for an unknown one. */
class SearchVehicleType(private val vehicleTypes: ItemProvider) : VehicleTypeRepository {
    override fun setVehicleType(type: String) = vehicleTypes.setItems(VehicleType(type) ?: VehicleType.CAR)
}

/** The links opened and the mobility actions they ask for, sent to analytics. */
class LinkEvents(private val events: EventDispatcher) : DeepLinkTracker, MobilityTracker {
    private fun send(event: String, vararg properties: Pair<String, Any?>) =
        events.dispatch(object : AnalyticsEvent {
            override val name = event
            override val properties = mapOf(*properties)
            override val version = 1
        })

    override fun track(uri: Uri) = send("Deep Link Opened", "url" to uri.toString())

    override fun trackAdDetail(detail: Intent, source: String?) =
        send("Deep Link Ad Opened", "component" to detail.component?.className, "source" to source)

    override fun start() = send("Mobility Started")
    override fun stop() = send("Mobility Stopped")
    override fun pause() = send("Mobility Paused")
    override fun resume() = send("Mobility Resumed")
    override fun reset() = send("Mobility Reset")
    override fun setCity(place: String) = send("Mobility City Set", "city" to place)
    override fun setRadius(meters: Int) = send("Mobility Radius Set", "radius" to meters)
    override fun clear() = send("Mobility Cleared")
}

/** A campaign's or a newsletter's link opens home, tagged with where it came from. */
class CampaignLinks : CampaignLoader {
    override suspend fun loadCampaign(id: String, origin: String?): Uri =
        DeepLinks.homeUri.buildUpon().appendQueryParameter("utm_campaign", id)
            .apply { origin?.let { appendQueryParameter("utm_source", it) } }.build()

    override suspend fun loadNewsFilters(id: String): Uri =
        DeepLinks.homeUri.buildUpon().appendQueryParameter("utm_campaign", id).appendQueryParameter("utm_medium", "newsletter").build()
}
