/*
 * Retrofit POSTs recording page views and calls per vehicle ad.
 */
package vehicle.tracking

import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2

/**
 * Analytics hits for vehicle ad listings.
 */
interface VehicleHitsApi {

    @o_2("/hits/vehicles/{adId}/page-view")
    suspend fun recordPageView(@s_2("adId") adId: String)

    /**
     * Parameter id still binds the adId path placeholder.
     */
    @o_2("/hits/vehicles/{adId}/call")
    suspend fun recordCall(@s_2("adId") id: String)

}
