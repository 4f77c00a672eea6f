/*
 * Turns a search response into a SearchResult once the bconf is available. Each DTO item is mapped
 * to an ad with that bconf, and total and page are copied from the response.
 */
package app.adlist.transform

import app.adlist.AdResultMapper
import app.adlist.SearchResult
import app.form.model.AdSearch
import bconf.BconfRepository
import coches.net.adList.model.dto.SearchResponseDTO
import io.reactivex.rxjava3.core.Single

/**
 * Turns the backend's answer to a search into the app's result, with the bconf's dictionaries.
 */
class ResponseTransformer(private val bconfRepository: BconfRepository) {

    /**
     * Emits nothing until getBconf emits. The whole page is then mapped in one pass, always with
     * false as the mapper's third argument.
     */
    fun transform(search: AdSearch, response: SearchResponseDTO): Single<SearchResult> =
        bconfRepository.getBconf().map { bconf ->
            SearchResult(
                ads = response.items.map { AdResultMapper.toAd(it, bconf, false) },
                total = response.totalResults,
                page = response.page,
                search = search,
            )
        }

    /**
     * Chains the request and the mapping, so an error from either Single fails the result.
     */
    fun transform(search: AdSearch, response: Single<SearchResponseDTO>): Single<SearchResult> =
        response.flatMap { transform(search, it) }
}
