/*
 * Runs a listing search for one page. It builds a SearchDTO from the AdSearch (sort, filters,
 * fixed page size), calls SearchApi, turns the response into UI models, and then stamps the
 * requested page number into the result.
 */
package app.adlist

import app.adlist.transform.ResponseTransformer
import app.form.kit.SearchAlgorithmFlag
import app.form.model.AdSearch
import app.form.model.OrderValue
import app.form.model.buildFiltersDto
import bconf.BconfRepository
import coches.net.adList.model.dto.PaginationDTO
import coches.net.adList.model.dto.SearchDTO
import coches.net.adList.model.dto.SortDTO
import io.reactivex.rxjava3.core.Single
import search.api.SearchApi

class AdSearchRepository(
    private val searchApi: SearchApi,
    private val transformToUiModels: ResponseTransformer,
    private val bconfRepository: BconfRepository,
    private val searchAlgorithmFlag: SearchAlgorithmFlag
) {

    fun searchAds(search: AdSearch, page: Int): Single<SearchResult> {
        // blockingGet holds the calling thread until the config loads, before the returned Single
        // is even subscribed.
        val badgeConfig = bconfRepository.getBconf().blockingGet()

        // The page size is fixed at 18.
        val request = SearchDTO(
            pagination = PaginationDTO(
                page = page,
                pageSize = 18
            ),
            sort = SortDTO(
                sortBy = search.order.ascending.let { if (it) "asc" else "desc" },
                sortCode = OrderValue.toApiValue(
                    code = search.order.code,
                    vehicleType = search.vehicleType
                )
            ),
            filters = buildFiltersDto(
                minId = 3000,
                maxId = search.vehicleType?.id,
                filter = search.filter,
                bconf = badgeConfig
            )
        ).let {
            it.copy(
                tops = mapOf("tops" to "V2")
            )
        }
        // An algorithm id is sent only while the flag is enabled; otherwise null goes to the API.
        val newSearchAlgorithmId = if(searchAlgorithmFlag.enabled) searchAlgorithmFlag._algorithmId else null
        // ResultFlagMapper writes the requested page into each result, which AdResultCache uses to
        // decide whether to merge with earlier pages.
        return searchApi.searchListing(request, newSearchAlgorithmId)
            .flatMap { adsListDTO -> transformToUiModels.transform(search, adsListDTO) }
            .map(ResultFlagMapper().also { it.flags = page })
    }
}
