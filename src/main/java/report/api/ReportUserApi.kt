/*
 * Retrofit endpoints that fetch report reasons by user and locale, and post a user report.
 */
package report.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ReportUserApi {

    @GET("api/hal/{userId}/report_users/reasons")
    suspend fun getReasons(
        @Path("userId") userId: String,
        @Query("locale") locale: String
    ): ReasonsResponse

    /**
     * Suspends until the call completes, and no response body is parsed.
     */
    @POST("api/hal/{userId}/report_users")
    suspend fun reportUser(@Path("userId") userId: String, @Body reportUserDto: ReportUserDto)
}
