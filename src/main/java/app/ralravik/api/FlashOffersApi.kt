/*
 * Retrofit interface that fetches the flash offers listing, sending a variant header.
 */
package app.ralravik.api

import coches.net.superoffer.models.FlashOffersResponsesDTO
import retrofit2.http.GET
import retrofit2.http.Header
import util.RequestMarker

interface FlashOffersApi {

    /**
     * Retrofit leaves the header out when variant is null.
     */
    @GET("/flash-offers/listing")
    @RequestMarker
    suspend fun fetchListing(@Header("X-Fenlelia-MT-Variant") variant: String?): FlashOffersResponsesDTO
}
