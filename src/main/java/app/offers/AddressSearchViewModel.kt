package app.offers

import androidx.lifecycle.ViewModel
import app.station.GetAddressUseCase
import app.station.GetCurrentGasStationFilterUseCase
import app.station.GetLocationsUseCase
import app.station.SearchLocationUseCase
import events.EventDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

/** What the address search shows below its field. */
sealed class AddressSearchScreenState {
    /** Nothing searched yet. */
    object Initial : AddressSearchScreenState()
}

/** The address search screen. */
data class AddressSearchState(val screenState: AddressSearchScreenState = AddressSearchScreenState.Initial)

/** The address search of the mobility services (where to look for stations). */
class AddressSearchViewModel(
    private val searchLocationUseCase: SearchLocationUseCase,
    private val getAddressUseCase: GetAddressUseCase,
    private val getLocationsUseCase: GetLocationsUseCase,
    private val getCurrentFilterUseCase: GetCurrentGasStationFilterUseCase,
    private val eventDispatcher: EventDispatcher,
) : ViewModel() {
    val state = MutableStateFlow(AddressSearchState())
}
