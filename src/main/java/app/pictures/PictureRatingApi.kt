package app.pictures

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

/** The picture rating service: gives the pictures sent back, best suited as hero picture first. */
interface PictureRatingApi {
    @POST("/cognition/pictures/rating")
    fun rate(@Body request: PictureRatingRequest): Single<PictureRatingResponse>
}

data class PictureRatingRequest(val pictures: List<String>)

data class PictureRatingResponse(val pictures: List<String>)
