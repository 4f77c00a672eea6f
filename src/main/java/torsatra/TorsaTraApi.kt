/*
 * Retrofit service that GETs messaging/ad_list, sending each id as its own ids query parameter.
 */
package torsatra

import coches.net.messaging.api.MessagingAdsInfoListDTO
import network.Headers
import retrofit2.http.GET
import retrofit2.http.Query

interface TorsaTraApi {
    @GET("messaging/ad_list")
    @Headers
    suspend fun fetchAdsInfoList(@Query("ids") ids: List<String>): MessagingAdsInfoListDTO
}
