/*
 * Holds the news videos list state, starting as Loading, and onLoad runs NewsVideosInitJob, which
 * keeps only items with video stats. NewsVideosNavigation values become effects, and other
 * messages become a Success state. playVideo emits its own NavigateToVideo effect, taking the id
 * from the item's stats.
 */
package home.presenters

import app.agents.AdLoader
import app.analytics.events3.AlertsViewModel
import tagged.TaggedValue
import app.news.VideoItem
import app.presentation.EventChannel

class NewsVideosHomeDelegate(
    val agent: AdLoader,
    val tracker: AlertsViewModel
) : EventChannel<TaggedValue<List<VideoItem>>, NewsVideosNavigation>(
    initial = TaggedValue.Loading(null, null),
) {
    override suspend fun onLoad() = NewsVideosInitJob(this)()

    override fun send(message: Any?) {
        if (message is NewsVideosNavigation) emitEffect(message)
        else updateState { TaggedValue.Success(message, null) }
    }

    /**
     * Opens a video of the block.
     */
    fun playVideo(video: VideoItem) {
        // An item without videoStats emits nothing, so selecting it does not navigate.
        video.videoStats?.let { emitEffect(NewsVideosNavigation.NavigateToVideo(it.videoId)) }
    }

    override fun sendFailure(error: Any?) {
        updateState { TaggedValue.ErrorState((error as? Throwable)?.message, 0) }
    }
}
