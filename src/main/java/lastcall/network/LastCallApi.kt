package lastcall.network

import api.Headers
import coches.net.lastcall.api.LastCallLeadResponseDTO
import coches.net.lastcall.api.LastCallLeadTwoDealersResponseDTO
import coches.net.lastcall.api.LastCallRequestDTO
import coches.net.lastcall.api.LastCallResponseDTO
import http.Body
import http.GetRequest
import http.PathParam
import http.PostRequest

/**
 * Both posts send the same LastCallRequestDTO and differ only in endpoint and response type.
 */
interface LastCallApi {
    @PostRequest("v1/lastcall")
    @Headers
    suspend fun postLastCall(@Body requestBody: LastCallRequestDTO): LastCallLeadResponseDTO

    /**
     * Same body as postLastCall, but the response is the two-dealers lead type.
     */
    @PostRequest("v1/lastcall/multiple")
    @Headers
    suspend fun postLastCallMultiple(@Body requestBody: LastCallRequestDTO): LastCallLeadTwoDealersResponseDTO

    @GetRequest("/v1/makes/{makeId}/user/{userId}/ad/{adId}/lastcall")
    @Headers
    suspend fun fetchLastCall(@PathParam("makeId") makeId: String,
            @PathParam("userId") userId: String,
            @PathParam("adId") adId: String
    ): LastCallResponseDTO

    /**
     * Like fetchLastCall without the adId path segment, so only make and user are sent.
     */
    @GetRequest("/v1/makes/{makeId}/user/{userId}/lastcall")
    @Headers
    suspend fun fetchUserLastCall(@PathParam("makeId") makeId: String,
            @PathParam("userId") userId: String
    ): LastCallResponseDTO
}
