/*
 * Declares Retrofit suspend calls on paths under model-detail. makeId and modelId fill path
 * segments, and year, where taken, is a query parameter that Retrofit leaves out when null. Each
 * call returns the parsed body or throws when the request fails.
 */
package app.modeldetail

import app.models.ModelItem
import modeldata.AdsState
import modeldata.AiState
import modeldata.ContactConfiguration
import modeldata.ContentState
import modeldata.UserDetailTarget
import modelsearch.ModelIds
import news.News
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The model catalogue backend: the models of the home carousel and, for one make and model, its
 * ads, content, versions and related news.
 */
interface ModelDetailApi {
    @GET("model-detail/carousel")
    suspend fun getHomeCarrousel(): List<ModelItem>

    @GET("model-detail/{makeId}/{modelId}/ads")
    suspend fun getAds(@Path("makeId") makeId: String, @Path("modelId") modelId: String, @Query("year") year: Int?): AdsState

    /**
     * Takes only the make, so every model of one make gets the same contact configuration.
     */
    @GET("model-detail/{makeId}/contact-configuration")
    suspend fun getContactConfiguration(@Path("makeId") makeId: String): ContactConfiguration

    @GET("model-detail/{makeId}/{modelId}/ai")
    suspend fun getContentAI(@Path("makeId") makeId: String, @Path("modelId") modelId: String): AiState

    @GET("model-detail/{makeId}/{modelId}/content")
    suspend fun getContent(@Path("makeId") makeId: String, @Path("modelId") modelId: String): ContentState

    /**
     * Looks up ModelIds from the make and model segments of a web address. The data source's
     * findModel also goes through this call.
     */
    @GET("model-detail/semantic/{makeUrl}/{modelUrl}")
    suspend fun getModelIds(@Path("makeUrl") makeUrl: String, @Path("modelUrl") modelUrl: String): ModelIds

    /**
     * Same year rule as getAds: a null year adds no query parameter.
     */
    @GET("model-detail/{makeId}/{modelId}/news")
    suspend fun getRelatedNews(@Path("makeId") makeId: String, @Path("modelId") modelId: String, @Query("year") year: Int?): List<News>

    @GET("model-detail/{makeId}/{modelId}/versions")
    suspend fun getVersionsCompetitors(@Path("makeId") makeId: String, @Path("modelId") modelId: String): UserDetailTarget
}
