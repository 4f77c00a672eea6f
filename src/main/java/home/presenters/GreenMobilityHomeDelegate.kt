/*
 * Fetches news for "movilidad" with a count of 5 from the agent and routes the result through send
 * or sendFailure. send tells navigation effects apart from data by their type.
 */
package home.presenters

import app.agents.AdLoader
import app.analytics.events3.AlertsViewModel
import app.filter.state.onError
import app.filter.state.onSuccess
import app.news.VideoItem
import app.presentation.EventChannel
import tagged.TaggedValue

/**
 * The green mobility news of the home.
 */
class GreenMobilityHomeDelegate(
    val agent: AdLoader,
    val tracker: AlertsViewModel,
) : EventChannel<TaggedValue<List<VideoItem>>, NewsHomeNavigation>(
    initial = TaggedValue.Loading(null, null),
) {
    override suspend fun onLoad() {
        // The fetch's success value goes to send and its error goes to sendFailure.
        agent.fetch("movilidad", 5)
            .onSuccess(::send)
            .onError(::sendFailure)
    }

    override fun send(message: Any?) {
        // A NewsHomeNavigation is emitted as an effect. Anything else, the fetched list included,
        // becomes the Success state without a type check.
        if (message is NewsHomeNavigation) emitEffect(message)
        else updateState { TaggedValue.Success(message, null) }
    }

    override fun sendFailure(error: Any?) {
        // An error that is not a Throwable gives an ErrorState with a null message.
        updateState { TaggedValue.ErrorState((error as? Throwable)?.message, 0) }
    }
}
