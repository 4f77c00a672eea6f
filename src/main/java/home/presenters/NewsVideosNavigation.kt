/*
 * Single navigation effect that opens a video by its id.
 */
package home.presenters

sealed class NewsVideosNavigation {
    data class NavigateToVideo(val videoId: String) : NewsVideosNavigation()
}
