/*
 * Plain holder for an expert opinion's image, video id and like and dislike lists.
 */
package app.domain.models

data class ExpertOpinionResponse(
    val imageUrl: String,
    val videoId: String,
    val likesList: List<String>,
    val dislikesList: List<String>
)
