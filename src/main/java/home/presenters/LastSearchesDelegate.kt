/*
 * Loads the search history once, keeps at most five entries as home items and publishes them as
 * state; any non-null message sent in is passed on as an effect.
 */
package home.presenters

import app.filter2.LastSearchesItem
import app.form.model.VehicleType
import app.presentation.EventChannel
import kotlinx.coroutines.reactive.awaitFirst
import searchhistory.SearchRepository
import tagged.TaggedValue

/**
 * The user's latest searches, newest first.
 */
class LastSearchesDelegate(
    private val searchRepository: SearchRepository,
) : EventChannel<TaggedValue<List<LastSearchesItem>>, Any>(
    initial = TaggedValue.Loading(null, null),
) {
    override suspend fun onLoad() {
        try {
            // Only the first emission is awaited, so later history changes do not reach this
            // state; a search without a vehicle type is shown as bikes.
            val searches = searchRepository.getSearchHistory().awaitFirst().take(MAX_SEARCHES).map { history ->
                LastSearchesItem(history.title, history.search.vehicleType ?: VehicleType.BIKES, history.search.filter, false)
            }
            updateState { TaggedValue.Success(searches, null) }
        } catch (e: Exception) {
            updateState { TaggedValue.ErrorState(e.message, 0) }
        }
    }

    override fun send(message: Any?) {
        if (message != null) emitEffect(message)
    }

    private companion object {
        const val MAX_SEARCHES = 5
    }
}
