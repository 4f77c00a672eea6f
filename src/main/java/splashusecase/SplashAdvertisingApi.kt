/*
 * A Retrofit endpoint that loads every splash campaign in one suspending request.
 */
package splashusecase

import coches.net.splashadvertising.models.SplashAdvertisingCollectionDTO
import retrofit2.http.GET

interface SplashAdvertisingApi {
    @GET("/splash-advertising/campaigns")
    suspend fun getCampaigns(): SplashAdvertisingCollectionDTO
}
