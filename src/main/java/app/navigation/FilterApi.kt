/*
 * Retrofit interface that posts a URLRequest to the Filter endpoint, offered both as an RxJava
 * Single and as a suspend function returning the same DTO.
 */
package app.navigation

import network.Headers
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST
import coches.net.deeplinking.model.FilterResponseDTO
import coches.net.deeplinking.model.URLRequest

interface FilterApi {

    @POST("Filter")
    @Headers
    fun fetchFilters(
        @Body requestDTO: URLRequest
    ): Single<FilterResponseDTO>

    @POST("Filter")
    @Headers
    suspend fun fetchFiltersSuspend(
        @Body requestDTO: URLRequest
    ): FilterResponseDTO
}
