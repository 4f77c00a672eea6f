/*
 * Retrofit interface of suspend calls for the last-call feature. Both POST endpoints send the same
 * request body but decode different response types, one for a single lead and one for two dealers.
 * The GET endpoints pass the ids as path segments. Their paths start with "/", so Retrofit
 * resolves them from the host root rather than under any path in the base URL.
 */
package lastcall.network

import coches.net.lastcall.api.LastCallLeadResponseDTO
import coches.net.lastcall.api.LastCallLeadTwoDealersResponseDTO
import coches.net.lastcall.api.LastCallRequestDTO
import coches.net.lastcall.api.LastCallResponseDTO
import network.Headers
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface LastCallApi {
    @POST("v1/lastcall")
    @Headers
    suspend fun postLastCall(@Body requestBody: LastCallRequestDTO): LastCallLeadResponseDTO

    @POST("v1/lastcall/multiple")
    @Headers
    suspend fun postLastCallMultiple(@Body requestBody: LastCallRequestDTO): LastCallLeadTwoDealersResponseDTO

    @GET("/v1/makes/{makeId}/user/{userId}/ad/{adId}/lastcall")
    @Headers
    suspend fun fetchLastCall(@Path("makeId") makeId: String,
            @Path("userId") userId: String,
            @Path("adId") adId: String
    ): LastCallResponseDTO

    @GET("/v1/makes/{makeId}/user/{userId}/lastcall")
    @Headers
    suspend fun fetchUserLastCall(@Path("makeId") makeId: String,
            @Path("userId") userId: String
    ): LastCallResponseDTO
}
