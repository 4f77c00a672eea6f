package app.pictures

import io.reactivex.rxjava3.core.Single

/**
 * The ad's pictures ordered by how well each would do as the hero picture, best first. Pictures
 * the service leaves out are dropped.
 */
class GetBestRatedPicturesUseCase(private val api: PictureRatingApi) {
    operator fun invoke(images: List<String>): Single<List<String>> =
        api.rate(PictureRatingRequest(images)).map { rated -> rated.pictures.filter { it in images } }
}
