package app.adlist.model

import app.form.model.AdSearch
import app.form.model.Aggregation
import app.tagging.SearchParams

/**
 * View model for the ad list screen.
 */
data class AdListViewModel(
    val ads: List<AdItem>,
    val nResults: Int,
    val isLoading: Boolean,
    val search: AdSearch,
    val taggingInfo: SearchParams,
    val newsTopic: String,
    val aggregations: List<Aggregation>,
    val loadingIds: List<Int> = emptyList(),
) {
    /** The same results, with the ads whose favorite change is in flight marked. */
    fun withLoadingIds(ids: List<Int>): AdListViewModel = copy(loadingIds = ids)
}
