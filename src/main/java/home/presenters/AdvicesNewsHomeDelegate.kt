/*
 * Holds the advice news block's list state, which starts as loading, and fills it through
 * advicesNewsInitCoroutine. Anything passed to send that is an AdvicesNewsAction goes out as an
 * effect, and any other message becomes the success value.
 */
package home.presenters

import app.agents.AdLoader
import app.analytics.events3.AlertsViewModel
import app.presentation.EventChannel
import app.news.VideoItem
import tagged.TaggedValue

class AdvicesNewsHomeDelegate(
    val agent: AdLoader,
    val tracker: AlertsViewModel
) : EventChannel<TaggedValue<List<VideoItem>>, AdvicesNewsAction>(
    TaggedValue.Loading(null, null)
) {
    override suspend fun onLoad() = advicesNewsInitCoroutine(this)

    override fun send(message: Any?) {
        if (message is AdvicesNewsAction) emitEffect(message)
        else updateState { TaggedValue.Success(message, null) }
    }

    override fun sendFailure(error: Any?) {
        // A failure that is not a Throwable gives a null message.
        updateState { TaggedValue.ErrorState((error as? Throwable)?.message, 0) }
    }
}
