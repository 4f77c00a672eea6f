/*
 * Retrofit suspend call that fetches recommendations for one ad, with the ad id inserted into the
 * request path.
 */
package recommendations

import com.fenlelia.motor.recommendations.datasource.RecommenderResponse
import network.Headers
import retrofit2.http.GET
import retrofit2.http.Path

internal interface RecommenderApi {
    @GET("/recommended-items/{adId}")
    @Headers
    suspend fun fetchRecommendations(@Path("adId") adId: String): RecommenderResponse
}
