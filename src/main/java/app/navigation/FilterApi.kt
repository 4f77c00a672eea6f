package app.navigation

import It.a_2
import It.o_2
import core.Headers
import coches.net.deeplinking.model.FilterResponseDTO
import coches.net.deeplinking.model.URLRequest

/**
 * The same "Filter" request is exposed both as a blocking call and as a suspend function.
 */
interface FilterApi {

    @o_2("Filter")
    @Headers
    fun fetchFilters(
        @a_2 requestDTO: URLRequest
    ): gr.o_2<FilterResponseDTO>

    @o_2("Filter")
    @Headers
    suspend fun fetchFiltersSuspend(
        @a_2 requestDTO: URLRequest
    ): FilterResponseDTO
}
