/*
 * Retrofit endpoints for ads: one detail path offered both as an RxJava Single and as a suspend
 * call, plus a text search.
 */
package v4

import io.reactivex.rxjava3.core.Single
import model.AdDetail
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's ad detail endpoints. */
interface AdDetailApi {
    @GET("ads/{id}")
    fun getAdDetail(
        @Path("id") id: String,
        @Query("extended") extended: Boolean,
        @Query("userId") userId: String?,
    ): Single<AdDetail>

    /**
     * Same request as getAdDetail, for coroutines; Retrofit leaves a null userId out of the query.
     */
    @GET("ads/{id}")
    suspend fun fetchAdDetail(
        @Path("id") id: String,
        @Query("extended") extended: Boolean,
        @Query("userId") userId: String?,
    ): AdDetail

    @GET("ads/search")
    suspend fun searchAds(
        @Query("q") query: String,
        @Query("page") page: Int?,
        @Query("size") size: Int?,
    ): List<AdDetail>
}
