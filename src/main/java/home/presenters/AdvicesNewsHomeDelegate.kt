package home.presenters

import app.analytics.events3.AlertsViewModel
import search.home.VideoItem
import tagged.TaggedValue

/**
 * Starts as Loading with no data before the first load reports.
 */
internal class AdvicesNewsHomeDelegate(
    val agent: AdLoader,
    val tracker: AlertsViewModel
) : EventChannel<TaggedValue<List<VideoItem>>, AdvicesNewsAction>(
    TaggedValue.Loading(null, null)
)
