/*
 * Navigation effects from the news home block: play a video by id, open one news item, or open the
 * full news list.
 */
package home.presenters

import app.news.VideoItem

sealed class NewsHomeNavigation {
    data class SeeVideo(val videoId: String) : NewsHomeNavigation()
    data class NavigateToNewsDetail(val news: VideoItem) : NewsHomeNavigation()
    data object NavigateToAllNews : NewsHomeNavigation()
}
