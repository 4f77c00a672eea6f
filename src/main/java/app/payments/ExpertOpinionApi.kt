package app.payments

import retrofit2.http.GET
import retrofit2.http.Query

/** The editorial expert opinion of the model an ad is for: its media and what the expert liked or not. */
interface ExpertOpinionApi {
    @GET("expert-opinion")
    suspend fun getExpertOpinion(@Query("adId") adId: Int, @Query("agentId") agentId: Int): ExpertOpinionDTO
}

/** The opinion's media [items] (a picture and a video each) and its editorial [payload]. */
data class ExpertOpinionDTO(
    val items: List<ExpertOpinionItemDTO> = emptyList(),
    val payload: ExpertOpinionPayloadDTO? = null,
)

data class ExpertOpinionItemDTO(val image: String? = null, val video: ExpertOpinionVideoDTO? = null)

data class ExpertOpinionVideoDTO(val id: String? = null)

data class ExpertOpinionPayloadDTO(val fields: ExpertOpinionPayloadFieldsDTO? = null)

data class ExpertOpinionPayloadFieldsDTO(val expertOpinion: ExpertOpinionEntryDTO? = null)

/** The opinion's entry, under its locale key. */
data class ExpertOpinionEntryDTO(val es3: ExpertOpinionContentDTO? = null)

data class ExpertOpinionContentDTO(val fields: ExpertOpinionFieldsDTO? = null)

/** What the expert liked and disliked. */
data class ExpertOpinionFieldsDTO(
    val likes: ExpertOpinionValuesDTO? = null,
    val dislikes: ExpertOpinionValuesDTO? = null,
)

data class ExpertOpinionValuesDTO(val values: List<String> = emptyList())
