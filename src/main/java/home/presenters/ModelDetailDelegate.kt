/*
 * Holds the model-detail list state, which starts as Loading, and routes each message sent in.
 * ModelDetailNavigation values become one-off effects, and anything else replaces the state as
 * Success. onLoad runs ModelDetailInitJob, which reports back through send and sendFailure.
 */
package home.presenters

import app.analytics.events3.AlertsViewModel
import tagged.TaggedValue
import app.modeldetail.ModelDetailDataSource
import app.models.ModelItem
import app.presentation.EventChannel

class ModelDetailDelegate(
    val modelDetailRepository: ModelDetailDataSource,
    homeTracker: AlertsViewModel
) : EventChannel<TaggedValue<List<ModelItem>>, ModelDetailNavigation>(
    initial = TaggedValue.Loading(null, null)
) {
    override suspend fun onLoad() = ModelDetailInitJob(this)()

    override fun send(message: Any?) {
        if (message is ModelDetailNavigation) emitEffect(message)
        else updateState { TaggedValue.Success(message, null) }
    }

    override fun sendFailure(error: Any?) {
        // An error that is not a Throwable gives an ErrorState with a null message.
        updateState { TaggedValue.ErrorState((error as? Throwable)?.message, 0) }
    }
}
