package usecase

import retrofit2.http.Body
import retrofit2.http.POST

/** Writes an ad's comment from the data of the ad form. */
interface CommentByIAApi {
    @POST("/cognition/comments")
    suspend fun generateComment(@Body values: Map<String, String>): CommentByIADTO
}

/** The comment written, or the fields it needs to write one. */
data class CommentByIADTO(val comment: String? = null, val missingFields: List<String>? = null)
