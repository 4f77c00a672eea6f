package home.presenters

import app.agents.AdLoader
import app.analytics.events3.AlertsViewModel
import tagged.TaggedValue
import app.news.VideoItem
import app.presentation.EventChannel

/**
 * Video list state, starting as Loading; its only navigation opens a single video.
 */
class NewsVideosHomeDelegate(
    val agent: AdLoader,
    val tracker: AlertsViewModel
) : EventChannel<TaggedValue<List<VideoItem>>, NewsVideosNavigation>(
    initial = TaggedValue.Loading(null, null),
) {
}
