package home.presenters

import app.analytics.events3.AlertsViewModel
import tagged.TaggedValue
import app.modeldetail.ModelDetailDataSource
import app.models.ModelItem
import app.presentation.EventChannel

/**
 * Holds the model list state, starting as Loading with no data, plus navigation events.
 */
class ModelDetailDelegate(
    val modelDetailRepository: ModelDetailDataSource,
    homeTracker: AlertsViewModel
) : EventChannel<TaggedValue<List<ModelItem>>, ModelDetailNavigation>(
    initial = TaggedValue.Loading(null, null)
) {

}
