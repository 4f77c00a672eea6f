package coches.net.detail

/** What the gallery shows: the ad loading, its pictures, or the error that kept them from loading. */
sealed class DetailModel {
    data object Loading : DetailModel()

    data class PhotosLoaded(@JvmField val photos: List<String>, val isFavorite: Boolean) : DetailModel()

    data object Error : DetailModel()
}
