package news

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The news backend: the articles whose tags match a query ("" for all), newest first, a page at a
 * time.
 */
interface NewsApi {
    @GET("news")
    suspend fun getNews(
        @Query("query") query: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): List<News>
}
