package home.presenters

import search.home.VideoItem

/**
 * Actions for the advices-news block; SeeVideo carries only the video id.
 */
internal sealed class AdvicesNewsAction {

    data object NavigateToAdvicesNews : AdvicesNewsAction()

    data class NavigateToNewsDetail(val news: VideoItem) : AdvicesNewsAction()

    data class SeeVideo(val videoId: String) : AdvicesNewsAction()
}
