/*
 * Declares the contracts the deep-link dispatcher relies on, from login state and the current
 * search to link resolution, ad loading, vehicle type, mobility analytics and campaign links. Each
 * part of the app supplies its own implementation. Most calls are asynchronous: the resolvers and
 * repositories return RxJava Single or Observable streams, while CampaignLoader suspends instead.
 */
package dispatcher

import android.content.Intent
import android.net.Uri
import app.form.model.SearchFilter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

// What the deep-link dispatcher asks of the other parts of the app; each part binds its own.

interface LoggedUser {
    fun isLogged(): Boolean
}

class SearchSession(val repository: SessionSearchRepository)

/**
 * observe emits a session id, which searchesFor then takes to reach that session's searches.
 */
interface SessionSearchRepository {
    fun observe(): Observable<String>
    fun searchesFor(session: String): Observable<SessionSearches>
}

interface SessionSearches {
    fun changes(): Observable<SessionSearch>
}

interface SessionSearch {
    fun withQuery(query: String): SessionSearch
    fun toFilter(): SearchFilter
}

/** Turns a link into the screen that shows it, asking the backend. */
interface LinkResolver {
    fun resolve(url: String): Single<Intent>
}

interface DeepLinkAd {
    val id: String
    fun toDetail(): Intent
}

interface DeepLinkAdRepository {
    fun loadAdDetail(adId: String): Single<DeepLinkAd>
    fun load(adId: String): Single<DeepLinkAd>
}

interface InstantOffers {
    fun load(id: String): Single<Intent>
}

interface VehicleTypeRepository {
    fun setVehicleType(type: String)
}

interface MobilityTracker {
    fun start()
    fun stop()
    fun pause()
    fun resume()
    fun reset()
    fun setCity(place: String)
    fun setRadius(meters: Int)
    fun clear()
}

interface DeepLinkTracker {
    fun track(uri: Uri)
    fun trackAdDetail(detail: Intent, source: String?)
}

interface CampaignLoader {
    /**
     * Suspends until the campaign's link is built and returns the Uri to open.
     */
    suspend fun loadCampaign(id: String, origin: String?): Uri
    suspend fun loadNewsFilters(id: String): Uri
}
