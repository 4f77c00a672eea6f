/*
 * Turns a source URL into a list of ads: the URL's filters are fetched and mapped to a search, the
 * search plus the config becomes a request, the search API is called, and the response is
 * transformed into a result whose page is set to 1. fetchAds runs this as a suspend call that
 * returns either success or a typed failure. observeAds returns the same chain as an Rx Single
 * that logs errors.
 */
package app.adlist.data

import app.adlist.SearchResult as AdListResult
import app.filter.state.Deferred as AdsResult
import app.form.model.SearchMapper
import app.form.model.buildSearchDto
import app.navigation.FilterApi
import app.adlist.transform.ResponseTransformer
import retrofit2.HttpException
import bconf.BconfRepository
import search.api.SearchApi
import coches.net.deeplinking.model.URLRequest
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import java.io.IOException

internal class AdsRepositoryImpl(
    private val filtersApi: FilterApi,
    private val adsApi: SearchApi,
    private val bconfRepository: BconfRepository,
    private val transformer: ResponseTransformer
) : AdsRepository {

    /**
     * Created once per repository and shared by both fetch paths.
     */
    private val searchMapper = SearchMapper()

    /**
     * Maps HttpException to Service and IOException to Network; any other exception
     * propagates. The config is read with blockingGet, which blocks the calling thread.
     */
    override suspend fun fetchAds(sourceURL: String): AdsResult<AdListResult, AdsError> {
        return try {
            // The search built from the filters is used twice: once to build the request and again
            // to transform the response.
            filtersApi.fetchFiltersSuspend(URLRequest(sourceURL))
                .run { searchMapper.toSearch(filter) }
                .let { search ->
                    search.buildSearchDto(bconfRepository.getBconf().blockingGet())
                        .let { adsApi.searchListing(it, null) }
                        .let { transformer.transform(search, it) }
                }
                .map(ItemResultMapper)
                .await()
                .let { AdsResult.Success(it) }
        } catch (e: HttpException) {
            AdsResult.Failure(AdsError.Service)
        } catch (e: IOException) {
            AdsResult.Failure(AdsError.Network)
        }
    }

    /**
     * Errors are logged and then still reach the subscriber; they are not turned into AdsError
     * values as in fetchAds.
     */
    override fun observeAds(sourceURL: String): Single<AdListResult> = filtersApi
        .fetchFilters(URLRequest(sourceURL))
        .flatMap {
            it.run { searchMapper.toSearch(filter) }
                .let { search ->
                    search.buildSearchDto(bconfRepository.getBconf().blockingGet())
                        .let { dto -> adsApi.searchListing(dto, null) }
                        .let { ads -> transformer.transform(search, ads) }
                }
                .map(ListResultMapper)
        }
        .doOnError(ErrorLogConsumer)
}
