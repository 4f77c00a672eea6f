/*
 * Declares Retrofit suspend calls to read, add and remove a user's favorite ads, each addressed by
 * path segments built from the ids.
 */
package api

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Retrofit endpoints for the favorite ads of a user.
 */
interface FavoriteAdsApi {

    @GET("/users/{userId}/favorites")
    suspend fun getFavorites(@Path("userId") userId: String): FavoriteAdsResponseDTO

    /**
     * The favorite's payload goes as one form-encoded field named data, passed as a plain string.
     */
    @FormUrlEncoded
    @PUT("/users/{userId}/favorites/{adId}")
    suspend fun putFavoriteAd(
        @Path("userId") userId: Int,
        @Path("adId") adId: String,
        @Field("data") favoriteData: String,
    )

    @DELETE("/users/{userId}/favorites/{adId}")
    suspend fun deleteFavoriteAd(@Path("userId") userId: Int, @Path("adId") adId: String)
}
