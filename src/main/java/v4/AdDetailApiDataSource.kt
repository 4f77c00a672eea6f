package v4

import app.ads2.HttpClientFactory
import app.ads2.TitledKeywordsTarget
import app.filter.state.Deferred
import io.reactivex.rxjava3.core.Single
import model.AdDetail
import retrofit2.HttpException

/** Reads ad details from the backend. */
class AdDetailApiDataSource(private val api: AdDetailApi) {

    fun getAdDetailSingle(target: TitledKeywordsTarget): Single<AdDetail> =
        api.getAdDetail(target.id, target.requireExtendedInfo, target.userId)

    suspend fun fetchAdDetail(target: TitledKeywordsTarget): AdDetail =
        api.fetchAdDetail(target.id, target.requireExtendedInfo, target.userId)

    /** The detail, or why it could not be read: a 404 is [AdDetailError.NotFound]. */
    suspend fun loadAdDetail(target: TitledKeywordsTarget): Deferred<AdDetail, AdDetailError> =
        try {
            Deferred.Success(fetchAdDetail(target))
        } catch (e: HttpException) {
            Deferred.Failure(if (e.code() == 404) AdDetailError.NotFound else AdDetailError.Network(e))
        } catch (e: java.io.IOException) {
            Deferred.Failure(AdDetailError.Network(e))
        }

    suspend fun searchAds(request: HttpClientFactory, page: Int?, size: Int?): List<AdDetail> =
        api.searchAds(request.query, page, size)
}

/** Why a detail could not be read. */
sealed class AdDetailError {
    object NotFound : AdDetailError()

    data class Network(val cause: Throwable) : AdDetailError()
}

/** The details read so far in this session, by ad id. */
class AdDetailMemoryDataSource {
    val cache: MutableMap<String, AdDetail> = java.util.concurrent.ConcurrentHashMap()
}

/** Reads one ad from the memory cache; null when it is not there. */
class AdDetailCacheLookup(
    private val memoryDataSource: AdDetailMemoryDataSource,
    private val adId: String,
) : java.util.concurrent.Callable<AdDetail?> {
    override fun call(): AdDetail? = memoryDataSource.cache[adId]
}
