package search.api

import It.o_2
import Vg.e_2
import coches.net.adList.model.dto.SearchDTO
import coches.net.adList.model.dto.SearchQueryDTO
import coches.net.adList.model.dto.SearchQueryResponseDTO
import coches.net.adList.model.dto.SearchResponseDTO
import retrofit2.http.Body
import retrofit2.http.Header

interface SearchApi {

    /**
     * Returns the call wrapper instead of suspending. Retrofit omits the variant header when it is
     * null.
     */
    @o_2("search/listing")
    @e_2
    fun searchListing(
        @Body search: SearchDTO,
        @Header("X-Fenlelia-MT-Variant") variant: String?
    ): gr.o_2<SearchResponseDTO>

    /**
     * Suspending call that returns the body directly; a non-2xx response throws instead of
     * returning.
     */
    @o_2("search/ai")
    @e_2
    suspend fun searchWithAi(
        @Body query: SearchQueryDTO
    ): SearchQueryResponseDTO
}
