/*
 * Retrofit declarations for reading and replacing one motorbike ad owned by a user. Both calls use
 * the same path and differ only in HTTP verb.
 */
package app.motorbike.ads

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import com.fenlelia.motor.calvovia.ads.AdDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import network.Headers

interface AdApi {

    @GET("/ad-publisher/motorbikes/users/{userId}/ads/{adId}")
    @Headers
    fun getAd(@Path("userId") userId: String, @Path("adId") adId: String): Single<AdDTO>

    /**
     * Completes without a value, so callers must build any result themselves.
     */
    @PUT("/ad-publisher/motorbikes/users/{userId}/ads/{adId}")
    @Headers
    fun updateAd(@Path("userId") userId: String, @Path("adId") adId: String, @Body adDTO: AdDTO): Completable

}
