/*
 * Holds the home news list state, starting as Loading, and onLoad runs NewsHomeInitJob to fetch
 * items through the agent. NewsHomeNavigation values sent in become effects, and any other message
 * replaces the state as Success. Failures become an ErrorState.
 */
package home.presenters

import app.agents.AdLoader
import app.analytics.events3.AlertsViewModel
import tagged.TaggedValue
import app.news.VideoItem
import app.presentation.EventChannel

class NewsHomeDelegate(
    val agent: AdLoader,
    val tracker: AlertsViewModel
) : EventChannel<TaggedValue<List<VideoItem>>, NewsHomeNavigation>(
    initial = TaggedValue.Loading(null, null),
) {
    override suspend fun onLoad() = NewsHomeInitJob(this)()

    override fun send(message: Any?) {
        if (message is NewsHomeNavigation) emitEffect(message)
        else updateState { TaggedValue.Success(message, null) }
    }

    override fun sendFailure(error: Any?) {
        updateState { TaggedValue.ErrorState((error as? Throwable)?.message, 0) }
    }
}
