package app.ads2

import app.filter.state.Deferred
import io.reactivex.rxjava3.core.Single
import model.AdDetail
import v4.AdDetailError

/** Where ad details come from: the backend, with a memory cache in front. */
interface AdDetailRepository {
    fun fetchAdDetail(detailInfo: TitledKeywordsTarget, cacheStrategy: MapLocationTarget): Single<AdDetail>

    fun fetchAdDetails(detailInfo: ArrayList<TitledKeywordsTarget>): Single<List<AdDetail>>

    fun fetchAdDetailsByIds(adIds: ArrayList<String>): Single<List<AdDetail>>

    suspend fun fetchCachedAdDetail(adId: String): AdDetail

    suspend fun getAdDetailFromCache(detailInfo: TitledKeywordsTarget, cacheStrategy: MapLocationTarget): Deferred<AdDetail, AdDetailError>

    fun fetchAdDetailById(adId: String): Single<AdDetail>

    suspend fun searchAds(query: String, page: Int?, size: Int?): Any?
}

/**
 * Which ad to fetch: its id, whether the extended information (description, equipment …) must be
 * there, whether it is one of the signed-in user's own ads, and that user's id.
 */
data class TitledKeywordsTarget(
    val id: String,
    val requireExtendedInfo: Boolean,
    val isOwner: Boolean = false,
    val userId: String? = null,
)

/** Where a detail may come from. */
enum class MapLocationTarget {
    /** The memory cache if it holds the ad, else the backend. */
    CacheOrNetwork,

    /** Only the memory cache. */
    CacheOnly,

    /** Always the backend. */
    NetworkOnly,
}

/** A search of ads by text, with its page. */
data class HttpClientFactory(val query: String)
