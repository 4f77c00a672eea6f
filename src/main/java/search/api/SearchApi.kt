/*
 * Retrofit declarations for search: a POST of SearchDTO to search/listing returning a Single, and
 * a suspending POST of a query to search/ai.
 */
package search.api

import coches.net.adList.model.dto.SearchDTO
import coches.net.adList.model.dto.SearchQueryDTO
import coches.net.adList.model.dto.SearchQueryResponseDTO
import coches.net.adList.model.dto.SearchResponseDTO
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import io.reactivex.rxjava3.core.Single

interface SearchApi {

    @POST("search/listing")
    fun searchListing(
        @Body search: SearchDTO,
        @Header("X-Fenlelia-MT-Variant") variant: String?
    ): Single<SearchResponseDTO>

    @POST("search/ai")
    suspend fun searchWithAi(
        @Body query: SearchQueryDTO
    ): SearchQueryResponseDTO
}
