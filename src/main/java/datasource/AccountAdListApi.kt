/*
 * Retrofit calls for a user's own ads: listing and deleting by user id, and renewing an ad or
 * contacting customer care with a request body.
 */
package datasource

import ads.Ad
import coches.net.accountAdList.model.dto.AccountAdRenewDTO
import coches.net.accountAdList.model.dto.CustomerCareContactDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import network.Authenticated
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The user's own ads in the ad publisher. */
interface AccountAdListApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL; this holds for every call here.
     */
    @GET("/ad-publisher/users/{userId}/ads")
    @Authenticated
    fun getAds(@Path("userId") userId: String): Single<List<Ad>>

    @DELETE("/ad-publisher/users/{userId}/ads/{adId}")
    @Authenticated
    fun removeAd(@Path("userId") userId: String, @Path("adId") adId: String): Completable

    /**
     * Returning Response makes a non-2xx status arrive as a value to inspect rather than as an
     * error.
     */
    @POST("/ad-publisher/ads/renew")
    @Authenticated
    fun renewAd(@Body request: AccountAdRenewDTO): Observable<Response<Unit>>

    @POST("/ad-publisher/customer-care/contact")
    @Authenticated
    fun contactCustomerCare(@Body request: CustomerCareContactDTO): Observable<Response<Unit>>
}
