/*
 * Backs the location picker with the Android Geocoder: a stopped camera triggers a reverse lookup,
 * and typed text triggers a forward search. Lookups run on the dispatcher, IO by default, and any
 * failure is logged and yields a null address or an empty list. Addresses reach the screen as
 * AddressResolved events on mapEvents, and search results through autocompleteResults.
 */
package locationui

import android.location.Geocoder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelia.messaging.core.location.data.model.LocationAddress
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * What the map screen shows next: the address of the place under the marker, or a place to move
 * the map to.
 */
internal sealed class MapEvent {
    data class AddressResolved(val position: LatLng, val address: LocationAddress?) : MapEvent()

    data class MoveTo(val position: LatLng) : MapEvent()
}

/**
 * The location picker: the address of the place the map is on, and the places found for the
 * text typed in the search.
 */
internal class MapViewModel(
    private val geocoder: Geocoder,
    private val minQueryLength: Int,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {
    private val results = MutableStateFlow<List<Pair<LocationAddress, LatLng>>>(emptyList())
    val autocompleteResults: StateFlow<List<Pair<LocationAddress, LatLng>>> = results
    private var searchJob: Job? = null

    /**
     * The extra buffer lets tryEmit in onAddressSelected deliver without suspending while
     * collectors keep up; with no collector, events are not kept.
     */
    private val events = MutableSharedFlow<MapEvent>(extraBufferCapacity = 8)
    val mapEvents: SharedFlow<MapEvent> = events

    /** The address of the place under the marker, once resolved. */
    var selectedAddress: LocationAddress? = null
        private set

    fun onCameraIdle(position: LatLng) {
        viewModelScope.launch {
            val address = withContext(dispatcher) {
                runCatching {
                    @Suppress("DEPRECATION")
                    geocoder.getFromLocation(position.latitude, position.longitude, 1)?.firstOrNull()?.toLocationAddress()
                }.onFailure { Timber.tag("MESSAGING_TAG").w(it) }.getOrNull()
            }
            // Set before emitting, so a collector reading selectedAddress on AddressResolved sees
            // the new value; overlapping lookups are not cancelled, so the last to finish wins.
            selectedAddress = address
            events.emit(MapEvent.AddressResolved(position, address))
        }
    }

    fun onSearchTextChanged(query: String) {
        // Every change cancels the running search so it does not overwrite newer results; with
        // minQueryLength 3, "ab" clears the list and "abc" starts a lookup.
        searchJob?.cancel()
        if (query.length < minQueryLength) {
            results.value = emptyList()
            return
        }
        searchJob = viewModelScope.launch {
            results.value = withContext(dispatcher) {
                runCatching {
                    @Suppress("DEPRECATION")
                    geocoder.getFromLocationName(query, MAX_RESULTS).orEmpty().map { found ->
                        found.toLocationAddress() to LatLng(found.latitude, found.longitude)
                    }
                }.onFailure { Timber.tag("MESSAGING_TAG").w(it) }.getOrDefault(emptyList())
            }
        }
    }

    fun onAddressSelected(position: LatLng) {
        searchJob?.cancel()
        results.value = emptyList()
        events.tryEmit(MapEvent.MoveTo(position))
    }

    private fun android.location.Address.toLocationAddress(): LocationAddress {
        val formatted = (0..maxAddressLineIndex).mapNotNull { getAddressLine(it) }.joinToString(", ")
        // Street then number, for example "Main St" and "5" give "Main St 5"; without either, the
        // locality is used, then the full address.
        val short = listOfNotNull(thoroughfare, subThoroughfare).joinToString(" ").ifEmpty { locality ?: formatted }
        return LocationAddress(formatted, short)
    }

    private companion object {
        const val MAX_RESULTS = 5
    }
}
