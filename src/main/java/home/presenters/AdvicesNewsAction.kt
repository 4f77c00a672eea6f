/*
 * Effects the advice news block emits: open its list, open one item, or play a video.
 */
package home.presenters

import app.news.VideoItem

sealed class AdvicesNewsAction {

    data object NavigateToAdvicesNews : AdvicesNewsAction()

    data class NavigateToNewsDetail(val news: VideoItem) : AdvicesNewsAction()

    data class SeeVideo(val videoId: String) : AdvicesNewsAction()
}
