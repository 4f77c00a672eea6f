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
import search.api.SearchApi

class AdSearchRepository(
    private val api: SearchApi,
    private val transformer: ResponseTransformer,
    private val bconfRepository: BconfRepository,
    private val newSearchAlgorithmFeatureFlag: SearchAlgorithmFlag
) {

    /**
     * Requests one page of 18 ads. The transformed result's page is then overwritten with the page
     * argument.
     */
    fun searchAds(search: AdSearch, page: Int): gr.o_2<SearchResult> {
        val badgeConfig = bconfRepository.load().c()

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
                campaignId = 3000,
                vehicleType = search.vehicleType?.id,
                filters = search.filters,
                bconf = badgeConfig
            )
        ).let {
            // Every request carries tops set to "V2".
            it.copy(
                tops = mapOf("tops" to "V2")
            )
        }
        // An algorithm id is sent only while the flag is enabled; otherwise null is passed.
        val newSearchAlgorithmId = if(newSearchAlgorithmFeatureFlag.isEnabled) newSearchAlgorithmFeatureFlag.idValue else null
        return gr.o_2.o(
            api.searchListing(request, newSearchAlgorithmId),
            transformer.source.observable()
        ) { adsListDTO, adListSource ->
            transformer.transform(search, adsListDTO, adListSource)
        }.f(ResultFlagMapper().also { it.flags = page })
    }
}
